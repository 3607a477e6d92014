/*
 * A form for adding a patient or editing an existing one, chosen by the function extra that
 * newIntent packs. onCreate fills the fields from the extras in edit mode and builds a four-column
 * grid of relationship choices. Text watchers copy the name and ID card fields into patientName
 * and patientIdCard, and RelationshipClick keeps selectedIndex and relationship in step with the
 * grid. The delete button and the menu items check the form, then send an add, edit or delete
 * request. Nested static classes take the results, close the progress dialog and finish the screen
 * on the success code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.customview.HorizontalListView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * 添加/编辑 患者
 */

public class PatientInformationSetActivity extends BaseActivity {

    private Context context = this;
    private String unusedString = "";
    /**
     * Holds "0" when checkYes is checked and "1" otherwise, recomputed before each save; in edit
     * mode it first comes from the patientSex extra.
     */
    private String sex = "";
    /**
     * Starts as relationships[0], which matches selectedIndex 0, so an untouched add form saves
     * the first relationship.
     */
    String relationship = "自己";
    /**
     * Written by the name and ID card watchers on every edit, so these values, not the EditTexts,
     * are what the ID check and the requests send.
     */
    String patientName = "";
    String patientIdCard = "";
    /**
     * Only the value "edit" selects edit mode; any other value, including an empty one, runs the
     * add path.
     */
    private String function = "";
    /**
     * Set only in edit mode from the id extra; the edit and delete requests identify the patient
     * by it.
     */
    private String patientId = "";

    /**
     * Index into relationships of the highlighted grid cell; the adapter reads it on every bind,
     * and deletePatientInfo rebuilds relationship from it.
     */
    int selectedIndex = 0;
    MyRelationshipListAdapter relationshipAdapter;

    @Bind(R.id.check_yes)
    RadioButton checkYes;
    @Bind(R.id.check_no)
    RadioButton checkNo;
    @Bind(R.id.agechooselistview)
    HorizontalListView agechooselistview;
    @Bind(R.id.patient_info_name_et)
    EditText patient_name_et;
    @Bind(R.id.patient_info_idcard_et)
    EditText patient_idcard_et;
    @Bind(R.id.delete_btn)
    Button btn_delete;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The array order fixes each choice's grid position, and so the meaning of selectedIndex.
     */
    static final String[] relationships = {"自己", "爸爸", "妈妈", "亲戚", "朋友", "孩子", "其他"};

