/*
 * Tests the same MyAddressListActivity in the mode its newIntent gives for 999, where it lists
 * patients and its add and edit controls start PatientInformationSetActivity. Patients are made
 * with addPatient api calls or through that screen, whose delete_btn control saves. The results
 * are compared with the server's getPatientList answer and with the result intent the list hands
 * back. open() sets the rows field, which later row() calls read.
 */
package com.sylevo.cp365.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MyAddressListActivity;
import com.sylevo.cp365.ui.activity.PatientInformationSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PatientListTest extends UserTestBase {

    /**
     * One fixed ID card number serves every added patient and the valid save, and the tests expect
     * it back in results.
     */
    static final String ID_CARD = "11010519491231002X";
    RecyclerView rows;

    MyAddressListActivity open(int count) throws Exception {
        MyAddressListActivity screen = Robolectric.buildActivity(MyAddressListActivity.class,
                MyAddressListActivity.newIntent(RuntimeEnvironment.getApplication(), 999)).setup().get();
        rows = screen.findViewById(R.id.include_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        settle();
        return screen;
    }

    JsonArray patients() throws Exception {
        return api("getPatientList", "userId", uid()).getAsJsonArray("data");
    }

    void add(String name, String sex) throws Exception {
        // The age is sent empty, yet the tests expect the shown age to be the one ageBornOn gives
        // for 1949-12-31.
        api("addPatient", "userId", uid(), "realName", name, "sex", sex, "age", "", "relationship", "妈妈", "idCardNo", ID_CARD);
    }

    /**
     * Fills both fields before a save click; the name and ID text are all the checks look at.
     */
    static void type(Activity a, String name, String idCard) {
        ((TextView) a.findViewById(R.id.patient_info_name_et)).setText(name);
        ((TextView) a.findViewById(R.id.patient_info_idcard_et)).setText(idCard);
    }

    @Test
    public void addButtonHandsOnExtrasAndSaveChecksNameAndIdCard() throws Exception {
        signIn("13800000041");
        MyAddressListActivity screen = open(0);
        assertEquals("患者信息", screen.getSupportActionBar().getTitle());
        click(screen.findViewById(R.id.insertaddress_btn));
        Intent asked = nextStarted(screen);
        assertEquals("add", asked.getStringExtra("function"));
        PatientInformationSetActivity set = Robolectric.buildActivity(PatientInformationSetActivity.class, asked).setup().get();
        assertEquals("添加患者信息", set.getSupportActionBar().getTitle());
        // Each row holds a name, an ID card number and the toast expected. An empty field gives
        // one toast. A number differing from ID_CARD only in its last character, or a
        // ten-character number, gives the other.
        String[][] inputs = {{"", ID_CARD, "信息未完善"}, {"张三", "", "信息未完善"},
                {"张三", "110105194912310021", "请输入有效身份证号"}, {"张三", "1101051949", "请输入有效身份证号"}};
        for (String[] in : inputs) {
            type(set, in[0], in[1]);
            click(set.findViewById(R.id.delete_btn));
            assertEquals(in[2], lastToast());
        }
        settle();
        // None of the rejected saves reached the server.
        assertEquals(0, patients().size());
        RecyclerView relations = set.findViewById(R.id.include_recyclerview);
        click(relations.findViewHolderForAdapterPosition(5).itemView);   // 孩子
        ((android.widget.RadioButton) set.findViewById(R.id.check_no)).setChecked(true);
        type(set, "张三", ID_CARD);
        click(set.findViewById(R.id.delete_btn));
        waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
        JsonObject saved = patients().get(0).getAsJsonObject();
        // The saved fields, joined with spaces, must match name, ID, chosen relation, sex and
        // derived age.
        assertEquals("张三 " + ID_CARD + " 孩子 1 " + ageBornOn(1949, 12, 31), saved.get("REAL_NAME").getAsString() + " "
                + saved.get("IDCARD_NO").getAsString() + " " + saved.get("RELATIONSHIP").getAsString() + " " + saved.get("SEX").getAsString()
                + " " + saved.get("AGE").getAsString());
    }

    @Test
    public void pickReturnsThePatientAndMakesItDefault() throws Exception {
        signIn("13800000042");
        add("李四", "0");
        add("王芳", "1");
        MyAddressListActivity screen = open(2);
        // Row 1 shows the patient added with sex "1", with the sex label, age and relation the
        // assertion lists.
        assertTrue(texts(row(rows, 1)).containsAll(java.util.Arrays.asList("王芳", "女", ageBornOn(1949, 12, 31), "妈妈")));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.checked_view).getVisibility());
        // Tapping a row's content picks that patient, and the list finishes.
        click(row(rows, 1).findViewById(R.id.content_rl));
        waitFor(screen::isFinishing);
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertFalse(result.getBooleanExtra("isempty", true));
        assertEquals("王芳 女 " + ageBornOn(1949, 12, 31) + " 妈妈 " + ID_CARD, result.getStringExtra("patientName") + " " + result.getStringExtra("patientSex") + " "
                + result.getStringExtra("patientAge") + " " + result.getStringExtra("patientRelation") + " " + result.getStringExtra("patientIdCard"));
        // The patient's server ID is handed back as archives_number.
        assertEquals(patients().get(1).getAsJsonObject().get("ID").getAsString(), result.getStringExtra("archives_number"));
        assertEquals("1", patients().get(1).getAsJsonObject().get("ISDEFAULT").getAsString());
        // Only the picked patient is default afterwards.
        assertEquals("0", patients().get(0).getAsJsonObject().get("ISDEFAULT").getAsString());
    }

    @Test
    public void backWithoutPatientsReportsEmpty() throws Exception {
        signIn("13800000043");
        MyAddressListActivity screen = open(0);
        screen.onBackPressed();
        // A default of false makes a missing extra fail.
        assertTrue(Shadows.shadowOf(screen).getResultIntent().getBooleanExtra("isempty", false));
    }

    @Test
    public void editSavesThenMenuDeletes() throws Exception {
        signIn("13800000044");
        add("李四", "1");
        MyAddressListActivity screen = open(1);
        click(row(rows, 0).findViewById(R.id.edit_iv));
        PatientInformationSetActivity set = Robolectric.buildActivity(PatientInformationSetActivity.class, nextStarted(screen)).setup().get();
        assertEquals("编辑患者信息", set.getSupportActionBar().getTitle());
        assertEquals("李四", ((TextView) set.findViewById(R.id.patient_info_name_et)).getText().toString());
        // When editing, the ID card number cannot be changed.
        assertFalse(set.findViewById(R.id.patient_info_idcard_et).isEnabled());
        // Sex "1" from the add call shows as check_no being chosen.
        assertTrue(((android.widget.RadioButton) set.findViewById(R.id.check_no)).isChecked());
        ((TextView) set.findViewById(R.id.patient_info_name_et)).setText("李四娘");
        click(set.findViewById(R.id.delete_btn));
        waitFor(set::isFinishing);
        JsonObject saved = patients().get(0).getAsJsonObject();
        assertEquals("李四娘 妈妈 1", saved.get("REAL_NAME").getAsString() + " " + saved.get("RELATIONSHIP").getAsString()
                + " " + saved.get("SEX").getAsString());

        // Drains every start the list has made, so the next nextStarted returns the edit screen
        // opened below.
        while (nextStarted(screen) != null) {
            // the list was left for the edit screen
        }
        click(row(rows, 0).findViewById(R.id.edit_iv));
        set = Robolectric.buildActivity(PatientInformationSetActivity.class, nextStarted(screen)).setup().get();
        // The menu's delete removes the patient on the server and finishes the screen.
        Shadows.shadowOf(set).clickMenuItem(R.id.menu_delete);
        waitFor(set::isFinishing);
        assertEquals(0, patients().size());
    }
}
