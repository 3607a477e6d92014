/*
 * Collects the details of a service booking and submits it as an order. onCreate reads the service
 * codes from one of three intent extras, wires the keyboard/voice mode switch and the
 * hold-to-record button, and then loads the user's addresses. The default address sets the city
 * code, which in turn loads the price list into a wheel popup. Addresses and patients are chosen
 * in other screens and return through onActivityResult, which updates the shared orderInfo and the
 * display fields. saveOrders checks the form and uploads any voice clips, then submitOrder sends
 * the order and opens payment.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter;
import pickaddress.wheel.widget.views.OnWheelChangedListener;
import pickaddress.wheel.widget.views.OnWheelScrollListener;
import pickaddress.wheel.widget.views.WheelView;

import rx.functions.Action1;

/**
 * Also acts as the recorder's status listener: the AudioRecorderManager built below is given this
 * activity, and its start, stop, time-out and cancel callbacks drive the level image and the clip
 * list.
 */
public class HomeETWriteInfoActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener {
    @Bind(R.id.my_address_detail)
    TextView my_address_detail;

    @Bind(R.id.tv_appointment_number)
    TextView tv_appointment_number;
    @Bind(R.id.tv_appointment_content)
    TextView tv_appointment_content;
    @Bind(R.id.patient_tv_who)
    TextView patient_tv_who;
    @Bind(R.id.infusion_toubao_tv)
    TextView tv_toubao;
    @Bind(R.id.text_et)
    EditText et_info;
    @Bind(R.id.text_rl)
    RelativeLayout rl_text;
    @Bind(R.id.voice_ll)
    LinearLayout ll_voice;
    @Bind(R.id.voice_tip_tv)
    TextView tv_voicetip;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;

    @Bind(R.id.bottom_group)
    RadioGroup mGroup;
    @Bind(R.id.keyboard_rbtn)
    RadioButton rbtn_keyboard;
    @Bind(R.id.voice_rbtn)
    RadioButton rbtn_voice;
    @Bind(R.id.voice_circle_rl)
    RelativeLayout rl_voice;
    @Bind(R.id.inquiryvoice_btn)
    ImageButton imgbtn_voice;
    @Bind(R.id.inquiry_voice_normal)
    ImageView state_img;

    @Bind(R.id.sv_root)
    ScrollView sv_root;

    /**
     * Taken from audioRecorderManager on each press. amplitudeRunnable polls its peak level and
     * stops once it is null.
     */
    MediaRecorder mediaRecorder;
    /**
     * Created on the first clip playback and then reused, with a reset before each new source. It
     * is released and nulled on stop or resume if still playing, on a clip delete while playing,
     * and on destroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Rebuilt on every successful price load. It stays null until the first one, and until then
     * showPopWindow shows nothing.
     */
    PopupWindow pricePopup;
    PriceWheelAdapter priceWheelAdapter;

    /**
     * Makes showPopWindow scroll the wheel to selectedPriceIndex only on the first opening. Later
     * openings leave the wheel where the user left it.
     */
    boolean isFirstPopup = true;

    String cityCode;

    /**
     * Counts the uploads that saveOrders started, minus those that failed. The upload callbacks
     * compare it with uploadedVoiceUrls.size() to know when every answer is in.
     */
    int uploadIndex = 0;
    String lastUploadedUrl = "";
    String voiceUrl1;
    String voiceUrl2;
    String voiceUrl3;
    String voiceUrl4;
    AudioRecorderManager audioRecorderManager = new AudioRecorderManager(this);

    /**
     * Used only for level polling. Every stop path clears it with
     * removeCallbacksAndMessages(null), which drops all pending posts at once.
     */
    final Handler handler = new Handler();

