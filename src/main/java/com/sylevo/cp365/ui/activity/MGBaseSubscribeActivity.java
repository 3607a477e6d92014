/*
 * Gathers one home-service order in addressInfo and passes it on to SearchMatchDoctorActivity.
 * onCreate reads the role and service codes from whichever extra it received, then loadAddressList
 * picks the default address and its city. That city drives loadPriceList, which builds the fee
 * wheel popup that FeeSelectorClick opens. Address, patient and photo choices return through
 * onActivityResult by request code, and recorded clips arrive through the recorder listener
 * callbacks into voiceRecords. On Next, jumpToSearchMatchDoctor checks the form, then upload and
 * uploadAnswered count down one answer per photo or clip before openSearchMatch runs.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import pickaddress.wheel.widget.views.WheelView;

import rx.functions.Action1;

/**
 * Booking form for the services that have no form of their own: service address, time, price
 * package (fee wheel), patient, the yes/no questions, up to 4 photos and a text or voice
 * description. Next uploads the photos and clips and hands the order to SearchMatchDoctorActivity.
 * Opened by MGMakeAppoimentActivityFactory with "HotServiceItem" or "fromOrder", or with
 * "serviceItem" plus "Service".
 */
public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener {
    /**
     * Text description. Next requires it in keyboard mode and blanks it in voice mode, so the
     * order carries either text or clips, never both.
     */
    @Bind(R.id.text_et)
    EditText et_info;
    @Bind(R.id.appointment_time_ll)
    LinearLayout appointmentTimeLl;
    @Bind(R.id.service_tv_time)
    RelativeLayout serviceTvTime;
    @Bind(R.id.appointment_number_ll)
    LinearLayout appointmentNumberLl;
    @Bind(R.id.service_tv_number)
    RelativeLayout serviceTvNumber;
    @Bind(R.id.patient_information_tv_title)
    TextView patientInformationTvTitle;
    @Bind(R.id.check_yes)
    RadioButton checkYes;
    @Bind(R.id.check_no)
    RadioButton checkNo;
    @Bind(R.id.hasExperience_radiogroup)
    RadioGroup hasExperienceRg;
    @Bind(R.id.upload_inspection_head)
    TextView uploadInspectionHead;
    /**
     * Shows the chosen package label. Next treats an empty label as no package chosen.
     */
    @Bind(R.id.tv_appointment_number)
    TextView tv_appointment_number;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.hide_imgbtn)
    ImageButton hideImgbtn;
    @Bind(R.id.inquiry_ll_top)
    FrameLayout inquiryLlTop;
    @Bind(R.id.sv_root)
    ScrollView sv_root;
    @Bind(R.id.nurse_tip_tv)
    TextView tv_nurse_tip;
    @Bind(R.id.infusion_has_gongju_ll)
    LinearLayout ll_infusion_has_gongju;
    @Bind(R.id.has_gongju_radiogroup)
    RadioGroup rg_has_gongju;
    @Bind(R.id.has_yaopin_radiogroup)
    RadioGroup rg_has_yaopin;
    @Bind(R.id.check_gongju_no)
    RadioButton rb_check_gongju_no;
    @Bind(R.id.check_gongju_yes)
    RadioButton rb_check_gongju_yes;
    @Bind(R.id.check_yaopin_no)
    RadioButton rb_check_yaopin_no;
    @Bind(R.id.check_yaopin_yes)
    RadioButton rb_check_yaopin_yes;
    @Bind(R.id.ishas_tools_ll)
    LinearLayout ll_ishas_tools;
    @Bind(R.id.ishas_medicine_ll)
    LinearLayout ll_ishas_medicine;
    @Bind(R.id.ishas_tools_tv)
    TextView tv_ishas_tools;
    @Bind(R.id.text_rl)
    RelativeLayout rl_text;
    @Bind(R.id.voice_ll)
    LinearLayout ll_voice;
    @Bind(R.id.voice_tip_tv)
    TextView tv_voicetip;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    /**
     * Keyboard/voice toggle. Its checked id sets isVoiceMode, and hideView hides the whole group.
     */
    @Bind(R.id.bottom_group)
    RadioGroup mGroup;
    @Bind(R.id.keyboard_rbtn)
    RadioButton rbtn_keyboard;
    @Bind(R.id.voice_rbtn)
    RadioButton rbtn_voice;
    @Bind(R.id.voice_circle_rl)
    RelativeLayout rl_voice;
    /**
     * Hold-to-record button. Its touch listener in onCreate drives audioRecorderManager.
     */
    @Bind(R.id.inquiryvoice_btn)
    ImageButton imgbtn_voice;
    /**
     * Recording indicator. onStartRecord shows it, and it is hidden again when a clip is kept or
     * cancelled.
     */
    @Bind(R.id.inquiry_voice_normal)
    ImageView state_img;
    @Bind(R.id.patient_tv_who)
    TextView patient_tv_who;
    /**
     * Shows "yyyy-MM-dd HH:mm". Next checks this label's text, not the order, to decide whether a
     * time was chosen.
     */
    @Bind(R.id.time)
    TextView time;
    /**
     * Shows the chosen address text. Next checks the order's address id instead.
     */
    @Bind(R.id.my_address_detail)
    TextView my_address_detail;
    @Bind(R.id.patient_information_rl)
    LinearLayout rl_patient_info;
    @Bind(R.id.rl_toubao)
    RelativeLayout rl_toubao;
    @Bind(R.id.infusion_toubao_tv)
    TextView tv_toubao;
    @Bind(R.id.insert_pic_default)
    ImageView img_default;
    @Bind(R.id.insert_pic_one)
    ImageView img_one;
    @Bind(R.id.insert_pic_two)
    ImageView img_two;
    @Bind(R.id.insert_pic_three)
    ImageView img_three;
    @Bind(R.id.insert_pic_four)
    ImageView img_four;
    @Bind(R.id.insert_pic_fram_one)
    FrameLayout fr_one;
    @Bind(R.id.insert_pic_fram_two)
    FrameLayout fr_two;
    @Bind(R.id.insert_pic_fram_three)
    FrameLayout fr_three;
    @Bind(R.id.insert_pic_fram_four)
    FrameLayout fr_four;

    /**
     * The order being filled in; it goes to SearchMatchDoctorActivity as "orderinfo".
     */
    OrderInfoData addressInfo = new OrderInfoData();
    /**
     * Replaced on every non-empty price load and set to null when a load returns no prices. While
     * it is null, FeeSelectorClick shows nothing.
     */
    PopupWindow feePopupWindow;
    /**
     * The wheel adapter, the confirm button and FeeSelectorClick all index into this same list
     * object. Each load clears and refills it rather than replacing it.
     */
    List<SelectPriceData.SelectPriceDetail> priceList = new ArrayList<>();
    boolean scrollToDefaultPrice = true;
    /**
     * Nothing in this class changes it from 0, so the adapter, the initial wheel position and the
     * one-time scroll all point at the first package.
     */
    int defaultPriceIndex = 0;

    /**
     * Overwritten in onCreate with the current user's id. The address and patient list requests
     * use it.
     */
    String userId = "";
    /**
     * Starts as the app's city, then takes the default address's city or a CITYCODE returned from
     * the address list. It selects which prices load.
     */
    String cityCode;
    /**
     * Service name. It becomes the action bar title and is passed on as "matchtitle".
     */
    String title = "";
    /**
     * roleCode, firstServiceCode, serviceCode and subServiceCode are set once in onCreate from the
     * launching extra. They feed getServicePrices and, on Next, the order.
     */
    String roleCode;
    String firstServiceCode;
    String serviceCode;
    String subServiceCode;
    /**
     * True when the address list had any entry. It decides whether the address row opens the list
     * (request 0) or the add form (request 3).
     */
    boolean hasAddress = false;
    /**
     * Starts true and turns false when the patient screen returns without a choice. After a
     * patient is added (request 4) it is recomputed from the patient list.
     */
    boolean hasPatient = true;
    /**
     * Follows the bottom toggle. It decides whether Next needs clips or text, and which of the two
     * it discards.
     */
    boolean isVoiceMode = false;

    /**
     * Local paths of the chosen photos, at most 4, shown in fr_one..fr_four.
     */
    List<String> picPaths = new ArrayList<>();
    /**
     * Recorded clips in recording order, at most 4 because of the touch listener's check. Each url
     * holds the recorder's path until it is uploaded.
     */
    List<VoiceUrlAndLong> voiceRecords = new ArrayList<>();
    /**
     * Built with this activity, which implements AudioRecorderStatusListener. The callbacks at the
     * end of the class add or discard clips.
     */
    AudioRecorderManager audioRecorderManager = new AudioRecorderManager(this);
    /**
     * At most one player exists. It is released before each play or delete, and in onStop.
     */
    MediaPlayer mediaPlayer;
    /**
     * Uploads still waiting for an answer. Each success or failure decrements it exactly once.
     */
    int uploadCount;
    /**
     * Set by any failed upload during the current Next press, and reset at the start of each
     * press.
     */
    boolean uploadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_subscribe);
        // The app's city code is the fallback until an address supplies its own.
        cityCode = CaiboApp.getInstance().getCityCode();
        userId = CaiboApp.getInstance().getCurrentUser().userId;
        // Three entry modes, each filling the same four codes and the title. Hot services and
        // repeat orders carry no sub-service code, so it is set to empty.
        if (getIntent().hasExtra("HotServiceItem")) {//热门服务
            HotServiceData.DataEntity hotService =
                    (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            roleCode = hotService.getRoleCode();
            firstServiceCode = hotService.getFirSvCode();
            serviceCode = hotService.getScdSvCode();
            subServiceCode = "";
            title = hotService.getServiceName();
        } else if (getIntent().hasExtra("fromOrder")) {//再次预约
            MakeAppointmentDetailData.DataEntity fromOrder =
                    (MakeAppointmentDetailData.DataEntity) getIntent().getSerializableExtra("fromOrder");
            roleCode = fromOrder.getRoleType();
            firstServiceCode = fromOrder.getServiceCode();
            serviceCode = fromOrder.getSubServiceCode();
            subServiceCode = "";
            title = fromOrder.getSubService();
        } else {
            // The fallback mode reads a parcelable "serviceItem" and takes the first-level code
            // from the "Service" string extra.
            ServiceItemData.ServiceItem serviceItem = getIntent().getParcelableExtra("serviceItem");
            roleCode = serviceItem.getRoleCode();
            firstServiceCode = getIntent().getStringExtra("Service");
            serviceCode = serviceItem.getServiceCode();
            subServiceCode = serviceItem.getSubServiceCode();
            title = serviceItem.getName();
        }
        getSupportActionBar().setTitle(title);
        // The fee row opens the popup only once an address is chosen and a non-empty price list
        // has loaded.
        serviceTvNumber.setOnClickListener(new FeeSelectorClick(this));

        // Voice mode hides the keyboard and the text box and redraws the clip rows. Keyboard mode
        // shows the text box again and focuses it.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isVoiceMode = checkedId == R.id.voice_rbtn;
                if (isVoiceMode) {
                    hideKeyBoadr(et_info);
                    rl_text.setVisibility(View.GONE);
                    ll_voice.setVisibility(View.VISIBLE);
                    rl_voice.setVisibility(View.VISIBLE);
                    refreshVoiceViews();
                } else {
                    rl_text.setVisibility(View.VISIBLE);
                    ll_voice.setVisibility(View.GONE);
                    rl_voice.setVisibility(View.GONE);
                    et_info.requestFocus();
                }
            }
        });
        // Press and hold records a clip; it is kept when released after at least a second.
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The limit is checked on press, so a fifth recording is never started.
                        if (voiceRecords.size() >= 4) {
                            showToast("最多4条语音消息!");
                            break;
                        }
                        audioRecorderManager.startRecorder();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Without a recorder there is nothing to stop or cancel.
                        if (audioRecorderManager.getmMediaRecorder() == null) {
                            break;
                        }
                        if (audioRecorderManager.getmCurrrentAudioTime() < 1) {
                            showToast("录音时间太短");
                            audioRecorderManager.cancelRecorder();
                        } else {
                            audioRecorderManager.stopRecorder();
                        }
                        break;
                    // A gesture the system cancels, for example when a parent view takes the
                    // touch, drops the clip.
                    case MotionEvent.ACTION_CANCEL:
                        audioRecorderManager.cancelRecorder();
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the rest of the gesture, through ACTION_UP, coming
                // to this button.
                return true;
            }
        });
        // Opens ServiceProductionActivity with a fixed page passed under "h5_url".
        rl_toubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MGBaseSubscribeActivity.this, ServiceProductionActivity.class);
                intent.putExtra("h5_url", "http://m.homecare.example/hzb/baoxianshuoming.shtml");
                startActivity(intent);
            }
        });
        // Insurance type "1" is preset on every order started here.
        addressInfo.setInsuranceType("1");
        // Starts the chain: first the address list, then the prices for that address's city.
        loadAddressList();
    }

    /**
     * Takes the user's default address, then loads the prices for its city.
     */
    void loadAddressList() {
        bindObservable(mAppClient.getAddressList(userId), new Action1<AddressData>() {
            @Override
            public void call(AddressData addressData) {
                // Only a "0000" answer is handled. The hint is set even when the list is empty.
                if (addressData.getCode().equals("0000")) {
                    // Any entry counts, default or not, so the address row opens the list whenever
                    // one exists.
                    hasAddress = addressData.getData().size() > 0;
                    my_address_detail.setHint("请选择服务地址");
                    for (AddressData.DataEntity entity : addressData.getData()) {
                        // Only the first entry with ISDEFAULT "1" fills the order. With no default
                        // the address stays empty, and both Next and the fee row ask for one.
                        if (entity.getISDEFAULT().equals("1")) {
                            my_address_detail.setText(entity.getADDRESS() + " " + entity.getDOORPLATE());
                            addressInfo.setAddress(entity.getID());
                            addressInfo.setLatitude(entity.getLATITUDE());
                            addressInfo.setLongitude(entity.getLONGITUDE());
                            cityCode = entity.getCITYCODE();
                            break;
                        }
                    }
                    // Runs whether or not a default was found. Without one, cityCode keeps its
                    // earlier value and prices load for that city.
                    addressInfo.setCityCode(cityCode);
                    loadPriceList();
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Builds the fee wheel popup from getServicePrices. Confirm writes the package into the order
     * and the label "value+unit/times次".
     */
    void loadPriceList() {
        // The first- and second-level codes are sent as one comma-joined string, so codes "A" and
        // "B" go as "A,B".
        bindObservable(mAppClient.getServicePrices(roleCode, firstServiceCode + "," + serviceCode, cityCode, subServiceCode),
                new Action1<SelectPriceData>() {
                    @Override
                    public void call(SelectPriceData selectPriceData) {
                        priceList.clear();
                        priceList.addAll(selectPriceData.getData());
                        if (priceList.isEmpty()) {
                            // No wheel over an empty list: an earlier city's popup would read past its end.
                            feePopupWindow = null;
                            return;
                        }
                        // Each load inflates a fresh popup. Assigning feePopupWindow below drops
                        // the previous one.
                        View popupView = LayoutInflater.from(MGBaseSubscribeActivity.this).inflate(R.layout.popupwindow_fee, null);
                        final WheelView wheelView = (WheelView) popupView.findViewById(R.id.wv_fee_selector);
                        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
                        tvTitle.setText(getResources().getString(R.string.text_choice_number));
                        popupView.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feePopupWindow.dismiss();
                                // The wheel's current item is used as an index into priceList. For
                                // value 100, unit "元" and times 3, the label reads "100元/3"
                                // followed by the appointment_time_ci string.
                                SelectPriceData.SelectPriceDetail detail = priceList.get(wheelView.getCurrentItem());
                                tv_appointment_number.setText(detail.getValue() + detail.getUnit() + "/" + detail.getTimes()
                                        + getResources().getString(R.string.appointment_time_ci));
                                // The package value is written as both price and amount, with its
                                // times and package code alongside.
                                addressInfo.setPrice(detail.getValue());
                                addressInfo.setAmount(detail.getValue());
                                addressInfo.setTimes(detail.getTimes());
                                addressInfo.setProfessionCode(detail.getCode());
                            }
                        });
                        // Tapping the transparent area closes the popup without changing the
                        // order.
                        popupView.findViewById(R.id.ll_transparent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                feePopupWindow.dismiss();
                            }
                        });
                        // Three rows are visible. The adapter and the wheel both start on
                        // defaultPriceIndex.
                        wheelView.setVisibleItems(3);
                        wheelView.setViewAdapter(new PriceWheelAdapter(MGBaseSubscribeActivity.this, defaultPriceIndex));
                        wheelView.setCurrentItem(defaultPriceIndex);
                        // Full-screen and focusable, so every tap lands on popupView, where
                        // ll_transparent dismisses and tv_determine confirms.
                        feePopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, true);
                        feePopupWindow.setAnimationStyle(R.style.popupAnimation);
                        feePopupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
                    }
                }, new ErrorAction(this));
    }

    @OnClick(R.id.text_et)
    void showKeyBoard() {
        // Brings back the toggle group and selects keyboard, which through the change listener
        // leaves voice mode if it was on.
        mGroup.setVisibility(View.VISIBLE);
        mGroup.check(R.id.keyboard_rbtn);
    }

    /**
     * Picks the service date, then the hour; the order gets "yyyy-MM-dd HH:mm:00".
     */
    @OnClick(R.id.service_tv_time)
    void clickTime() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; month 0 with day 7 becomes
                // "-01-07".
                final String date = String.format("%04d-%02d-%02d", year, month + 1, day);
                // The time dialog opens at 9:00 in 24-hour mode, and only after a date is set.
                new TimePickerDialog(MGBaseSubscribeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        String text = date + " " + String.format("%02d:%02d", hour, minute);
                        time.setText(text);
                        addressInfo.setServiceTimeStart(text + ":00");
                    }
                }, 9, 0, true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The minimum sits one second before now, so today remains selectable.
        dialog.getDatePicker().setMinDate(now.getTimeInMillis() - 1000);
        dialog.show();
    }

    @OnClick(R.id.next_btn)
    void jumpToSearchMatchDoctor() {
        // Checks run in form order and stop at the first missing item, each with its own toast.
        if (StringUtil.isEmpty(addressInfo.getAddress())) {
            showToast("请选择服务地址");
            return;
        }
        // Time and package are judged by their labels' text; address and patient are judged by the
        // ids in the order.
        if (StringUtil.isEmpty(time.getText().toString())) {
            showToast("请选择服务时间");
            return;
        }
        if (StringUtil.isEmpty(tv_appointment_number.getText().toString())) {
            showToast("请选择预约套餐");
            return;
        }
        if (StringUtil.isEmpty(addressInfo.getPatientArchivesId())) {
            showToast("未填写患者信息");
            return;
        }
        // Voice mode needs at least one clip; keyboard mode needs non-empty text.
        if (isVoiceMode ? voiceRecords.isEmpty() : StringUtil.isEmpty(et_info.getText())) {
            showToast("请填写需求描述");
            return;
        }
        // Only one kind of description goes on. Voice mode blanks the text, and keyboard mode
        // discards the recorded clips, so they are neither uploaded nor kept.
        if (isVoiceMode) {
            et_info.setText("");
        } else {
            voiceRecords.clear();
        }
        // These values are rewritten on every press, so pressing again after a failed upload
        // rebuilds the same order.
        addressInfo.setRoleType(roleCode);
        addressInfo.setService(firstServiceCode);
        addressInfo.setSubService(serviceCode);
        addressInfo.setDescription(et_info.getText().toString());
        // A question left unanswered counts as "0", the same as "no".
        addressInfo.setHasExperience(checkYes.isChecked() ? "1" : "0");
        addressInfo.setIsHasTool(rb_check_gongju_yes.isChecked() ? "1" : "0");
        addressInfo.setIsHasMedicina(rb_check_yaopin_yes.isChecked() ? "1" : "0");
        // All four picture and voice slots are cleared first, so slots left over from an earlier
        // press that had more files don't carry over.
        for (int i = 0; i < 4; i++) {
            setUploadedUrl(true, i, null);
            setUploadedUrl(false, i, null);
        }
        // Every photo and clip is uploaded; the order goes on once all have answered, and stays
        // here when any upload failed.
        uploadCount = picPaths.size() + voiceRecords.size();
        uploadFailed = false;
        if (uploadCount == 0) {
            openSearchMatch();
            return;
        }
        showDialog("加载中...");
        // Loop indexes match slot numbers: photo i fills picture slot i+1, and clip i fills voice
        // slot i+1.
        for (int i = 0; i < picPaths.size(); i++) {
            upload(picPaths.get(i), true, i);
        }
        for (int i = 0; i < voiceRecords.size(); i++) {
            upload(voiceRecords.get(i).url, false, i);
        }
    }

    /**
     * Photos and clips go to the same upload service and type. Success stores the returned url in
     * the slot for index.
     */
    void upload(String path, final boolean isPicture, final int index) {
        bindObservable(mAppClient.uploadFile(path, UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getService(),
                UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getType()),
                new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData uploadPicData) {
                        setUploadedUrl(isPicture, index, uploadPicData.getUrl());
                        uploadAnswered();
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // ErrorAction reports the error first.
                        super.call(throwable);
                        // A failure still counts as an answer, so the countdown reaches zero and
                        // the dialog closes. uploadFailed then keeps the user on this screen.
                        uploadFailed = true;
                        uploadAnswered();
                    }
                });
    }

    /**
     * Maps index 0-3 to slots 1-4 and ignores any other index. A null url clears the slot.
     */
    void setUploadedUrl(boolean isPicture, int index, String url) {
        switch (index) {
            case 0:
                if (isPicture) addressInfo.setPicture1(url); else addressInfo.setVoice1(url);
                break;
            case 1:
                if (isPicture) addressInfo.setPicture2(url); else addressInfo.setVoice2(url);
                break;
            case 2:
                if (isPicture) addressInfo.setPicture3(url); else addressInfo.setVoice3(url);
                break;
            case 3:
                if (isPicture) addressInfo.setPicture4(url); else addressInfo.setVoice4(url);
                break;
        }
    }

    /**
     * At zero the dialog closes, and the order goes on only if nothing failed. For example, 2
     * photos and 1 clip start the count at 3, and the third answer opens
     * SearchMatchDoctorActivity.
     */
    void uploadAnswered() {
        uploadCount--;
        if (uploadCount == 0) {
            closeDialog();
            if (!uploadFailed) {
                openSearchMatch();
            }
        }
    }

    /**
     * This screen is not finished, so the user can come back and press Next again.
     */
    void openSearchMatch() {
        Intent intent = new Intent(this, SearchMatchDoctorActivity.class);
        intent.putExtra("searchmatch_type", "1");
        intent.putExtra("matchtitle", title);
        intent.putExtra("orderinfo", addressInfo);
        startActivity(intent);
    }

    @OnClick(R.id.hide_imgbtn)
    void hideView() {
        // Hides the toggle and then either the voice panel or the keyboard, whichever mode is
        // active. The mode itself is unchanged.
        mGroup.setVisibility(View.GONE);
        if (isVoiceMode) {
            rl_voice.setVisibility(View.GONE);
        } else {
            hideKeyBoadr(et_info);
        }
    }

    @OnClick(R.id.voice_ll)
    void showInputMen() {
        // Tapping the voice area reopens the recording panel and redraws the clip list.
        hideKeyBoadr(et_info);
        rl_voice.setVisibility(View.VISIBLE);
        refreshVoiceViews();
    }

    @OnClick(R.id.patient_information_rl)
    void jumpToPersonInfo() {
        // An address is required first. While hasPatient is true, MyAddressListActivity opens with
        // 999 under request 1; after that screen came back without a choice, the add-patient form
        // opens under request 4.
        if (!TextUtils.isEmpty(addressInfo.getAddress())) {
            if (hasPatient) {
                startActivityForResult(MyAddressListActivity.newIntent(this, 999), 1);
            } else {
                startActivityForResult(PatientInformationSetActivity.newIntent(this, "add", "", "", "", "", "", ""), 4);
            }
        } else {
            showToast("请先选择服务地址");
        }
    }

    @OnClick(R.id.insert_pic_default)
    void choosePic() {
        // The system picker for any image opens only while fewer than 4 are chosen. The result
        // comes back under request 5.
        if (picPaths.size() < 4) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 5);
        }
    }

    @OnClick(R.id.my_address_ll)
    void jumpToAddress() {
        // Request 0 returns a chosen address. Request 3 returns from the add form and triggers a
        // reload.
        if (hasAddress) {
            startActivityForResult(MyAddressListActivity.newIntent(this, 99), 0);
        } else {
            startActivityForResult(InsertAddressActivity.newIntent(this, "add", "", "", "", "", "", ""), 3);
        }
    }

    @OnClick(R.id.insert_pic_delete_one)
    void deletePicOne() {
        deletePic(0);
    }

    @OnClick(R.id.insert_pic_delete_two)
    void deletePicTwo() {
        deletePic(1);
    }

    @OnClick(R.id.insert_pic_delete_three)
    void deletePicThree() {
        deletePic(2);
    }

    @OnClick(R.id.insert_pic_delete_four)
    void deletePicFour() {
        deletePic(3);
    }

    void deletePic(int index) {
        // An index past the end of the list is ignored.
        if (index < picPaths.size()) {
            // Later photos move down one slot, so deleting the first of 3 moves photos 2 and 3
            // into frames one and two.
            picPaths.remove(index);
            refreshPics();
        }
    }

    /**
     * Shows photo i in frame i; the add button stays until there are 4.
     */
    void refreshPics() {
        FrameLayout[] frames = {fr_one, fr_two, fr_three, fr_four};
        ImageView[] images = {img_one, img_two, img_three, img_four};
        // For example, with 2 photos frames one and two show and frames three and four hide.
        for (int i = 0; i < 4; i++) {
            frames[i].setVisibility(i < picPaths.size() ? View.VISIBLE : View.GONE);
            if (i < picPaths.size()) {
                images[i].setImageURI(Uri.fromFile(new File(picPaths.get(i))));
            }
        }
        img_default.setVisibility(picPaths.size() < 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies a picked image into the cache, since the upload takes a file path.
     */
    String copyToCache(Uri uri) throws IOException {
        // The file name carries the current time, so successive picks don't overwrite each other.
        File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        // Copies in 8 KB chunks until read reports the end of the stream.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 address list, 1 patient choice, 3 add address, 4 add patient, 5 image
        // pick.
        if (requestCode == 0) {
            // "isempty" defaults to true, so a result without that extra is ignored.
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                addressInfo.setAddress(data.getStringExtra("id"));
                addressInfo.setLatitude(data.getStringExtra("LATITUDE"));
                addressInfo.setLongitude(data.getStringExtra("LONGITUDE"));
                // A result without a city code keeps the previous city.
                if (!TextUtils.isEmpty(data.getStringExtra("CITYCODE"))) {
                    cityCode = data.getStringExtra("CITYCODE");
                }
                addressInfo.setCityCode(cityCode);
                // A newly chosen address reloads the prices for its city.
                loadPriceList();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                patient_tv_who.setText(data.getStringExtra("patientRelation") + " " + data.getStringExtra("patientName")
                        + " " + data.getStringExtra("patientSex") + " " + data.getStringExtra("patientAge") + "岁");
                addressInfo.setPatientArchivesId(data.getStringExtra("archives_number"));
                addressInfo.setRegistrationName(data.getStringExtra("patientName"));
                addressInfo.setRegistrationIdCard(data.getStringExtra("patientIdCard"));
            } else {
                patient_tv_who.setText("");
                addressInfo.setPatientArchivesId("");
                hasPatient = false;
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Reloads the address list, which also refreshes hasAddress, the default address
                // and the prices.
                loadAddressList();
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // After a patient is added, the list is fetched. hasPatient becomes true if any
                // patient exists, and the first default patient fills the order, with SEX "0"
                // shown as 男 and anything else as 女.
                bindObservable(mAppClient.getPatientList(userId), new Action1<PatientListData>() {
                    @Override
                    public void call(PatientListData patientListData) {
                        if (patientListData.getCode().equals("0000")) {
                            hasPatient = patientListData.getData().size() > 0;
                            for (PatientListData.DataEntity patient : patientListData.getData()) {
                                if (patient.getISDEFAULT().equals("1")) {
                                    patient_tv_who.setText(patient.getRELATIONSHIP() + " " + patient.getREAL_NAME() + " "
                                            + (patient.getSEX().equals("0") ? "男" : "女") + " " + patient.getAGE() + "岁");
                                    addressInfo.setPatientArchivesId(patient.getID());
                                    addressInfo.setRegistrationName(patient.getREAL_NAME());
                                    addressInfo.setRegistrationIdCard(patient.getIDCARD_NO());
                                    break;
                                }
                            }
                        }
                    }
                }, new ErrorAction(this));
            }
        } else if (requestCode == 5) {
            // The picked content is copied to a cache file, because both upload and refreshPics
            // work from a file path.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                try {
                    picPaths.add(copyToCache(data.getData()));
                    refreshPics();
                } catch (IOException e) {
                    showToast("图片读取失败");
                }
            }
        }
    }

    /**
     * One row per clip: tapping the length plays it, the delete text removes it.
     */
    void refreshVoiceViews() {
        // Rebuilds every row from voiceRecords, so each row's listeners carry indexes that match
        // the current list after a delete.
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceRecords.size(); i++) {
            View rootView = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            TextView voiceLeftTv = (TextView) rootView.findViewById(R.id.voice_left_tv);
            TextView voiceLengthTv = (TextView) rootView.findViewById(R.id.voice_length_tv);
            TextView voiceNumTv = (TextView) rootView.findViewById(R.id.voice_num_tv);
            TextView voiceDeleteTv = (TextView) rootView.findViewById(R.id.voice_right_delete_tv);
            voiceLeftTv.setText("语音" + (i + 1));
            // The length shows as longTime followed by a double quote, so 5 appears as 5".
            voiceNumTv.setText(voiceRecords.get(i).longTime + "\"");
            voiceDeleteTv.setText("删除");
            voiceLengthTv.setOnClickListener(new VoiceRowListener(i, false));
            voiceDeleteTv.setOnClickListener(new VoiceRowListener(i, true));
            ll_voicecontent.addView(rootView);
        }
        tv_voicetip.setVisibility(voiceRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class VoiceRowListener implements View.OnClickListener {
        /**
         * Fixed when the row is built. It stays correct because every delete redraws all rows.
         */
        final int index;
        final boolean delete;

        VoiceRowListener(int index, boolean delete) {
            this.index = index;
            this.delete = delete;
        }

        @Override
        public void onClick(View v) {
            // Any clip already playing is released before a delete or a new play.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (delete) {
                voiceRecords.remove(index);
                refreshVoiceViews();
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                // Plays from the clip's stored path. prepare() is synchronous, so start() follows
                // immediately.
                mediaPlayer.setDataSource(voiceRecords.get(index).url);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // A source that can't be opened is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here stops playback when the screen is left.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shared by the timeout and stop callbacks. It hides the indicator, stores the path and the
     * length cut to int, and redraws the rows.
     */
    void addVoiceRecord(String voicePath, long longTime) {
        state_img.setVisibility(View.GONE);
        VoiceUrlAndLong voiceUrlAndLong = new VoiceUrlAndLong();
        voiceUrlAndLong.url = voicePath;
        voiceUrlAndLong.longTime = (int) longTime;
        voiceRecords.add(voiceUrlAndLong);
        refreshVoiceViews();
    }

    @Override
    public void onRecorderTimeOut(String voicePath, long longTime) {
        // A clip that hits the recorder's time limit is kept the same way as a normal stop.
        addVoiceRecord(voicePath, longTime);
    }

    @Override
    public void onStopRecorder(String voicePath, long longTime) {
        addVoiceRecord(voicePath, longTime);
    }

    @Override
    public void onStartRecord() {
        state_img.setImageResource(R.drawable.voice_record_state_one);
        state_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecording(long longTime) {
    }

    @Override
    public void onCancelRecorder() {
        // A cancelled recording only hides the indicator; voiceRecords is unchanged.
        state_img.setVisibility(View.GONE);
    }

    /**
     * Wheel adapter over priceList: "value+unit/times次".
     */
    class PriceWheelAdapter extends AbstractWheelTextAdapter {
        PriceWheelAdapter(Context context, int currentItem) {
            super(context, currentItem);
        }

        @Override
        public int getItemsCount() {
            // Reads priceList live, so the count follows each reload of the shared list.
            return priceList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            SelectPriceData.SelectPriceDetail detail = priceList.get(index);
            return detail.getValue() + detail.getUnit() + "/" + detail.getTimes() + getResources().getString(R.string.appointment_time_ci);
        }
    }

    /**
     * Click handler that opens the fee selector popup. A service address must be chosen first.
     */
    static class FeeSelectorClick implements View.OnClickListener {
        /**
         * Holds the activity and reads and writes its fields directly.
         */
        final MGBaseSubscribeActivity activity;

        FeeSelectorClick(MGBaseSubscribeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // With an empty address only the toast is shown, and scrollToDefaultPrice stays unchanged.
            if(!TextUtils.isEmpty(this.activity.addressInfo.getAddress())) {
                // The popup exists only after a load that returned at least one price.
                if(this.activity.feePopupWindow != null) {
                    // The popup is centered over sv_root.
                    this.activity.feePopupWindow.showAtLocation(this.activity.sv_root, Gravity.CENTER, 0, 0);
                    WheelView wheelView = (WheelView)this.activity.feePopupWindow.getContentView().findViewById(R.id.wv_fee_selector);
                    SelectPriceData.SelectPriceDetail detail = this.activity.priceList.get(wheelView.getCurrentItem());
                    StringBuilder builder = (new StringBuilder()).append(detail.getValue()).append(detail.getUnit()).append("/").append(detail.getTimes());
                    builder.append(this.activity.getResources().getString(R.string.appointment_time_ci));
                    // Redraws the wheel's rows so that the current contents of priceList are
                    // shown.
                    wheelView.invalidateWheel(true);
                }

                // scroll the fee wheel to the preselected entry only once
                if(this.activity.scrollToDefaultPrice && this.activity.feePopupWindow != null) {
                    ((WheelView)this.activity.feePopupWindow.getContentView().findViewById(R.id.wv_fee_selector)).scroll(this.activity.defaultPriceIndex, 400);
                }

                // Cleared after the first opening, so later openings keep whatever fee the wheel was left
                // on.
                this.activity.scrollToDefaultPrice = false;
            } else {
                this.activity.showToast("请先选择服务地址");
            }

        }
    }
}