    /**
     * Puts each argument into the extras under the key onCreate reads back, for example patientId
     * under "id" and patientRelation under "patientRelation".
     */
    public static Intent newIntent(Context context, String function, String patientId, String patientName, String patientIdCard, String patientSex, String unusedString, String patientRelation) {
        Intent intent = new Intent(context, PatientInformationSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("function", function);
        bundle.putString("id", patientId);
        bundle.putString("patientName", patientName);
        bundle.putString("patientIdCard", patientIdCard);
        bundle.putString("patientSex", patientSex);
        bundle.putString("patientAge", unusedString);
        bundle.putString("patientRelation", patientRelation);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_information_set);
        ButterKnife.bind(this);

        // Requires extras with a non-null function, as newIntent supplies; without them
        // function.equals throws.
        Bundle bundle = getIntent().getExtras();
        function = bundle.getString("function");
        if (function.equals("edit")) {
            getSupportActionBar().setTitle("编辑患者信息");
            patientName = bundle.getString("patientName", "");
            patientIdCard = bundle.getString("patientIdCard", "");
            relationship = bundle.getString("patientRelation", "");
            sex = bundle.getString("patientSex", "");
            patientId = bundle.getString("id", "");
            patient_idcard_et.setText(patientIdCard);
            // An ID card number already on file cannot be changed, while an empty one stays
            // editable so it can be filled in.
            if (!TextUtils.isEmpty(patientIdCard)) {
                patient_idcard_et.setEnabled(false);
            }
            patient_name_et.setText(patientName);
            // Finds the grid index of the stored relationship; if no entry matches, selectedIndex
            // stays 0 and the first cell is highlighted.
            for (int i = 0; i < relationships.length; ++i)
                if (relationship.equals(relationships[i])) {
                    selectedIndex = i;
                    break;
                }

            // Maps "0" to checkYes and "1" to checkNo; any other value leaves both buttons
            // unchecked.
            checkYes.setChecked(sex.equals("0"));
            checkNo.setChecked(sex.equals("1"));

            btn_delete.setVisibility(View.VISIBLE);
        } else {
            getSupportActionBar().setTitle("添加患者信息");
            btn_delete.setVisibility(View.VISIBLE);
        }


        // With four columns the seven relationships lay out as a row of 4 and a row of 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        relationshipAdapter = new MyRelationshipListAdapter();
        mRecyclerView.setAdapter(relationshipAdapter);
        relationshipAdapter.itemClickListener = new RelationshipClick(this);

        // The watchers are added after the setText calls, and by then patientName and
        // patientIdCard already hold the extras' values.
        patient_name_et.addTextChangedListener(new PatientNameWatcher(this));

        patient_idcard_et.addTextChangedListener(new PatientIdCardWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu item only exists in edit mode, where patientId is known.
        if (function.equals("edit"))
            getMenuInflater().inflate(R.menu.menu_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_delete:
                // Sends the delete for patientId; DeleteResult finishes the screen on success and
                // shows the server message otherwise.
                bindObservable(mAppClient.deletePatient(patientId), new DeleteResult(this),
                        new DeleteError(this, this));
                break;
            case R.id.menu_yes:
                // Unlike deletePatientInfo, this path keeps relationship as last set by onCreate
                // or RelationshipClick rather than rebuilding it from selectedIndex.
                sex = checkYes.isChecked() ? "0" : "1";
                if (StringUtil.isEmpty(relationship) || StringUtil.isEmpty(patient_name_et.getText()) || StringUtil.isEmpty(patient_idcard_et.getText())) {
                    showToast("信息未完善");
                    return true;
                }
                // The first check looks at the fields' text; this one validates patientIdCard, the
                // copy kept by the ID card watcher.
                if (!StringUtil.isIdCardNumber(patientIdCard) || StringUtil.isEmpty(patientIdCard)) {
                    showToast("请输入有效身份证号");
                    return true;
                }
                addPatientInfo();
                break;
            default:
                break;
        }

        // Failed checks return true above, so only handled or unmatched items reach the base
        // implementation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reached through the delete button. It checks the form and then saves it: in edit mode as an
     * update of patientId, otherwise as a new patient through addPatientInfo.
     */
    @OnClick(R.id.delete_btn)
    public void deletePatientInfo() {
        sex = checkYes.isChecked() ? "0" : "1";
        // Rebuilds relationship from the highlighted cell. An edit whose stored relation matched
        // no entry therefore saves relationships[0] unless another cell was picked.
        relationship = relationships[selectedIndex];

        if (StringUtil.isEmpty(relationship) || StringUtil.isEmpty(patient_name_et.getText()) || StringUtil.isEmpty(patient_idcard_et.getText())) {
            showToast("信息未完善");
            return;
        }
        if (!StringUtil.isIdCardNumber(patientIdCard) || StringUtil.isEmpty(patientIdCard)) {
            showToast("请输入有效身份证号");
            return;
        }
        if (function.equals("edit")) {
            // 修改家庭成员
            showDialog("正在联网，请稍后。。。");
            // The account's userId from CaiboApp ties the record to the signed-in user;
            // UpdateResult and UpdateError both close the dialog shown just before.
            bindObservable(mAppClient.editPatient(patientId, CaiboApp.getInstance().getCurrentAccount().userId, sex, "", relationship, patientName, patientIdCard),
                    new UpdateResult(this),
                    new UpdateError(this, this));

        } else {
            addPatientInfo();
        }
    }

    /**
     * Sends what the fields hold without checking them, so each caller validates first;
     * CreateResult and CreateError both close the dialog shown here.
     */
    private void addPatientInfo() {
        showDialog("正在联网，请稍后。。。");
        bindObservable(mAppClient.addPatient(CaiboApp.getInstance().getCurrentAccount().userId, sex, "", relationship, patientName, patientIdCard),
                new CreateResult(this),
                new CreateError(this, this));
    }

    /**
     * Shows one cell per relationships entry and reads selectedIndex from the outer activity on
     * every bind. The one adapter instance is the click listener for all cells.
     */
    class MyRelationshipListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        @Override
        public int getItemCount() {
            return relationships.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RelationshipViewHolder relationshipViewHolder = (RelationshipViewHolder) holder;
            relationshipViewHolder.tvRelationship.setText(relationships[position]);
            // setSelected is applied in both branches because holders are reused: a recycled cell
            // must lose the highlight from its earlier position.
            if (position == selectedIndex)
                relationshipViewHolder.tvRelationship.setSelected(true);
            else
                relationshipViewHolder.tvRelationship.setSelected(false);

            // The tag is rewritten on every bind, so a reused cell always reports its current
            // position to onClick.
            relationshipViewHolder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relationship_tv, parent, false);
            item.setOnClickListener(this);

            return new RelationshipViewHolder(item);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick((Integer) v.getTag());
        }

        public OnRecyclerViewItemClickListener itemClickListener = null;
    }