    /**
     * Redraws the level image from the recorder's peak amplitude and reschedules itself every
     * amplitudeRefreshDelay ms. It stops when the handler is cleared or when the recorder or
     * button is gone.
     */
    Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null || imgbtn_voice == null) {
                return;
            }
            // getMaxAmplitude returns the peak since its previous call. Integer division by 700
            // turns peaks below 1400 into a ratio of 0 or 1, which gives 0 dB. Example: a peak of
            // 7000 gives ratio 10, 20 dB, bucket 5 and the sixth image.
            int ratio = mediaRecorder.getMaxAmplitude() / amplitudeScale;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            System.out.println("分贝值：" + db + "     " + Math.log10(ratio));
            // Each image covers a 4 dB band. Bucket 7 or higher keeps the loudest, seventh image:
            // full scale 32767 gives ratio 46, about 33 dB, bucket 8.
            switch (db / 4) {
                case 0:
                    state_img.setImageResource(R.drawable.voice_record_state_one);
                    break;
                case 1:
                    state_img.setImageResource(R.drawable.voice_record_state_two);
                    break;
                case 2:
                    state_img.setImageResource(R.drawable.voice_record_state_three);
                    break;
                case 3:
                    state_img.setImageResource(R.drawable.voice_record_state_four);
                    break;
                case 4:
                    state_img.setImageResource(R.drawable.voice_record_state_five);
                    break;
                case 5:
                    state_img.setImageResource(R.drawable.voice_record_state_six);
                    break;
                case 6:
                    state_img.setImageResource(R.drawable.voice_record_state_seven);
                    break;
                default:
                    state_img.setImageResource(R.drawable.voice_record_state_seven);
                    break;
            }
            // Each run schedules the next, so one post starts a loop that only a handler clear or
            // a null recorder ends.
            handler.postDelayed(amplitudeRunnable, amplitudeRefreshDelay);
        }
    };
    /**
     * amplitudeScale divides the raw peak before the dB step. amplitudeRefreshDelay is the polling
     * period in milliseconds.
     */
    int amplitudeScale = 700;
    int amplitudeRefreshDelay = 200;
    /**
     * Set by the mode radio group. hideView uses it to choose between hiding the voice circle and
     * hiding the keyboard.
     */
    boolean isVoiceMode = false;

    private String userId = "";
    OrderInfoData orderInfo = new OrderInfoData();
    /**
     * Index of the price that is preselected on the wheel and copied into the price fields after
     * loading. No shown code changes it from 0.
     */
    int selectedPriceIndex = 0;
    /**
     * True once the address list holds an entry. It decides whether the address row opens the list
     * screen or the add screen.
     */
    boolean hasAddress = false;
    List<AddressData.DataEntity> addressList = new ArrayList<>();

    String patientName = "";
    String patientIdCard = "";
    String patientRelation = "";
    String patientSex = "";
    String patientAge = "";
    /**
     * Starts true, so the first tap on the patient row opens the picker. It turns false when a
     * pick comes back empty or the reloaded patient list is empty.
     */
    boolean hasPatient = true;
    List<PatientListData.DataEntity> patientList = new ArrayList<>();

    /**
     * The wheel adapter holds this same list, and loadPriceList clears and refills it in place.
     */
    ArrayList<SelectPriceData.SelectPriceDetail> priceDetails = new ArrayList<>();
    /**
     * priceTimes, priceValue and priceCode are preset from the preselected entry on load and
     * overwritten when the popup is confirmed. submitOrder sends all three.
     */
    String priceTimes = "";
    String priceValue = "";
    String priceCode = "";

    /**
     * Both insurance listeners open ServiceProductionActivity with an h5_url extra that names the
     * page to show. They run when the spans in the insurance text are tapped.
     */
    private View.OnClickListener insuranceInfoListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HomeETWriteInfoActivity.this, ServiceProductionActivity.class);
            intent.putExtra("h5_url", "http://m.homecare.example/hzb/baoxianshuoming.shtml");
            HomeETWriteInfoActivity.this.startActivity(intent);
        }
    };

    private View.OnClickListener insuranceNoticeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HomeETWriteInfoActivity.this, ServiceProductionActivity.class);
            intent.putExtra("h5_url", "http://m.homecare.example/hzb/message/bxsm.shtml");
            HomeETWriteInfoActivity.this.startActivity(intent);
        }
    };

    /**
     * Set only on the third entry path. The code fields below are filled on every path and feed
     * both the price query and the order.
     */
    ServiceItemData.ServiceItem serviceItem;
    String roleCode;
    String firstServiceCode;
    String serviceCode;
    String subServiceCode;

    /**
     * Runs 200 ms after voice mode is chosen. It hides the text area, shows the voice row and
     * circle, and redraws the clip list.
     */
    Handler switchModeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (rl_text.getVisibility() == View.VISIBLE) {
                rl_text.setVisibility(View.GONE);
            }
            if (ll_voice.getVisibility() == View.GONE) {
                ll_voice.setVisibility(View.VISIBLE);
            }
            if (rl_voice.getVisibility() == View.GONE) {
                rl_voice.setVisibility(View.VISIBLE);
            }
            refreshVoiceViews();
        }
    };

    /**
     * Local recordings in the order they were made, capped at four by the touch guard. Each holds
     * the file path and the duration cast to int.
     */
    List<VoiceUrlAndLong> voiceRecords = new ArrayList<>();
    /**
     * URLs returned by the current saveOrders uploads, in the order the answers arrive. That order
     * decides which voice slot, 1 to 4, each URL fills.
     */
    List<String> uploadedVoiceUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeetwriteinfo_layout);
        // Starting city code, taken from the app. A default address found by loadAddressList
        // replaces it before that path's price query.
        cityCode = CaiboApp.getInstance().getCityCode();
        // A current user is required here. userId keys the address, patient and price-related
        // calls.
        userId = CaiboApp.getInstance().getCurrentUser().userId;
        // There are three entry paths. A hot-service item carries no sub-service code, so an empty
        // one is sent. A rebooked order ("fromOrder") carries its codes. Otherwise a parcelable
        // serviceItem plus a separate "Service" extra is expected; without any, this throws.
        if (getIntent().hasExtra("HotServiceItem")) {//热门服务
            HotServiceData.DataEntity hotService =
                    (HotServiceData.DataEntity) getIntent().getSerializableExtra("HotServiceItem");
            roleCode = hotService.getRoleCode();
            firstServiceCode = hotService.getFirSvCode();
            serviceCode = hotService.getScdSvCode();
            subServiceCode = "";
            getSupportActionBar().setTitle(hotService.getServiceName());
        } else if (getIntent().hasExtra("fromOrder")) {//再次预约
            MakeAppointmentDetailData.DataEntity fromOrder =
                    (MakeAppointmentDetailData.DataEntity) getIntent().getSerializableExtra("fromOrder");
            roleCode = fromOrder.getRoleType();
            firstServiceCode = fromOrder.getServiceCode();
            serviceCode = fromOrder.getSubServiceCode();
            // A rebooked order also sends an empty sub-service code, and its sub-service becomes
            // serviceCode.
            subServiceCode = "";
            getSupportActionBar().setTitle(fromOrder.getSubService());
        } else {
            serviceItem = getIntent().getParcelableExtra("serviceItem");
            roleCode = serviceItem.getRoleCode();
            firstServiceCode = getIntent().getStringExtra("Service");
            serviceCode = serviceItem.getServiceCode();
            subServiceCode = serviceItem.getSubServiceCode();
            getSupportActionBar().setTitle(serviceItem.getName());
        }

        // Checking a button fires this listener. RadioGroup.check does not fire it again for a
        // button that is already checked.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.voice_rbtn:
                        // The panel swap is posted through switchModeHandler with a 200 ms delay,
                        // after the keyboard has been asked to close.
                        isVoiceMode = true;
                        if (isKeyBoradOpen()) {
                            hideKeyBoadr(et_info);
                        }
                        switchModeHandler.sendEmptyMessageDelayed(0, 200);
                        break;
                    case R.id.keyboard_rbtn:
                        // Keyboard mode shows the text area and hides both voice views. Recorded
                        // clips stay in voiceRecords, but saveOrders drops them if the text area
                        // is showing at submit.
                        isVoiceMode = false;
                        et_info.requestFocus();
                        if (!isKeyBoradOpen()) {
                            showOrhideKeyBoard();
                        }
                        if (isKeyBoradOpen()) {
                            showOrhideKeyBoard();
                        }
                        if (rl_text.getVisibility() == View.GONE) {
                            rl_text.setVisibility(View.VISIBLE);
                        }
                        if (rl_voice.getVisibility() == View.VISIBLE) {
                            rl_voice.setVisibility(View.GONE);
                        }
                        if (ll_voice.getVisibility() == View.VISIBLE) {
                            ll_voice.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        // Focusing the text field shows the mode bar and checks the keyboard button. That runs the
        // keyboard branch above unless the button is already checked.
        et_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mGroup.setVisibility(View.VISIBLE);
                    mGroup.check(R.id.keyboard_rbtn);
                }
            }
        });
        // Hold-to-record: a press starts recording, sliding off the button shows the cancel image,
        // and a release outside cancels while a release inside keeps the clip. Returning true
        // consumes every event, so the button's own touch handling never sees them.
        imgbtn_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The four-clip limit is checked again on move and on release, and those
                        // paths cancel the recorder instead of stopping it.
                        if (voiceRecords.size() >= 4) {
                            showToast("最多4条语音消息!");
                            break;
                        }
                        audioRecorderManager.startRecorder();
                        // The recorder is fetched after startRecorder so that amplitudeRunnable
                        // can read its peak level.
                        mediaRecorder = audioRecorderManager.getmMediaRecorder();
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (voiceRecords.size() >= 4) {
                            audioRecorderManager.cancelRecorder();
                            break;
                        }
                        // Outside the button, the cancel image replaces the level image and
                        // polling stops. Back inside, polling restarts from the first image.
                        if (!isTouchInsideVoiceButton(rawX, rawY)) {
                            state_img.setImageResource(R.drawable.voice_record_state_cancle);
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            state_img.setImageResource(R.drawable.voice_record_state_one);
                            handler.post(amplitudeRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (voiceRecords.size() >= 4) {
                            audioRecorderManager.cancelRecorder();
                            break;
                        }
                        // A clip shorter than 1 unit of the manager's time shows the too-short
                        // image for 500 ms, then the recorder is cancelled. Longer clips are kept
                        // only when released over the button.
                        if (audioRecorderManager.getmCurrrentAudioTime() < 1) {    //录音太短
                            state_img.setImageResource(R.drawable.voice_record_state_tooshort);
                            handler.removeCallbacksAndMessages(null);
                            state_img.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            audioRecorderManager.cancelRecorder();
                                        }
                                    },
                                    500);
                        } else {
                            if (!isTouchInsideVoiceButton(rawX, rawY)) {
                                audioRecorderManager.cancelRecorder();
                            } else {
                                audioRecorderManager.stopRecorder();
                            }
                        }
                        break;
                    // The gesture was taken away, for example by a parent intercepting it, so the
                    // clip is dropped.
                    case MotionEvent.ACTION_CANCEL:
                        audioRecorderManager.cancelRecorder();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // Starts the chain in which loading the address list leads on to loading the price list.
        loadAddressList();
        //默认给1
        orderInfo.setInsuranceType("1");
        // The span ranges below are character offsets into this exact text: 13 to 22 and 23 to 40,
        // end exclusive, each one a tappable link. Editing the text means recomputing both pairs.
        SpannableString st = new SpannableString("【安心服务】将免费为您投保中国人保意外综合险和平安意外伤害保险、平安个人责任保险");
        st.setSpan(new Clickable(insuranceInfoListener), 13, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        st.setSpan(new Clickable(insuranceNoticeListener), 23, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans use SPAN_EXCLUSIVE_INCLUSIVE, which would only matter for text inserted
        // at a range's end. SpannableString text cannot change, so they behave like the exclusive
        // ones.
        st.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 13, 22,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        st.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.allcolor)), 23, 40,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        st.setSpan(new UnderlineSpan(), 13, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        st.setSpan(new UnderlineSpan(), 23, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_toubao.setText(st);
        // LinkMovementMethod routes taps on the text to the ClickableSpan under the finger.
        // Without it the spans are drawn but never receive clicks.
        tv_toubao.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards a span tap to a plain click listener. updateDrawState does not call super, so
     * ClickableSpan's default underline and link color are not applied; the underline comes from
     * the separate UnderlineSpan.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener listener;

        public Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.allcolor));
        }
    }

    /**
     * Closes the input area from its hide button. Recorded clips and typed text are kept.
     */
    @OnClick(R.id.hide_imgbtn)
    void hideView() {
        mGroup.setVisibility(View.GONE);
        if (isVoiceMode) {
            rl_voice.setVisibility(View.GONE);
        } else {
            hideKeyBoadr(et_info);
        }
    }

    @OnClick(R.id.my_address_ll)
    void jumpToAddress() {
        // Request code 0 returns a chosen address. Request code 3 returns after the first address
        // is added and triggers a list reload.
        if (hasAddress) {
            startActivityForResult(MyAddressListActivity.newIntent(HomeETWriteInfoActivity.this, 99), 0);
        } else {
            startActivityForResult(InsertAddressActivity.newIntent(HomeETWriteInfoActivity.this, "add",
                    "", "", "", "", "", ""), 3);
        }
    }

    @OnClick(R.id.patient_information_rl)
    void jumpToPersonInfo() {
        // The patient row does nothing but show a toast until an address id is set. Request code 1
        // returns a chosen patient; request code 4 returns after a patient is added.
        if (!TextUtils.isEmpty(orderInfo.getAddress())) {
            if (hasPatient) {
                startActivityForResult(MyAddressListActivity.newIntent(HomeETWriteInfoActivity.this, 999), 1);
            } else {
                startActivityForResult(PatientInformationSetActivity.newIntent(HomeETWriteInfoActivity.this, "add", "",
                        "", "", "", "", ""), 4);
            }
        } else {
            showToast("请先选择服务地址");
        }
    }

    /**
     * Fetches the user's addresses. A default entry, an empty list or a failed request each lead
     * to loadPriceList. A non-empty list with no default, or a reply code other than 0000, does
     * not.
     */
    private void loadAddressList() {
        bindObservable(mAppClient.getAddressList(userId),
                new Action1<AddressData>() {
                    @Override
                    public void call(AddressData addressData) {
                        if (addressData.getCode().equals("0000")) {
                            addressList.clear();
                            if (addressData.getData().size() > 0) {
                                addressList.addAll(addressData.getData());
                                hasAddress = true;
                                // The first entry with ISDEFAULT 1 supplies the address,
                                // coordinates and city code, then prices for that city are loaded
                                // and the loop stops. If no entry is the default, only the hint is
                                // set and the user must pick the address.
                                for (int i = 0; i < addressData.getData().size(); i++) {
                                    if (addressList.get(i).getISDEFAULT().equals("1")) {
                                        my_address_detail.setText(
                                                addressList.get(i).getADDRESS() + " " + addressList.get(i).getDOORPLATE());
                                        orderInfo.setAddress(addressList.get(i).getID());
                                        orderInfo.setLatitude(addressList.get(i).getLATITUDE());
                                        orderInfo.setLongitude(addressList.get(i).getLONGITUDE());
                                        cityCode = addressList.get(i).getCITYCODE();
                                        orderInfo.setCityCode(cityCode);
                                        loadPriceList();
                                        break;
                                    } else {
                                        my_address_detail.setHint("请选择服务地址");
                                    }
                                }
                            } else {
                                // With no address saved, prices are still loaded for the app's
                                // city code so that the popup is ready.
                                hasAddress = false;
                                my_address_detail.setHint("请选择服务地址");
                                loadPriceList();
                            }
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // A failed address fetch still loads prices with the current city code.
                        loadPriceList();
                    }
                });
    }

    /**
     * Queries prices using the role, the two service codes joined by a comma (for example A1 and
     * B2 give A1,B2), the city and the sub-service code. It then rebuilds the wheel popup from the
     * reply. Each successful call replaces pricePopup and priceWheelAdapter.
     */
    final void loadPriceList() {
        bindObservable(mAppClient.getServicePrices(roleCode, firstServiceCode + "," + serviceCode, cityCode,
                subServiceCode),
                new Action1<SelectPriceData>() {
                    @Override
                    public void call(SelectPriceData selectPriceData) {
                        // getData is read without checking the reply code. The lookups below need
                        // at least selectedPriceIndex + 1 entries.
                        List<SelectPriceData.SelectPriceDetail> prices = selectPriceData.getData();
                        if (priceDetails != null) {
                            priceDetails.clear();
                        }
                        for (int i = 0; i < prices.size(); i++) {
                            SelectPriceData.SelectPriceDetail item = prices.get(i);
                            priceDetails.add(item);
                        }
                        SelectPriceData.SelectPriceDetail firstPrice = prices.get(selectedPriceIndex);
                        View popupView = LayoutInflater.from(HomeETWriteInfoActivity.this).inflate(R.layout.popupwindow_fee,
                                null);
                        final WheelView wheelView = (WheelView) popupView
                                .findViewById(R.id.wv_fee_selector);
                        LinearLayout llTransparent = (LinearLayout) popupView.findViewById(R.id.ll_transparent);
                        TextView tvDetermine = (TextView) popupView.findViewById(R.id.tv_determine);
                        TextView tvTitle = (TextView) popupView.findViewById(R.id.tv_title);
                        tvTitle.setText(getResources().getString(R.string.text_choice_number));
                        // Confirm copies the wheel's current entry into the three price fields and
                        // writes its label and scope. saveOrders checks that label text before it
                        // will submit.
                        tvDetermine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pricePopup != null) {
                                    pricePopup.dismiss();
                                    SelectPriceData.SelectPriceDetail itemSelected =
                                            priceDetails.get(wheelView.getCurrentItem());
                                    // The label is value, unit, slash, month count and the month
                                    // suffix. For example, value 300, unit U and month 3 give
                                    // 300U/3个月.
                                    String itemStr =
                                            itemSelected.getValue() + itemSelected.getUnit() + "/" + itemSelected.getMonth() + "个月";
                                    priceTimes = itemSelected.getTimes();
                                    priceValue = itemSelected.getValue();
                                    priceCode = itemSelected.getCode();
                                    tv_appointment_number.setText(itemStr);
                                    tv_appointment_content.setText(itemSelected.getScope());
                                }
                            }
                        });
                        // Tapping the transparent area around the wheel closes the popup without
                        // touching the selection fields.
                        llTransparent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pricePopup != null) {
                                    pricePopup.dismiss();
                                }
                            }
                        });

                        priceWheelAdapter = new PriceWheelAdapter(HomeETWriteInfoActivity.this,
                                priceDetails, selectedPriceIndex);
                        // Three rows show at once. setCurrentItem is called again at the end of
                        // setup, after the listeners are attached.
                        wheelView.setVisibleItems(3);
                        wheelView.setCurrentItem(selectedPriceIndex);
                        wheelView.setViewAdapter(priceWheelAdapter);
                        // Turning the wheel only marks the item; the price fields and the labels
                        // change together on confirm, so a popup closed without it keeps both.
                        wheelView.addChangingListener(new OnWheelChangedListener() {
                            @Override
                            public void onChanged(WheelView wheelView, int i) {
                                SelectPriceData.SelectPriceDetail itemSelected = priceDetails.get(wheelView.getCurrentItem());
                                String itemStr = itemSelected.getValue() + itemSelected.getUnit() + "/" + itemSelected.getMonth() + "个月";
                                priceWheelAdapter.setChangingIndex(i);
                            }
                        });
                        // When a scroll settles, the index it landed on is passed to the adapter's
                        // setSelectedIndex.
                        wheelView.addScrollingListener(new OnWheelScrollListener() {
                            @Override
                            public void onScrollingFinished(WheelView wheelView) {
                                priceWheelAdapter.setSelectedIndex(wheelView.getCurrentItem());
                            }
                        });
                        // The popup is focusable and full-screen, so it takes touches and key
                        // presses. The ColorDrawable value 0x000000 has alpha 0, so it draws
                        // nothing behind the content.
                        pricePopup = new PopupWindow(popupView,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                        pricePopup.setAnimationStyle(R.style.popupAnimation);
                        pricePopup.setFocusable(true);
                        pricePopup.setBackgroundDrawable(new ColorDrawable(0x000000));
                        // The preselected entry fills the price fields now, but saveOrders also
                        // needs the package label, which only confirm writes.
                        priceValue = priceDetails.get(selectedPriceIndex).getValue();
                        priceTimes = priceDetails.get(selectedPriceIndex).getTimes();
                        priceCode = priceDetails.get(selectedPriceIndex).getCode();
                        wheelView.setCurrentItem(selectedPriceIndex);
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Request codes map to callers: 1 is a patient pick, 0 an address pick, 3 an address add and 4
     * a patient add. data is read only after resultCode is RESULT_OK, so a cancelled screen with
     * null data reaches the else branch. An OK result without the isempty extra also counts as
     * empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                patientRelation = data.getStringExtra("patientRelation");
                patientSex = data.getStringExtra("patientSex");
                patientAge = data.getStringExtra("patientAge");
                patientName = data.getStringExtra("patientName");
                patientIdCard = data.getStringExtra("patientIdCard");
                // This branch shows the sex extra as received, while the request 4 branch converts
                // the sex code to text.
                patient_tv_who.setText(patientRelation +
                        " " + patientName + " " + patientSex + " " + patientAge + "岁");
                orderInfo.setPatientArchivesId(data.getStringExtra("archives_number"));
            } else {
                patientRelation = "";
                patientSex = "";
                patientAge = "";
                patientName = "";
                patientIdCard = "";
                patient_tv_who.setText("");
                orderInfo.setPatientArchivesId("");
                // With hasPatient false, the next tap on the patient row opens the add screen
                // under request code 4.
                hasPatient = false;
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK && !data.getBooleanExtra("isempty", true)) {
                my_address_detail.setText(data.getStringExtra("address"));
                orderInfo.setAddress(data.getStringExtra("id"));
                orderInfo.setLatitude(data.getStringExtra("LATITUDE"));
                orderInfo.setLongitude(data.getStringExtra("LONGITUDE"));
                cityCode = data.getStringExtra("CITYCODE");
                orderInfo.setCityCode(cityCode);
                // A new address can mean a new city, so the price list and popup are rebuilt for
                // it.
                loadPriceList();
            } else {
                // A cancelled or empty address pick clears the address, then the list is read
                // again: its default address comes back if there is one, else the next tap opens
                // the add screen and the patient and price rows refuse to open.
                my_address_detail.setText("");
                orderInfo.setAddress("");
                orderInfo.setLatitude("");
                orderInfo.setLongitude("");
                cityCode = "";
                orderInfo.setCityCode(cityCode);
                hasAddress = false;
                loadAddressList();
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // The new address is not read from data. The list reload picks it up if it is the
                // default.
                loadAddressList();
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // After a patient is added, the list is fetched again and the first default entry
                // fills the row. If no entry is the default, the row keeps its text and hasPatient
                // becomes true.
                bindObservable(mAppClient.getPatientList(userId),
                        new Action1<PatientListData>() {
                            @Override
                            public void call(PatientListData patientListData) {
                                if (patientListData.getCode().equals("0000")) {
                                    patientList.clear();
                                    if (patientListData.getData().size() > 0) {
                                        hasPatient = true;
                                        patientList.addAll(patientListData.getData());
                                        for (int i = 0; i < patientList.size(); i++) {
                                            if (patientList.get(i).getISDEFAULT().equals("1")) {
                                                patientRelation = patientList.get(i).getRELATIONSHIP();
                                                patientSex = patientList.get(i).getSEX();
                                                patientAge = patientList.get(i).getAGE();
                                                patientName = patientList.get(i).getREAL_NAME();
                                                patientIdCard = patientList.get(i).getIDCARD_NO();
                                                // Sex code 0 is shown as 男 and any other value as 女.
                                                patient_tv_who.setText(patientRelation +
                                                        " " + patientName + " " + (patientSex.equals("0") ? "男" : "女") + " " +
                                                        patientAge + "岁");
                                                orderInfo.setPatientArchivesId(patientList.get(i).getID());
                                                break;
                                            }
                                        }
                                    } else {
                                        hasPatient = false;
                                        patient_tv_who.setText("");
                                    }
                                }
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
            }
        }
    }

    /**
     * Shows the price popup centred over the scroll view. An address id is required first, and
     * nothing appears until loadPriceList has built the popup.
     */
    @OnClick(R.id.service_tv_number)
    void showPopWindow() {

        if (!TextUtils.isEmpty(orderInfo.getAddress())) {
            if (pricePopup != null) {
                pricePopup.showAtLocation(sv_root,
                        Gravity.CENTER, 0, 0);
                WheelView wheelView = (WheelView) pricePopup.getContentView().findViewById(R.id.wv_fee_selector);
                SelectPriceData.SelectPriceDetail itemSelected = priceDetails.get(wheelView.getCurrentItem());
                String itemStr = itemSelected.getValue() + itemSelected.getUnit() + "/" + itemSelected.getMonth() + "个月";
                // invalidateWheel(true) redraws the rows so their colors follow the adapter's
                // current index.
                wheelView.invalidateWheel(true);
            }
            if (isFirstPopup && pricePopup != null) {
                WheelView wheelView = (WheelView) pricePopup.getContentView().findViewById(R.id.wv_fee_selector);
                // On the first opening only, scroll(selectedPriceIndex, 400) moves the wheel by
                // that many rows over 400 ms. With the index at 0 it moves no rows.
                wheelView.scroll(selectedPriceIndex, 400);
                isFirstPopup = false;
            }
        } else {
            showToast("请先选择服务地址");
        }
    }

    /**
     * Checks run in the order address, package label, patient, description, and stop at the first
     * toast.
     */
    @OnClick(R.id.next_btn)
    void saveOrders() {
        if (StringUtil.isEmpty(orderInfo.getAddress())) {
            showToast("请输入地址");
            return;
        }
        if (StringUtil.isEmpty(tv_appointment_number.getText().toString())) {
            showToast("请选择预约套餐");
            return;
        }
        // Both the archive id and the shown patient text must be non-empty. The else branch for
        // request code 1 clears both.
        if (StringUtil.isEmpty(orderInfo.getPatientArchivesId()) || TextUtils.isEmpty(patient_tv_who.getText().toString().trim())) {
            showToast("未填写患者信息");
            return;
        }

        // Either typed text or at least one clip passes here. The mode check below then keeps only
        // the kind that is on screen.
        if (StringUtil.isEmpty(et_info.getText()) && voiceRecords.size() == 0) {
            showToast("请填写需求描述");
            return;
        }

        // Text mode discards every recording before upload, and voice mode clears the typed text,
        // so an order never carries both.
        if (rl_text.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(et_info.getText())) {
                showToast("请填写需求描述");
                return;
            }
            voiceRecords.clear();
        } else {
            if (voiceRecords.size() == 0) {
                showToast("请填写需求描述");
                return;
            }
            et_info.setText("");
        }

        // Recordings are uploaded in parallel. submitOrder runs once every upload has answered: a
        // failed one shows the error, and the order goes with the clips that did upload.
        uploadIndex = 0;
        uploadedVoiceUrls.clear();
        if (voiceRecords.size() == 0) {
            submitOrder();
        } else {
            // Example with two clips: the loop ends with uploadIndex 2. If both succeed, the
            // second answer makes size 2 equal 2 and the order is submitted. If one fails first,
            // uploadIndex drops to 1 and the later success makes size 1 equal 1, which submits.
            for (int i = 0; i < voiceRecords.size(); i++) {
                lastUploadedUrl = "";
                // Each clip is uploaded from its local path under the description-upload service
                // and type.
                bindObservable(mAppClient.uploadFile(voiceRecords.get(i).url,
                        UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getService(), UpLoadServiceEnmu.UPLOADMIAOSHUBINGQING.getType()),
                        new Action1<UploadPicData>() {
                            @Override
                            public void call(UploadPicData uploadPicData) {
                                // A reply with an empty URL counts as a failed upload: that clip
                                // is left out, as on an error.
                                if (!StringUtil.isEmpty(uploadPicData.getUrl())) {
                                    lastUploadedUrl = uploadPicData.getUrl();
                                    uploadedVoiceUrls.add(lastUploadedUrl);
                                } else {
                                    uploadIndex--;
                                }

                                if (uploadedVoiceUrls.size() == uploadIndex) {
                                    submitOrder();
                                }
                            }
                        },
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                uploadIndex--;
                                if (uploadIndex == uploadedVoiceUrls.size()) {
                                    submitOrder();
                                }
                            }
                        });
                uploadIndex++;
            }
        }
    }

    /**
     * Copies the service codes, patient, price, text and uploaded clip URLs into orderInfo. It
     * then posts the whole order in one call and opens payment on success.
     */
    public final void submitOrder() {

        orderInfo.setRoleType(roleCode);
        orderInfo.setService(firstServiceCode);
        orderInfo.setSubService(serviceCode);
        orderInfo.setRoleType(roleCode);
        orderInfo.setRegistrationName(patientName);
        orderInfo.setRegistrationIdCard(patientIdCard);
        orderInfo.setPrice(priceValue);
        orderInfo.setDescription(et_info.getText().toString());

        // Keeps only the digits after the last slash in priceTimes, so 4/12次 becomes 12. With no
        // slash, lastIndexOf gives -1, the substring starts at 0, and the whole string is
        // filtered.
        String digitStr = priceTimes.substring(priceTimes.lastIndexOf("/") + 1,
                priceTimes.length());
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < digitStr.length(); i++) {
            char c = digitStr.charAt(i);
            System.out.println(c);
            if (Character.isDigit(c)) {
                buf.append(c);
            }
        }
        orderInfo.setTimes(buf.toString());
        orderInfo.setProfessionCode(priceCode);
        // Uploaded URLs fill voice slots 1 to 4 by position. Slots beyond the list size stay empty.
        voiceUrl1 = voiceUrl2 = voiceUrl3 = voiceUrl4 = null;
        for (int i = 0; i < uploadedVoiceUrls.size(); i++) {
            switch (i) {
                case 0:
                    voiceUrl1 = uploadedVoiceUrls.get(i);
                    break;
                case 1:
                    voiceUrl2 = uploadedVoiceUrls.get(i);
                    break;
                case 2:
                    voiceUrl3 = uploadedVoiceUrls.get(i);
                    break;
                case 3:
                    voiceUrl4 = uploadedVoiceUrls.get(i);
                    break;
            }
        }
        orderInfo.setVoice1(voiceUrl1);
        orderInfo.setVoice2(voiceUrl2);
        orderInfo.setVoice3(voiceUrl3);
        orderInfo.setVoice4(voiceUrl4);

        showDialog("加载中...");
        // The arguments are positional, so their order must match the client's parameter list
        // exactly. The empty strings fill fields this form does not collect. The user id and name
        // come from the current app user, not from orderInfo.
        bindObservable(mAppClient.saveSubscribeOrder(CaiboApp.getInstance().getCurrentUser().userId, CaiboApp.getInstance().getCurrentUser().userName, orderInfo.getTargetUserId(), orderInfo.getRoleType(),
                orderInfo.getService(), orderInfo.getSubService(), orderInfo.getOrderType(), orderInfo.getPrice(), orderInfo.getDescription(),
                orderInfo.getServiceTimeStart(), orderInfo.getServiceTimeEnd(), orderInfo.getLongitude(), orderInfo.getLatitude(),
                orderInfo.getAddress(), orderInfo.getPayStatus(), orderInfo.getCheckStatus(), orderInfo.getPatientArchivesId(), orderInfo.getCityCode(),
                orderInfo.getProfessionCode(), orderInfo.getPicture1(), orderInfo.getPicture2(), orderInfo.getPicture3(), orderInfo.getPicture4(),
                orderInfo.getVoice1(), orderInfo.getVoice2(), orderInfo.getVoice3(), orderInfo.getVoice4(), orderInfo.getTimes(), orderInfo.getDepart1(),
                orderInfo.getDepart2(), orderInfo.getNeedTools(),
                TextUtils.isEmpty(orderInfo.getHasExperience()) ? "" : orderInfo.getHasExperience(), orderInfo.getHospitalId(),
                orderInfo.getDoctorName(), orderInfo.getDoctorId(), orderInfo.getRegistrationName(), orderInfo.getRegistrationMobile(),
                orderInfo.getRegistrationIdCard(), orderInfo.getTargetCityCode(), orderInfo.getIsHasTool(), orderInfo.getIsHasMedicina(), "", "",
                "", "", "", "", "", "", "", "", "", "", orderInfo.getInsuranceType(), ""),
                new Action1<SaveSubcribeData>() {
                    @Override
                    public void call(SaveSubcribeData saveSubcribeData) {
                        closeDialog();
                        if (saveSubcribeData.getCode().equals("0000")) {
                            // Payment opens with the new order id, the price, the role and both
                            // service codes. The shared setting IsShowDealingNum is then set to
                            // true.
                            Intent intent = OrderPaymentActivity.
                                    buildPaymentIntentWithVoucher(HomeETWriteInfoActivity.this,
                                            saveSubcribeData.getData().getOrderId(), orderInfo.getPrice(), orderInfo.getRoleType(),
                                            firstServiceCode, serviceCode, "0");
                            startActivity(intent);
                            CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
                        } else {
                            // Any reply code other than 0000 shows the server's message and leaves
                            // the form unchanged.
                            showToast(saveSubcribeData.getMessage());
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // The loading dialog is closed on both the success and the error path.
                        closeDialog();
                    }
                });
    }

    /**
     * Posting to mGroup runs the block on a later main-thread turn, after the current click has
     * been handled. It shows the mode bar and opens the keyboard if it is closed.
     */
    @OnClick(R.id.text_et)
    void showKeyBoard() {
        mGroup.post(new Runnable() {
            @Override
            public void run() {
                mGroup.setVisibility(View.VISIBLE);
                if (!isKeyBoradOpen()) {
                    showOrhideKeyBoard();
                }
            }
        });
    }

    /**
     * Hides the keyboard, then after 200 ms shows the voice circle and redraws the clip list. If
     * the circle is already visible, nothing else happens.
     */
    @OnClick(R.id.voice_ll)
    void showInputMen() {
        hideKeyBoadr(et_info);
        if (rl_voice.getVisibility() == View.GONE) {
            rl_voice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_voice.setVisibility(View.VISIBLE);
                    refreshVoiceViews();
                }
            }, 200);
        }
    }

    /**
     * Resets the city code from the app on every resume. A player that is still playing is
     * released, while a paused or finished one is kept for reuse.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cityCode = CaiboApp.getInstance().getCityCode();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Any player left, playing or not, is released here.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only a playing player is reset and released here; any other player is released in
        // onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Stores a finished clip. Polling stops and the level image hides, then the path and the
     * duration, cast to int, join the list the clip rows are built from.
     */
    private void addVoiceRecord(String voiceUrl, long longTime) {
        handler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);

        VoiceUrlAndLong voiceUrlAndLong = new VoiceUrlAndLong();
        voiceUrlAndLong.url = voiceUrl;
        voiceUrlAndLong.longTime = (int) longTime;
        voiceRecords.add(voiceUrlAndLong);
        refreshVoiceViews();
    }

    /**
     * Compares raw screen coordinates with the button's on-screen rectangle, counting the edges as
     * inside. Example: a button at 100,200 that is 80 by 80 accepts x from 100 to 180 and y from
     * 200 to 280, while x 181 is outside.
     */
    public final boolean isTouchInsideVoiceButton(int rawX, int rawY) {
        int[] location = new int[2];
        imgbtn_voice.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (rawX > (left + imgbtn_voice.getWidth()) || rawX < left
                || rawY > (top + imgbtn_voice.getHeight()) || rawY < top) {
            //如果滑动范围超过图标区域
            return false;
        }
        return true;
    }

    /**
     * Rebuilds every clip row from voiceRecords on each call, so row indices match list positions.
     * It is called after each add and delete and when the voice panel opens.
     */
    public final void refreshVoiceViews() {
        ll_voicecontent.setVisibility(View.VISIBLE);
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceRecords.size(); i++) {
            final int index = i;
            View rootView = View.inflate(HomeETWriteInfoActivity.this, R.layout.include_voice_content_onlineinquiry,
                    null);
            TextView voiceLeftTv = (TextView) rootView.findViewById(R.id.voice_left_tv);
            TextView voiceLengthTv = (TextView) rootView.findViewById(R.id.voice_length_tv);
            TextView voiceNumTv = (TextView) rootView.findViewById(R.id.voice_num_tv);
            TextView voiceDeleteTv = (TextView) rootView.findViewById(R.id.voice_right_delete_tv);
            voiceLeftTv.setText("语音" + (i + 1));
            // The bar width is the duration times 4 pixels, so a 10-unit clip gives a 40 px bar.
            voiceLengthTv.setWidth(voiceRecords.get(i).longTime * 4);
            voiceNumTv.setText("" + voiceRecords.get(i).longTime);
            voiceDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the captured index works because the rows are rebuilt right
                    // after, which gives each remaining row its new position.
                    voiceRecords.remove(index);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    refreshVoiceViews();
                }
            });

            voiceLengthTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a bar plays that clip from its local path through the shared
                            // player.
                            String voicePath = voiceRecords.get(index).url;
                            Uri voiceUri = Uri.parse(voicePath);

                            // Create a new media player
                            if (mediaPlayer == null) {
                                mediaPlayer = new MediaPlayer();
                                // On KitKat and later, the new player is given a subtitle
                                // controller through framework classes found by reflection. Any
                                // failure there is ignored, and playback goes ahead without it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    try {
                                        Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                                        Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
                                        Class<?> iSubtitleControllerAnchor =
                                                Class.forName("android.media.SubtitleController$Anchor");
                                        Class<?> iSubtitleControllerListener =
                                                Class.forName("android.media.SubtitleController$Listener");

                                        Constructor<?> constructor = cSubtitleController
                                                .getConstructor(Context.class, cMediaTimeProvider, iSubtitleControllerListener);

                                        Object subtitleInstance = constructor.newInstance(HomeETWriteInfoActivity.this, null, null);

                                        Field f = cSubtitleController.getDeclaredField("mHandler");

                                        f.setAccessible(true);
                                        try {
                                            f.set(subtitleInstance, new Handler());
                                        } catch (IllegalAccessException e) {
                                        } finally {
                                            f.setAccessible(false);
                                        }

                                        Method setsubtitleanchor = mediaPlayer.getClass().getMethod(
                                                "setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                                        setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
                                    } catch (Exception e) {
                                    }
                                }

                            }
                            try {
                                // reset returns the reused player to idle so a new source can be
                                // set. prepare is synchronous and blocks the main thread until the
                                // file is ready. Errors are printed and the clip does not play.
                                mediaPlayer.reset();
                                // Try to play music from the Uri
                                mediaPlayer.setDataSource(HomeETWriteInfoActivity.this, voiceUri);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            ll_voicecontent.addView(rootView);
        }
        // The tip shows only when no clip is left.
        if (voiceRecords.size() == 0) {
            tv_voicetip.setVisibility(View.VISIBLE);
        } else {
            tv_voicetip.setVisibility(View.GONE);
        }
    }

    /**
     * The time-out callback and the stop callback below both keep the clip the same way.
     */
    @Override
    public void onRecorderTimeOut(String voicePath, long longTime) {
        addVoiceRecord(voicePath, longTime);
    }

    @Override
    public void onStopRecorder(String voicePath, long longTime) {
        addVoiceRecord(voicePath, longTime);
    }

    /**
     * Shows the level image. onCancelRecorder and addVoiceRecord hide it again.
     */
    @Override
    public void onStartRecord() {
        state_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecording(long longtime) {
    }

    @Override
    public void onCancelRecorder() {
        handler.removeCallbacksAndMessages(null);
        state_img.setVisibility(View.GONE);
    }

    /**
     * Text adapter for the price wheel. It keeps a reference to the list it was given, so it sees
     * loadPriceList's in-place refill, and it labels rows in the same format as the confirmed
     * package label.
     */
    class PriceWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<SelectPriceData.SelectPriceDetail> details;

        protected PriceWheelAdapter(Context context, ArrayList priceDetails,
                                    int currentItem) {
            super(context, currentItem);
            details = priceDetails;
            notifyDataChanged();
        }

        @Override
        public int getItemsCount() {
            return details.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            TextView text = (TextView) view.findViewById(itemTextResourceId);
            // The row whose index equals the inherited currentIndex is drawn in the green color,
            // and every other row in the dark text color.
            if (currentIndex == index) {
                text.setTextColor(getResources().getColor(
                        R.color.text_all_green));
            } else {
                text.setTextColor(getResources().getColor(
                        R.color.text_all_black87));
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            SelectPriceData.SelectPriceDetail detail = details.get(index);
            String item = detail.getValue() + detail.getUnit() + "/" +
                    detail.getMonth() + "个月";
            return item;
        }
    }
}
