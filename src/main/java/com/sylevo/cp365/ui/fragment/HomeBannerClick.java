/*
 * Turns a tap on one home banner page into navigation. onClick reads the banner at position from
 * the adapter's banners list and swaps missing optional fields for empty strings. It then branches
 * on JUMP_TYPE to build an Intent, open a URL, hand off to the host listener, load a service list
 * or show a dialog. Most branches only assign the local in, and one startActivity at the end
 * launches it. Branches that act on their own leave in null. The adapter gives access both to the
 * data and to the fragment, which is used for activities, dialogs and the banner listener.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.IntelligentGuideSearchActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExaminedListActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;

/**
 * Handles a tap on one banner page by its JUMP_TYPE string. position must be a real index into
 * banners, not an infinite pager position.
 */
class HomeBannerClick implements View.OnClickListener {
    /**
     * The banner is read from the adapter at click time, not copied at construction, so the click
     * acts on whatever sits at position in adapter.banners when it fires.
     */
    final HomeFirstPageFragmentNew.HomeBannerAdapter adapter;
    /**
     * Fixed when the listener is built. It must still be a valid index into adapter.banners when
     * clicked, or get throws IndexOutOfBoundsException.
     */
    final int position;

    HomeBannerClick(HomeFirstPageFragmentNew.HomeBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BannarData.BannarContent data = adapter.banners.get(position);
        // Each branch compares with the literal first ("1".equals(type)), so a null JUMP_TYPE
        // matches no branch, in stays null and the tap does nothing.
        String type = data.getJUMP_TYPE();
        // Of these locals, userId, roleCode, orgDis and serviceCode are passed into the type 1
        // home page intent.
        String userId = "";
        String roleCode = "";
        String orgDis = "";
        String serviceCode = "";
        String orgName = "";
        // Optional fields default to empty strings, so the intents never receive null for them.
        if (!TextUtils.isEmpty(data.getUSER_ID())) {
            userId = data.getUSER_ID();
        }
        if (!TextUtils.isEmpty(data.getROLECODE())) {
            roleCode = data.getROLECODE();
        }
        if (!TextUtils.isEmpty(data.getDISTANCE())) {
            orgDis = data.getDISTANCE();
        }
        if (!TextUtils.isEmpty(data.getSERVICE_CODE())) {
            serviceCode = data.getSERVICE_CODE();
        }
        if (!TextUtils.isEmpty(data.getROLENAME())) {
            orgName = data.getROLENAME();
        }
        // Holds the intent to launch at the end. It stays null when a branch handles the tap
        // itself or no branch matches.
        Intent in = null;
        // Type 1 opens a home page only when a role code is present. Without one the tap does
        // nothing.
        if ("1".equals(type) && !TextUtils.isEmpty(roleCode)) {
            in = BaseHomePageActivity.newIntent(adapter.fragment.getActivity(), userId, roleCode, 1, orgDis, serviceCode, "", "", "", "");
        } else if ("2".equals(type)) {
            // Type 2 is handed to the host activity and starts nothing here.
            adapter.fragment.bannarSelectListener.onBannerClick();
        } else if ("3".equals(type)) {
            in = new Intent(adapter.fragment.getActivity(), ServiceProductionActivity.class);
            // Type 3 passes ANDROID_URL to the H5 screen as h5_url.
            in.putExtra("h5_url", data.getANDROID_URL());
        } else if ("4".equals(type)) {
            // Type 4 opens ANDROID_URL with ACTION_VIEW and starts it directly rather than through
            // in.
            Intent intent = new Intent("android.intent.action.VIEW");
            // The platform resolves the parsed URI to whichever installed app handles its scheme,
            // for example a browser for an http URL.
            intent.setData(Uri.parse(data.getANDROID_URL()));
            // Started from the fragment here, so in stays null and the final check does not start
            // anything a second time.
            adapter.fragment.startActivity(intent);
        } else if ("5".equals(type)) {
            in = new Intent(adapter.fragment.getActivity(), VoiceTextViewActivity.class);
        } else if ("6".equals(type)) {
            // Type 6 loads the second-type service list. A null GOTO_SECOND_TYPE becomes empty.
            String url = data.getGOTO_SECOND_TYPE() == null ? "" : data.getGOTO_SECOND_TYPE();
            // The static helper receives the fragment explicitly. The GOTO_SECOND_TYPE value
            // chooses which list is loaded.
            HomeFirstPageFragmentNew.loadSecondTypeService(adapter.fragment, url);
        } else if ("7".equals(type)) {
            // Type 7 sends logged-in users with status "2" to the H5 page, with their user id
            // appended to ANDROID_URL. Other logged-in users get a dialog. Logged-out users go to
            // login.
            if (HomeFirstPageFragmentNew.isLogin()) {
                // Assumes getCurrentUser() returns a user with a non-null userStatus whenever
                // isLogin() is true, because equals is called on that field.
                if (CaiboApp.getInstance().getCurrentUser().userStatus.equals("2")) {
                    in = new Intent(adapter.fragment.getActivity(), ServiceProductionActivity.class);
                    // The user id is concatenated with no separator, so ANDROID_URL must already
                    // end where the id belongs. For example, a URL ending in "?userId=" plus id
                    // "42" gives "...?userId=42".
                    in.putExtra("h5_url", data.getANDROID_URL() + CaiboApp.getInstance().getCurrentUser().userId);
                } else {
                    // HomeBannerCompleteInfo receives this listener so its result callback can
                    // reach the fragment and open the profile editor. in stays null on this path,
                    // so nothing else starts.
                    AlarmDialog al = new AlarmDialog(adapter.fragment.getActivity(), 1,
                            new HomeBannerCompleteInfo(this), "", "请先完善信息");
                    // The texts are set before show() so the dialog first appears with them.
                    al.setSubTitle("再返回首页领取流量");
                    al.setLeftButtonText("我就不领");
                    al.setRightButtonText("完善信息");
                    al.show();
                }
            } else {
                in = new Intent(adapter.fragment.getActivity(), MGNewLoginActivity.class);
            }
        }else if("11".equals(type)&&adapter.banners.get(position).getHomeSerList().size()>0){
            // Type 11 uses only the first HomeSerList entry and needs at least one. Entries must
            // be PageItem or the cast throws.
            HomePageListData.PageItem item=adapter.banners.get(position).getHomeSerList().get(0);

            // code chooses the target screen below. Every test puts the literal first, so a null
            // code matches nothing and in stays null.
            String code = item.getCode();
            // Open status 0 shows the no-business dialog and stops here.
            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                // The dialog goes into the fragment's shared noBusinessDialog field, which the
                // grid click handlers also write. The field always refers to the most recently
                // created dialog.
                adapter.fragment.noBusinessDialog = new HomeNoBusinessDialog(adapter.fragment.getActivity(), item.getName());
                adapter.fragment.noBusinessDialog.show();
                // Returning here skips the final startActivity. in is still null at this point.
                return;
            }
            // Codes must match exactly as three-digit strings, so "0" or "00" does not select the
            // "000" screen.
            if ("000".equals(code)) {// 挂号
                in = new Intent(adapter.fragment.getActivity(),RegisterWithDiagnosisActivity.class);
            } else if ("001".equals(code)) {// 中医理疗
                in = new Intent(adapter.fragment.getActivity(),
                        ChineseMedicineTherapyActivity.class);
            } else if ("002".equals(code)) {// 打针输液
                in = new Intent(adapter.fragment.getActivity(),
                        InjectionInfusionActivity.class);
            } else if ("003".equals(code)) {// 慢病管理
                in = new Intent(adapter.fragment.getActivity(),
                        ChornicDiseaseVisicActivity.class);
            } else if ("007".equals(code)) {// 护工
                in = new Intent(adapter.fragment.getActivity(),
                        NurseWorkerActivity.class);
            } else if ("008".equals(code)) {// 妇幼保健
                in = new Intent(adapter.fragment.getActivity(), MaternalServiceActivity.class);
            } else if ("009".equals(code)) {// 催乳护理
                in = new Intent(adapter.fragment.getActivity(),
                        ProlactinWorkerActivity.class);
            } else if ("010".equals(code)) {// 国际医疗
                in = new Intent(adapter.fragment.getActivity(),
                        InternationalHealthCareActivity.class);
            } else if ("011".equals(code)) {// 送药
                // Code 011 needs a logged-in user because the user id goes into the URL.
                if (!HomeFirstPageFragmentNew.isLogin()) {
                    in = new Intent(adapter.fragment.getActivity(), MGNewLoginActivity.class);
                } else {
                    in = new Intent(adapter.fragment.getActivity(), WebviewCanGoBackActivity.class);
                    // The logged-in user's id is appended as the value of the URL's userId query
                    // parameter.
                    in.putExtra("h5_url", "http://open.service.example/sendMedical.action?userId=" + CaiboApp.getInstance().getCurrentUser().userId);
                }
            } else if ("012".equals(code)) {// 咨询
                in = new Intent(adapter.fragment.getActivity(), VoiceTextViewActivity.class);
            } else if ("013".equals(code)) {// 医疗器械
                in = new Intent(adapter.fragment.getActivity(), Medical_InstrumentsActivity.class);
            } else if ("014".equals(code)) {// 体检
                in = new Intent(adapter.fragment.getActivity(),
                        HealthCheckUpListActivity.class);
            } else if ("015".equals(code)) {// 养老
                in = new Intent(adapter.fragment.getActivity(),
                        HomeEndowmentListActivity.class);
            } else if ("016".equals(code)) {
                in = new Intent(adapter.fragment.getActivity(),
                        TzMedicallyExaminedListActivity.class);
            }
            else if ("017".equals(code)) {// 智能导诊
                in = new Intent(adapter.fragment.getActivity(),
                        IntelligentGuideSearchActivity.class);
            }
            // Every service screen receives the item. An unknown code leaves in null, and nothing
            // opens.
            if(in!=null) {
                // putExtra with an object compiles only for a Serializable or Parcelable type, so
                // PageItem is one of these and the target screen reads it back under the key
                // "item".
                in.putExtra("item", item);

            }


        }


        // Types 2, 4 and 6, and unmatched types, leave in null here.
        if (in != null) {
            // Launching through the fragment requires it to still be attached to its activity when
            // the tap arrives.
            adapter.fragment.startActivity(in);
        }
    }
}