    /**
     * Binds the cell's TextView once on creation, so onBindViewHolder only sets text and
     * selection.
     */
    class RelationshipViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relationship_tv)
        TextView tvRelationship;

        public RelationshipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the grid position of a tapped relationship cell.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps patientName in step with the name field; the checks and the save request read it.
     */
    static class PatientNameWatcher implements TextWatcher {
        final PatientInformationSetActivity activity;

        PatientNameWatcher(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            activity.patientName = s.toString();
        }
    }

    /**
     * Keeps patientIdCard in step with the ID card number field; the checks and the save request read it.
     */
    static class PatientIdCardWatcher implements TextWatcher {
        final PatientInformationSetActivity activity;

        PatientIdCardWatcher(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            activity.patientIdCard = s.toString();
        }
    }

    /**
     * On the success code "0000" the screen finishes without setting a result; any other code
     * shows the server message and the screen stays open.
     */
    static class DeleteResult implements Action1 {
        final PatientInformationSetActivity activity;

        DeleteResult(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object result) {
            BaseData baseData = (BaseData) result;
            if (baseData.getCode().equals("0000")) {
                activity.finish();
            } else {
                activity.showToast(baseData.getMessage());
            }
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class DeleteError extends ErrorAction {
        final PatientInformationSetActivity activity;

        DeleteError(PatientInformationSetActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * Closes the progress dialog first so it closes whatever the code is. On "0000" it returns
     * RESULT_OK so the caller can reload its list; other codes leave the form open.
     */
    static class CreateResult implements Action1 {
        final PatientInformationSetActivity activity;

        CreateResult(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object result) {
            BaseData baseData = (BaseData) result;
            activity.closeDialog();
            if (baseData.getCode().equals("0000")) {
                activity.setResult(RESULT_OK, new Intent());
                activity.finish();
            }
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class CreateError extends ErrorAction {
        final PatientInformationSetActivity activity;

        CreateError(PatientInformationSetActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * Handles the edit answer the same way as CreateResult: dialog closed, then RESULT_OK and
     * finish on "0000".
     */
    static class UpdateResult implements Action1 {
        final PatientInformationSetActivity activity;

        UpdateResult(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(Object result) {
            BaseData baseData = (BaseData) result;
            activity.closeDialog();
            if (baseData.getCode().equals("0000")) {
                activity.setResult(RESULT_OK, new Intent());
                activity.finish();
            }
        }
    }

    /**
     * The request failed: the default error toast, then the progress dialog is closed.
     */
    static class UpdateError extends ErrorAction {
        final PatientInformationSetActivity activity;

        UpdateError(PatientInformationSetActivity activity, Context context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            activity.closeDialog();
        }
    }

    /**
     * On a tap it stores the new index and its relationship, then rebinds every cell. For example,
     * a tap on position 2 selects "妈妈" and clears the highlight from the cell chosen before.
     */
    static class RelationshipClick implements PatientInformationSetActivity.OnRecyclerViewItemClickListener {
        final PatientInformationSetActivity activity;

        RelationshipClick(PatientInformationSetActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(int position) {
            activity.selectedIndex = position;
            activity.relationship = PatientInformationSetActivity.relationships[activity.selectedIndex];
            activity.relationshipAdapter.notifyDataSetChanged();
        }
    }
}
