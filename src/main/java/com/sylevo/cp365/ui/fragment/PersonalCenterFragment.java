/*
 * Drives the personal center screen. When it resumes with a current account, it copies that
 * account's userId and fires three requests, for the coupon count, the user info and the unread
 * message count. Their Action1 callbacks then write results into the bound views, and
 * pull-to-refresh repeats the same three. Most click handlers check login and then either open a
 * screen or go to login. The header picture path runs from a dialog to the camera or gallery, then
 * to onActivityResult, which shows a scaled preview and uploads picPath; HeadPicUploaded saves the
 * URL and ProfileUpdated reloads the user info. The callbacks share the fragment fields userId,
 * headerPicUrl, messageNum and picPath.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.ChargeActivity;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.activity.MyAttentionListActivity;
import com.sylevo.cp365.ui.activity.MyCouponsActivity;
import com.sylevo.cp365.ui.activity.MyHealthyActivity;
import com.sylevo.cp365.ui.activity.MyNurseActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * Implementing View.OnClickListener lets the three buttons of the photo dialog report to this
 * fragment's onClick.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * CouponCountLoaded fills this with the count plus the "张" suffix, and CouponCountError sets
     * "0张".
     */
    @Bind(R.id.personal_voucher_num)
    TextView tv_voucher_num;

    @Bind(R.id.personal_message_rl)
    RelativeLayout rl_personal_message;
    /**
     * Hidden by onResume when logged out and by UnreadCountLoaded when the count is "0"; otherwise
     * it shows the count or "99+".
     */
    @Bind(R.id.message_num_tv)
    TextView tv_message_num;

    /**
     * Logged-out users land on the login screen instead of the message centre.
     */
    @OnClick(R.id.personal_message_rl)
    public void jumpToMessageCenter() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), MessageCenterActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    /**
     * Holds the last unread count string from the server; UnreadCountLoaded replaces a missing
     * value with "0".
     */
    String messageNum = "";

    /**
     * Fetches the unread-message count for the given user id. UnreadCountLoaded handles the reply
     * and UnreadCountError handles failure.
     */
    final void loadMessageNum(String s) {
        // s is the user id. It is called from onResume, from pull-to-refresh and from
        // onEventMainThread, and each call starts a new request.
        subscribe(apiRequests.getUnreadMessageCount(s), new UnreadCountLoaded(this),
                new UnreadCountError(this, getActivity())
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_personal, container, false);

        return view;
    }

    /**
     * This is the container of the "完善信息" prompt; UserInfoLoaded shows it when userStatus is "0"
     * and hides it when it is "2".
     */
    @Bind(R.id.gototruename_tv)
    LinearLayout gotoTrueNameTv;
    /**
     * Keeps the last non-empty head picture URL from the cache or the server, and stays "" until
     * one arrives. jumpToDangAn passes it on as "picurl".
     */
    String headerPicUrl = "";

    @OnClick(R.id.myheader_civ)
    void clickHeaderIv() {
        if (CaiboApp.getInstance().isLogin()) {
            // show() must come before setContentView on the window, because AlertDialog installs
            // its own content when it is first shown and would replace a layout set earlier. The
            // findViewById calls below depend on this custom layout.
            alertDialog = new AlertDialog.Builder(
                    getActivity()).show();
            alertDialog.getWindow().setContentView(R.layout.photodialog_layout);
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);
            // Outside taps do not close the dialog, so its buttons close it through the dismiss at
            // the end of onClick.
            alertDialog.setCanceledOnTouchOutside(false);

            takePhotoTv = (TextView) alertDialog
                    .findViewById(R.id.takephoto);

            galleryTv = (TextView) alertDialog
                    .findViewById(R.id.gallery);

            cancelTv = (TextView) alertDialog
                    .findViewById(R.id.photodialog_cancle_btn);
            // All three buttons share this fragment's onClick, which tells them apart by view id.
            takePhotoTv.setOnClickListener(this);
            galleryTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
        } else {
            gotoLogin();
        }
    }

    /**
     * Holds the most recently opened photo dialog; onClick dismisses it after a button is handled.
     */
    AlertDialog alertDialog;
    private TextView takePhotoTv;
    private TextView galleryTv;
    private TextView cancelTv;

    /**
     * The header picture; it shows a default drawable when logged out or when the user has no
     * picture URL, and otherwise the loaded or newly picked image.
     */
    @Bind(R.id.myheader_civ)
    CircleImageView headerIv;
    @Bind(R.id.true_name_tv)
    TextView tv_true_name;
    @Bind(R.id.istruename_tv)
    TextView trueNameTv;
    @Bind(R.id.username_tv)
    TextView usernameTv;


    /**
     * UserInfoLoaded sets this to "¥ " followed by the balance with one decimal, and hides it when
     * the balance field is empty.
     */
    @Bind(R.id.myaccountfee)
    TextView myAccountFee;

    @OnClick(R.id.username_tv)
    public void goToTrueName() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(PersonalInfoActivity.class);
        } else {
            gotoLogin();
        }
    }

    /**
     * Every login-gated handler in this class falls back to this, so changing the login screen
     * here changes them all.
     */
    final void gotoLogin() {
        startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
    }

    @OnClick(R.id.myaccount_rl)
    void clickMyAccount() {

        if (CaiboApp.getInstance().isLogin()) {
            openActivity(MyAccountActivity.class);
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.myaccount_chargemoney)
    void clickCharge() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), ChargeActivity.class));
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.mycoupons_rl)
    void clickMyCoupons() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(MyCouponsActivity.createIntent(getActivity(), "0",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""));
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.myorder_rl)
    void clickMyOrder() {
        if (CaiboApp.getInstance().isLogin()) {
            startActivity(MyOrderListActivity.createIntent(getActivity(), 1));
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.my_attention_tv)
    void clickMyattention() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(MyAttentionListActivity.class);
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.mynurse_rl)
    void clickMynurse() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(MyNurseActivity.class);
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.myhealthy_rl)
    void clickMyHealthy() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(MyHealthyActivity.class);
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.personal_setting_iv)
    void clickSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.personal_feedback_info)
    void clickFeedBack() {
        if (CaiboApp.getInstance().isLogin()) {
            openActivity(PersonalFeedBackActivity.class);
        } else {
            gotoLogin();
        }
    }

    /**
     * Both onViewCreated and onResume set this text from the "hasupdate" setting.
     */
    @Bind(R.id.aboutus_righttv)
    TextView aboutusRightTv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh runs the same three requests as onResume; see RefreshHandler.
        mPtrFrameLayout.setPtrHandler(new RefreshHandler(this));

        if (!CaiboSetting.getBooleanWithDefault(getActivity(), "hasupdate", false)) {
            aboutusRightTv.setText("有新的版本");
        } else {
            aboutusRightTv.setText("");
        }

    }

    /**
     * Requests the coupon list for the current userId. Only the count in the reply is used
     * (CouponCountLoaded), and a failure shows "0张" (CouponCountError).
     */
    public final void loadCouponCount() {
        // The request reads the userId field, so it relies on onResume having set it. While logged
        // out, onResume leaves it as "", and a pull-to-refresh still sends that.
        subscribe(apiRequests.getCouponList(userId, "1", "10", "", "0", "", "", "", "", "", ""),
                new CouponCountLoaded(this),
                new CouponCountError(this, getActivity())
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no current account, the id is cleared and none of the three requests is sent.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
            loadCouponCount();
            loadUserInfo();
            loadMessageNum(userId);
        } else {
            userId = "";
        }
        if (!CaiboSetting.getBoolean(getActivity(), "hasupdate")) {
            aboutusRightTv.setText("有新的版本");
        } else {
            aboutusRightTv.setText("");
        }

        // The logged-in branch does not restore the name views this branch hides; UserInfoLoaded
        // makes them visible again once the info arrives.
        if (!CaiboApp.getInstance().isLogin()) {
            nologintv.setVisibility(View.VISIBLE);
            trueNameTv.setVisibility(View.GONE);
            gotoTrueNameTv.setVisibility(View.GONE);
            usernameTv.setVisibility(View.GONE);
            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_intell_doctor_default));
            tv_message_num.setVisibility(View.GONE);
        } else {
            nologintv.setVisibility(View.GONE);
            tv_message_num.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in onResume, and null before the first onResume runs.
     */
    String userId;
    /**
     * The gallery request uses this plus 152, that is 153, and the camera uses 0x100, that is 256.
     * onActivityResult tells the two apart by these values, so they must stay distinct.
     */
    private final static int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Shows the header from the cached user data first so it appears at once, then requests fresh
     * info; UserInfoLoaded rewrites that cache.
     */
    final void loadUserInfo() {
        // getAsString returns null when nothing has been cached yet, and then only the network
        // request below runs.
        String cacheuserdata = ACache.get(getActivity()).getAsString("userData");
        if (cacheuserdata != null) {

            // The cached string is the Gson JSON that UserInfoLoaded stores under "userData".
            UserData userData = new Gson().fromJson(cacheuserdata, UserData.class);
            // The cached JSON is assumed to contain a user object, since user is read without a
            // null check.
            UserData.UserEntity user = userData.getUser();
            if (!StringUtil.isEmpty(user.getUserHeadPicUrl())) {
                headerPicUrl = user.getUserHeadPicUrl();
                GlideUtil.loadImage(getActivity(), user.getUserHeadPicUrl(), headerIv, R.drawable.icon_intell_doctor_default);
            } else {
                headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_intell_doctor_default));
            }
        }

        // The cached header shown above is then replaced by UserInfoLoaded once the server
        // answers.
        subscribe(apiRequests.getUserInfo(userId),
                new UserInfoLoaded(this),
                new UserInfoError(this, getActivity())
        );

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takephoto:
                // Request code 0x100 routes the result to the camera branch of onActivityResult,
                // which reads the image from CameraUtil.getPhotoPath().
                startActivityForResult(CameraUtil.getTakePhotoIntent(), 0x100);
                break;
            case R.id.gallery:
                // The picker is pointed at the shared images, where the user's photos are.
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // The request code here is 1 + 152 = 153, which must match the gallery case in
                // onActivityResult.
                this.startActivityForResult(intent, SCANNIN_GREQUEST_CODE + 152);

                break;
            // Cancel does nothing but fall through to the dismiss below.
            case R.id.photodialog_cancle_btn:
                break;
            default:
                // Ids other than the three buttons return early, so alertDialog is not dismissed
                // for them.
                return;

        }
        alertDialog.dismiss();
    }

    /**
     * Path of the picked or captured image; it must be set before uploadHeadPic reads it.
     */
    String picPath;
    /**
     * URL that HeadPicUploaded receives from the upload and sends on in the profile update.
     */
    String uploadedPicUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 0x100:
                    String cameraImgPath = CameraUtil.getPhotoPath();

                    File picFile = new File(cameraImgPath);
                    // If the camera left no file at the expected path, no preview is shown and
                    // nothing is uploaded.
                    if (picFile.exists()) {
                        picPath = cameraImgPath;
                        BitmapFactory.Options option = new BitmapFactory.Options();


                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels, and the sample size below is computed from that width.
                        option.inJustDecodeBounds = true;

                        // 不返回图片实体,只是测量图片的宽高
                        String path = cameraImgPath;
                        BitmapFactory.decodeFile(path, option);// 此时返回bm为空

                        // 重新设置标志位,返回图片实体
                        option.inSampleSize = (int) (option.outWidth / 300f) > 0 ? (int) (option.outWidth / 300f) : 1;
                        // The sample size just set is outWidth / 300 truncated, with a minimum of
                        // 1. A 4000-pixel-wide photo gives 13, which the decoder may round down to
                        // a power of two, while a 250-pixel one gives 0 and so 1.
                        option.inJustDecodeBounds = false;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
                        // This bitmap is only an on-screen preview; the upload reads the original
                        // file through picPath.
                        headerIv.setImageBitmap(bitmap);
                        uploadHeadPic();
                    }
                    break;
                case SCANNIN_GREQUEST_CODE + 152:
                    if (intent != null) {
                        // The returned content Uri is resolved to a file path through the DATA
                        // column of the media store.
                        Uri uri = intent.getData();
                        String[] originalArray = new String[]{MediaStore.Images.ImageColumns.DATA};
                        Cursor cursor = getActivity().getContentResolver().query(uri, originalArray, null,
                                null, null);
                        String filePath = null;
                        // If several rows come back, the loop keeps the path from the last row.
                        if (cursor.moveToFirst()) {
                            do {
                                filePath = cursor
                                        .getString(cursor
                                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            } while (cursor.moveToNext());
                            // 释放资源
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                        // With no resolvable path, there is no preview and no upload.
                        if (!StringUtil.isEmpty(filePath)) {
                            picPath = filePath;
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, option);// 此时返回bm为空
                            // This uses the same rule as the camera branch: for example, a
                            // 1200-pixel-wide image gives a sample size of 4, and anything under
                            // 600 pixels wide gives 1.
                            option.inSampleSize = (int) (option.outWidth / 300f) > 0 ? (int) (option.outWidth / 300f) : 1;
                            option.inJustDecodeBounds = false;
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath, option);
                            headerIv.setImageBitmap(bitmap);
                            uploadHeadPic();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the file at picPath, which the caller must set first. On success, HeadPicUploaded
     * stores the returned URL in the user's profile.
     */
    private void uploadHeadPic() {

        // The service name and code both come from the UPLOADPIC enum constant; a failed upload
        // goes to the plain ErrorAction, so no profile update is sent.
        subscribe(apiRequests.uploadPic(picPath, UpLoadServiceEnmu.UPLOADPIC.getServiceName(), UpLoadServiceEnmu.UPLOADPIC.getServiceCode()),
                new HeadPicUploaded(this),
                new ErrorAction(getActivity()));
    }

    @Bind(R.id.noloin_ll)
    RelativeLayout nologin_rl;

    @OnClick(R.id.noloin_ll)
    void whennologin() {
        if(!CaiboApp.getInstance().isLogin()){
            gotoLogin();
        }
    }

    /**
     * This handles UpdateMessageEvent on the main thread by reloading the unread count. It is
     * skipped when there is no account, or when userId is still null or empty before the first
     * onResume.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        if (CaiboApp.getInstance().getCurrentAccount() != null && !TextUtils.isEmpty(userId)) {
            loadMessageNum(userId);
        }
    }

    @Bind(R.id.ptrframelayout)
    PtrFrameLayout mPtrFrameLayout;

    @Bind(R.id.no_login_tip)
    TextView nologintv;

    @OnClick(R.id.gototruename_tv)
    void clickTrueName() {
        if(CaiboApp.getInstance().isLogin()){
            openActivity(PersonalInfoActivity.class);
        }else{
            gotoLogin();
        }

    }

    @OnClick(R.id.customerservice_rl)
    void clickHotLine() {

        // Callback CustomerServiceChoice acts on the choice made in the service dialog.
        ShowServerDialog showServerDialog = new ShowServerDialog(getContext(), new CustomerServiceChoice(this));
        // The window attributes are read and set after show(), so the width applies to the window
        // that is already showing.
        showServerDialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = showServerDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        showServerDialog.getWindow().setAttributes(p);     //设置生效

    }

    @OnClick(R.id.personal_health_records_rl)
    void jumpToDangAn() {
        if(CaiboApp.getInstance().isLogin()){
            Intent intent = new Intent(getActivity(), DossiersListActviity.class);
            intent.putExtra("picurl", headerPicUrl);
            startActivity(intent);
        }else{
            gotoLogin();
        }

    }


    /**
     * Handles the unread count reply. "0000" means success and updates the badge text and
     * visibility; any other code shows the server's message as a toast.
     */
    static class UnreadCountLoaded implements Action1<MessageNoticeNo> {
        final PersonalCenterFragment fragment;

        UnreadCountLoaded(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(MessageNoticeNo messageNoticeNo) {
            if (messageNoticeNo.getCode().equals("0000")) {
                // A reply without a count counts as no unread messages.
                this.fragment.messageNum = messageNoticeNo.getData() != null ? messageNoticeNo.getData() : "0";
                // A count of "0" hides the badge, while the text below is still set.
                if (this.fragment.messageNum.equals("0")) {
                    this.fragment.tv_message_num.setVisibility(View.GONE);
                } else {
                    try {
                        if (this.fragment.messageNum != null) {
                            // A count that is not a number skips this block through the catch,
                            // leaving the badge's visibility unchanged, but the text is still
                            // written below.
                            int badgeCount = Integer.parseInt(this.fragment.messageNum);
                            this.fragment.tv_message_num.setVisibility(View.VISIBLE);
                            Log.i("PresonalCenter", "********" + ShortcutBadger.applyCount(this.fragment.getContext(), badgeCount) + "*********" + badgeCount);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Counts of up to two characters show as they are, so "7" shows as "7", while
                // "100" or more shows as "99+".
                if (this.fragment.messageNum.length() <= 2) {
                    this.fragment.tv_message_num.setText(this.fragment.messageNum);
                } else {
                    this.fragment.tv_message_num.setText("99+");
                }
                return;
            }
            this.fragment.showToast(messageNoticeNo.getMessage());
        }
    }

    /**
     * A failed unread-count request gets the base error handling only; the badge keeps its state.
     */
    static class UnreadCountError extends ErrorAction {
        final PersonalCenterFragment fragment;

        UnreadCountError(PersonalCenterFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
        }
    }

    /**
     * Pull-to-refresh starts only when the content is scrolled to the top. The user info reply,
     * UserInfoLoaded or UserInfoError, ends the refresh.
     */
    static class RefreshHandler implements PtrHandler {
        final PersonalCenterFragment fragment;

        RefreshHandler(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // This returns true only when the content view cannot scroll further up, so a pull in
            // the middle of the content scrolls it instead of refreshing.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.fragment.loadCouponCount();
            this.fragment.loadUserInfo();
            this.fragment.loadMessageNum(this.fragment.userId);
        }
    }

    /**
     * On code "0000" with a non-empty count, a count of "3" becomes "3张". Any other reply leaves
     * the previous text.
     */
    static class CouponCountLoaded implements Action1<CouponsData> {
        final PersonalCenterFragment fragment;

        CouponCountLoaded(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(CouponsData couponsData) {
            if (couponsData.getCode().equals("0000") && !StringUtil.isEmpty(couponsData.getData().getCount())) {
                this.fragment.tv_voucher_num.setText(couponsData.getData().getCount() + "张");
            }
        }
    }

    /**
     * It does not call the ErrorAction super method, so a failed coupon request only shows "0张"
     * and gets none of the base error handling.
     */
    static class CouponCountError extends ErrorAction {
        final PersonalCenterFragment fragment;

        CouponCountError(PersonalCenterFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void call(Throwable throwable) {
            this.fragment.tv_voucher_num.setText("0张");
        }
    }

    /**
     * Handles the user info reply. It ends the pull-to-refresh, and on "0000" it caches the reply,
     * updates the balance, header and name views, and writes some fields to userInfoDao.
     */
    static class UserInfoLoaded implements Action1<UserData> {
        final PersonalCenterFragment fragment;

        UserInfoLoaded(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(UserData userData) {
            // Refresh ends before the code check, so the spinner also stops on a non-"0000" reply.
            this.fragment.mPtrFrameLayout.refreshComplete();
            if (userData.getCode().equals("0000")) {
                Gson gson = new Gson();
                // The JSON stored here is what loadUserInfo reads back under "userData" the next
                // time the screen loads.
                ACache.get(this.fragment.getActivity()).put("userData", gson.toJson(userData));
                UserData.UserEntity user = userData.getUser();
                if (!StringUtil.isEmpty(user.getUserValidFee())) {
                    // The balance goes through Double.valueOf and the "0.0" pattern, so "12.34"
                    // shows as "¥ 12.3" and "5" as "¥ 5.0". A non-numeric value throws here.
                    this.fragment.myAccountFee.setText("\u00a5 " + new DecimalFormat("0.0").format(Double.valueOf(user.getUserValidFee())));
                }
                this.fragment.myAccountFee.setVisibility(StringUtil.isEmpty(user.getUserValidFee()) ? View.GONE : View.VISIBLE);
                if (StringUtil.isEmpty(user.getUserHeadPicUrl())) {
                    this.fragment.headerIv.setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.icon_intell_doctor_default));
                } else {
                    this.fragment.headerPicUrl = user.getUserHeadPicUrl();
                    GlideUtil.loadImage(this.fragment.getActivity(), user.getUserHeadPicUrl(), this.fragment.headerIv, R.drawable.icon_intell_doctor_default);
                }
                // Status "0" shows the info prompt and hides the name. Status "2" hides the prompt
                // and shows the nickname, falling back to the real name and then to "[昵称]". Any
                // other status, or an empty one, leaves these views as they were.
                if (StringUtil.isEmpty(user.getUserStatus()) || !user.getUserStatus().equals("0")) {
                    if ("2".equals(user.getUserStatus())) {
                        this.fragment.gotoTrueNameTv.setVisibility(View.GONE);
                        if (StringUtil.isEmpty(user.getNickName())) {
                            if (StringUtil.isEmpty(user.getUserRealName())) {
                                this.fragment.usernameTv.setText("[昵称]");
                            } else {
                                this.fragment.usernameTv.setText(user.getUserRealName());
                            }
                        } else {
                            this.fragment.usernameTv.setText(user.getNickName());
                        }
                        this.fragment.usernameTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.fragment.tv_true_name.setText("完善信息");
                    this.fragment.gotoTrueNameTv.setVisibility(View.VISIBLE);
                    this.fragment.usernameTv.setVisibility(View.GONE);
                }
                // The local record is keyed by the current account's userId, which this line reads
                // without a null check.
                ContentValues values = new ContentValues();
                values.put("true_name", user.getUserRealName());
                values.put("userIdCardNo", user.getUserIdCardNo());
                values.put("userStatus", user.getUserStatus());
                this.fragment.userInfoDao.update(CaiboApp.getInstance().getCurrentAccount().userId, values);
            }
        }
    }

    /**
     * Unlike the unread count error, this one also ends the pull-to-refresh after the base
     * handling.
     */
    static class UserInfoError extends ErrorAction {
        final PersonalCenterFragment fragment;

        UserInfoError(PersonalCenterFragment fragment, Context context) {
            super(context);
            this.fragment = fragment;
        }

        @Override
        public void call(Throwable throwable) {
            super.call(throwable);
            this.fragment.mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Only taskId 100 acts: it opens the online service page for a logged-in user and sends others
     * to login. Every taskId returns true.
     */
    static class CustomerServiceChoice implements IRespCallBack {
        final PersonalCenterFragment fragment;

        CustomerServiceChoice(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onResult(int taskId, Object... params) {
            if (taskId == 100) {
                if (PersonalCenterFragment.isLogin()) {
                    Intent intent = new Intent(this.fragment.getActivity(), WebviewCanGoBackActivity.class);
                    intent.putExtra("h5_url", "http://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
                    intent.putExtra("servetitle", "在线客服");
                    this.fragment.startActivity(intent);
                } else {
                    this.fragment.gotoLogin();
                }
            }
            return true;
        }
    }

    /**
     * Shows the server's message whatever the result code, then reloads the user info so the
     * header shows the stored picture.
     */
    static class ProfileUpdated implements Action1<BaseData> {
        final PersonalCenterFragment fragment;

        ProfileUpdated(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(BaseData baseData) {
            this.fragment.showToast(baseData.getMessage());
            this.fragment.loadUserInfo();
        }
    }

    /**
     * Stores the uploaded picture URL as the user's head picture and leaves the other profile fields
     * empty. ProfileUpdated then reloads user info.
     */
    static class HeadPicUploaded implements Action1<UploadPicData> {
        final PersonalCenterFragment fragment;

        HeadPicUploaded(PersonalCenterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(UploadPicData uploadPicData) {
            // The URL is kept on the fragment and sent as the sixth argument of the profile
            // update; all the other profile arguments are empty strings.
            this.fragment.uploadedPicUrl = uploadPicData.getUrl();
            this.fragment.subscribe(this.fragment.apiRequests.updateUserInfo(this.fragment.userId, "", "", "", "", this.fragment.uploadedPicUrl, "", "", "", ""), new ProfileUpdated(this.fragment), new ErrorAction(this.fragment.getActivity()));
        }
    }
}
