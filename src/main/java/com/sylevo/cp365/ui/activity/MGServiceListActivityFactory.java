/*
 * Starts the activity that matches a HomePageListData.PageItem's code and passes the item along.
 * The code is compared as an exact string against a fixed chain of literals, and the first match
 * picks the class. The item travels in the launching intent, so the opened screen gets the same
 * data. A code with no case, such as "004" or "11", leaves target null and nothing starts.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.HomePageListData;

/**
 * Opens the home-service screen that matches a service item's code, handing it the item.
 * A code with no screen opens nothing.
 */
public class MGServiceListActivityFactory {

    /**
     * item must be non-null, because getCode is called on it at once; a null code simply matches
     * no case. Example: "011" selects MGMTHDeseaseListActivity.
     */
    public static void start(BaseActivity activity, HomePageListData.PageItem item) {
        String code = item.getCode();
        Class<?> target = null;
        if ("000".equals(code)) {// 挂号
            target = RegisterWithDiagnosisActivity.class;
        } else if ("001".equals(code)) {// 中医理疗
            target = ChineseMedicineTherapyActivity.class;
        } else if ("002".equals(code)) {// 打针输液
            target = InjectionInfusionActivity.class;
        } else if ("003".equals(code)) {// 慢病管理
            target = ChornicDiseaseVisicActivity.class;
        } else if ("007".equals(code)) {// 护工
            target = NurseWorkerActivity.class;
        } else if ("008".equals(code)) {// 妇幼保健
            target = MaternalServiceActivity.class;
        } else if ("009".equals(code)) {// 催乳护理
            target = ProlactinWorkerActivity.class;
        } else if ("010".equals(code)) {// 国际医疗
            target = InternationalHealthCareActivity.class;
        } else if ("011".equals(code)) {// 送药
            target = MGMTHDeseaseListActivity.class;
        } else if ("012".equals(code)) {// 咨询
            target = VoiceTextViewActivity.class;
        } else if ("013".equals(code)) {// 医疗器械
            target = Medical_InstrumentsActivity.class;
        } else if ("014".equals(code)) {// 体检
            target = HealthCheckUpListActivity.class;
        } else if ("015".equals(code)) {// 养老
            target = HomeEndowmentListActivity.class;
        } else if ("016".equals(code)) {
            target = TzMedicallyExaminedListActivity.class;
        } else if ("017".equals(code)) {// 智能导诊
            target = IntelligentGuideSearchActivity.class;
        }
        // Unmatched codes end here without starting anything. "item" is the extra key that carries
        // the PageItem to the started screen.
        if (target != null) {
            Intent intent = new Intent(activity, target);
            intent.putExtra("item", item);
            activity.startActivity(intent);
        }
    }
}
