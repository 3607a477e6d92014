/*
 * Hosts the app's main screen, where four radio tabs switch between fragments that are made on
 * first use and are then hidden or shown, never replaced. onCreate sets up the image loader, the
 * update image and the tab listener. It then asks the server about an update, which may offer a
 * download through DownloadManager, and it parses bundled data on a background thread. Push
 * messages arrive either as a ShowAlertEvnet or as the intent read in onResume, and both go
 * through handlePushIntent. That method plays a sound, updates the unread badge and opens a dialog
 * whose buttons lead to order, question or login screens. onNewIntent stores each new intent so
 * that onResume sees it.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.PreHomeData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.VersionUpdateDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragmentNew;
import com.sylevo.cp365.ui.fragment.InquiryFragmentNew;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.VisitDoorFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MGPatchDownloadUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;

/**
 * Serves as banner listener for both home fragment types, so a banner tap in either one switches
 * to the visit-door tab.
 */
public class MainActivity extends BaseActivity implements BaseActivity.Freash, HomeFirstPageFragmentNew.OnBannarSelectListener, HomeFirstPageFragment.OnBannarSelectListener {
    public static final String TAG = LogUtils.makeLogTag(MainActivity.class);
    /**
     * Root of the app folder on external storage; only the image cache below it is created here.
     */
    private static final File appDataDir = new File(Environment.getExternalStorageDirectory() + "/doctorcareforuser");
    private static final File imageCacheDir;
    /**
     * Static, so the last back-press time outlives this instance within the process; starting at 0
     * makes the first press always show the hint.
     */
    private static long lastBackPressTime = 0L;

    static {
        imageCacheDir = new File(appDataDir, ".imageloaderCache");
    }

    @Bind(R.id.maintab_rgroup)
    RadioGroup mGroup;
    @Bind(R.id.maintab_rbtn_home)
    RadioButton rbtn_home;
    @Bind(R.id.maintab_rbtn_todoor)
    RadioButton rbtn_todoor;
    @Bind(R.id.maintab_rbtn_inquiry)
    RadioButton btn_inquiry;
    @Bind(R.id.maintab_rbtn_mine)
    RadioButton rbtn_mine;
    @Bind(R.id.update_img)
    ImageView updateImg;

    /**
     * Each tab fragment stays null until its tab is first chosen and is reused after that, so it
     * keeps its state across tab switches.
     */
    HomeFirstPageFragmentNew homeFragment;
    VisitDoorFragment visitDoorFragment;
    InquiryFragmentNew inquiryFragment;
    PersonalCenterFragment personalCenterFragment;
    /**
     * The fragment now on screen; switchFragment hides it before showing another one.
     */
    Fragment currentFragment;

    VersionUpdateDialog versionUpdateDialog;
    /**
     * True only while the home tab is chosen; each tab change also calls invalidateOptionsMenu so
     * the menu can be rebuilt.
     */
    boolean homeTabSelected = true;

    /**
     * Refreshed from the current user in onResume; it keeps its previous value, empty at first,
     * while no user is logged in.
     */
    private String userId = "";
    /**
     * Starts as an empty object and is replaced by DataThread once the bundled JSON is parsed.
     */
    PreHomeData preHomeData = new PreHomeData();
    String pendingStringK = "", pendingStringM = "",
            pendingStringN = "";
    private String pendingId = "";
    /**
     * Set only for an isUpdate "2" reply; actionId -1 then finishes the activity, while actionId 0
     * clears the flag first.
     */
    boolean isForceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This flag is written again every time the main screen is created.
        CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);
        MGPatchDownloadUtil mgPatchDownloadUtil = new MGPatchDownloadUtil(this);
        mgPatchDownloadUtil.checkPatch();
        Uri.parse("file:///res/assets/ql_ic_launcher.png");
        FileProvider fileProvider = new FileProvider();
        // The loader is a process-wide singleton, so only the first main screen configures it and
        // later instances reuse that setup.
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(false).cacheOnDisk(true).build();
            // Three loader threads at lowered priority, newest request first (LIFO), one size per
            // image in memory and a weak memory cache the system may reclaim.
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .defaultDisplayImageOptions(defaultOptions)
                    .threadPoolSize(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .memoryCache(new WeakMemoryCache())
                    .writeDebugLogs();
            // The disk cache needs its folder to exist; mkdirs also creates the app folder above
            // it.
            if (!imageCacheDir.exists()) {
                imageCacheDir.mkdirs();
            }
            config.diskCache(new UnlimitedDiscCache(imageCacheDir));
            ImageLoaderConfiguration configuration = config.build();
            ImageLoader.getInstance().init(configuration);
        }
        // The image is hidden only when an update was recorded and no new answer is flagged.
        // Example: hasupdate true and key_isnewanswer at its default "1" gives GONE; once a push
        // sets it to "0" the image shows. onResume repeats this check.
        if ((CaiboSetting.getBoolean(this, "hasupdate") && !CaiboSetting.getString(this, "key_isnewanswer", "1").equals("0"))) {
            updateImg.setVisibility(View.GONE);
        } else {
            updateImg.setVisibility(View.VISIBLE);
        }
        // Each case records whether home is chosen, rebuilds the menu, makes the tab's fragment on
        // first use and shows it; ids not listed are ignored.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.maintab_rbtn_home:
                        homeTabSelected = true;
                        invalidateOptionsMenu();
                        if (homeFragment == null)
                            homeFragment = new HomeFirstPageFragmentNew();
                        switchFragment(homeFragment);
                        break;
                    case R.id.maintab_rbtn_inquiry:
                        homeTabSelected = false;
                        invalidateOptionsMenu();
                        if (inquiryFragment == null)
                            inquiryFragment = new InquiryFragmentNew();
                        switchFragment(inquiryFragment);
                        break;
                    case R.id.maintab_rbtn_todoor:
                        homeTabSelected = false;
                        invalidateOptionsMenu();
                        if (visitDoorFragment == null)
                            visitDoorFragment = new VisitDoorFragment();
                        switchFragment(visitDoorFragment);
                        break;

                    case R.id.maintab_rbtn_mine:
                        homeTabSelected = false;
                        invalidateOptionsMenu();
                        if (personalCenterFragment == null)
                            personalCenterFragment = new PersonalCenterFragment();
                        switchFragment(personalCenterFragment);
                        break;
                    default:
                        break;
                }
            }
        });
        // Coming after the listener is set, this check reaches the listener, which adds and shows
        // the home fragment.
        rbtn_home.setChecked(true);
        //从其他页面跳转
        Intent intent = getIntent();
        // A FragmentId of "1" opens the mine tab instead; any other value leaves home chosen. The
        // extra is not cleared here, so onResume sees it as well and then resets it to "0".
        String fragmentID = intent.getStringExtra("FragmentId");
        if (!StringUtil.isEmpty(fragmentID)) {
            if (fragmentID.equals("1")) {
                rbtn_mine.setChecked(true);
            }
        }
        // An order_payment type checks home again; this runs after the FragmentId test, so when
        // both extras are present home wins.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if ("order_payment".equals(getIntent().getStringExtra("type"))) {
                rbtn_home.setChecked(true);
            }
        }
        // Reset before each check so that only a forced-update reply raises it.
        isForceUpdate = false;
        // The reply's isUpdate picks the path: "0" records an update without a dialog, "2" shows a
        // dialog that cannot be cancelled, and any other value shows an optional dialog unless
        // that version was ignored.
        bindObservable(mAppClient.checkUpdate("1.40"), new Action1<UpdateData>() {
            @Override
            public void call(final UpdateData data) {
                // A null reply does nothing, and a code other than "0000" only shows a failure
                // toast.
                if (data != null) {
                    if (data.getCode().equals("0000")) {
                        if (data.getIsUpdate().equals("0")) {
                            if (!CaiboSetting.getString(MainActivity.this, "key_isnewanswer", "1").equals("0")) {
                                updateImg.setVisibility(View.GONE);
                            } else {
                                updateImg.setVisibility(View.VISIBLE);
                            }
                            // Remembered so that onCreate and onResume hide the image until a
                            // later check stores false.
                            CaiboSetting.putBoolean(MainActivity.this, "hasupdate", true);
                        } else if (data.getIsUpdate().equals("2")) {
                            // Raised before the dialog is built so its actionId -1 branch knows to
                            // finish the activity.
                            isForceUpdate = true;
                            // Numbers the info lines from 1: two lines "a" and "b" become
                            // "1.a\n2.b\n"; with no info the dialog body is empty.
                            StringBuilder stringBuilder = new StringBuilder("");
                            if (data.getInfo() != null) {
                                int i = 0;
                                for (UpdateData.UpdateInfo updateInfo : data.getInfo()) {
                                    i++;
                                    stringBuilder.append(i).append(".");
                                    stringBuilder.append(updateInfo.getLine()).append("\n");
                                }
                            }
                            // actionId 0 starts the download and actionId -1 dismisses the dialog;
                            // the callback returns true in both cases.
                            versionUpdateDialog = new VersionUpdateDialog(MainActivity.this, new IRespCallBack() {
                                @Override
                                public final boolean onResult(int actionId, Object... params) {
                                    if (actionId == 0) {
                                        if (data.getIsUpdate().equals("2")) {
                                            isForceUpdate = false;
                                        }
                                        versionUpdateDialog.dismiss();
                                        // Takes the text after the last slash as the file name:
                                        // ".../app.apk" gives "app.apk"; with no slash lastIndexOf
                                        // is -1, so the whole address is used.
                                        String filename = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sylevo");
                                        File downloadFile = new File(file, filename);
                                        // A file left at the same path by an earlier download is
                                        // deleted before the new request targets that path.
                                        if (downloadFile.exists()) {
                                            downloadFile.delete();
                                        } else {
                                            // The download makes the file itself; it needs only the folder.
                                            file.mkdirs();
                                        }
                                        // The system service downloads in the background to
                                        // Downloads/sylevo with the package mime type and posts a
                                        // notification when done; nothing here installs the file.
                                        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sylevo/" + filename);
                                        request.setMimeType("application/vnd.android.package-archive");
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        downloadManager.enqueue(request);
                                    } else if (actionId == -1) {
                                        if (data.getIsUpdate().equals("1")) {
                                            CaiboSetting.putString(MainActivity.this, "isignoreversion", data.getVersion());
                                        }
                                        versionUpdateDialog.dismiss();
                                        // With a forced update, actionId -1 closes the main screen
                                        // instead of leaving it open.
                                        if (isForceUpdate) finish();
                                    }
                                    return true;
                                }
                            }, data.getTitle(), stringBuilder.toString());

                            // Not cancelable, so back or an outside tap cannot close it; only the
                            // dialog's two actions can.
                            versionUpdateDialog.setCancelable(false);
                            versionUpdateDialog.show();
                        } else {
                            // Any other isUpdate value clears the flag and shows the image, which
                            // stays visible until a later check returns "0".
                            CaiboSetting.putBoolean(MainActivity.this, "hasupdate", false);
                            updateImg.setVisibility(View.VISIBLE);
                            StringBuilder stringBuilder = new StringBuilder("");
                            if (data.getInfo() != null) {
                                int i = 0;
                                for (UpdateData.UpdateInfo updateInfo : data.getInfo()) {
                                    i++;
                                    stringBuilder.append(i).append(".");
                                    stringBuilder.append(updateInfo.getLine()).append("\n");
                                }
                            }
                            // After actionId -1 on an isUpdate "1" reply the version is stored as
                            // isignoreversion; a later reply with that same version skips the
                            // dialog, while any other version shows it.
                            if (!CaiboSetting.getString(MainActivity.this, "isignoreversion", "").equals(data.getVersion())) {
                                versionUpdateDialog = new VersionUpdateDialog(MainActivity.this, new IRespCallBack() {
                                    @Override
                                    public final boolean onResult(int actionId, Object... params) {
                                        if (actionId == 0) {
                                            if (data.getIsUpdate().equals("2")) {
                                                isForceUpdate = false;
                                            }
                                            versionUpdateDialog.dismiss();
                                            String filename = data.getAdd().substring(data.getAdd().lastIndexOf("/") + 1);
                                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sylevo");
                                            File downloadFile = new File(file, filename);
                                            if (downloadFile.exists()) {
                                                downloadFile.delete();
                                            } else {
                                                // The download makes the file itself; it needs only the folder.
                                                file.mkdirs();
                                            }
                                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.getAdd()));
                                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sylevo/" + filename);
                                            request.setMimeType("application/vnd.android.package-archive");
                                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                            downloadManager.enqueue(request);
                                        } else if (actionId == -1) {
                                            if (data.getIsUpdate().equals("1")) {
                                                CaiboSetting.putString(MainActivity.this, "isignoreversion", data.getVersion());
                                            }
                                            versionUpdateDialog.dismiss();
                                        }
                                        return true;
                                    }
                                }, data.getTitle(), stringBuilder.toString());
                                // Unlike the forced path, setCancelable is not called before
                                // showing.
                                versionUpdateDialog.show();
                            }
                        }
                    } else {
                        showToast("检测失败");
                    }
                }
            }
        }, new ErrorAction(this) {
            // This override replaces ErrorAction's own handling, so a failed check shows nothing
            // and leaves the image as set earlier.
            @Override
            public void call(Throwable throwable) {
                // errors of the update check are ignored
            }
        });
        // When isOPen reports false for this context, showOpenGps is called on every creation of
        // the main screen.
        if (!isOPen(this)) {
            showOpenGps(MainActivity.this);
        }
        // Parsing runs off the main thread, so reading the raw resource does not hold up onCreate.
        new DataThread().start();

    }

    /**
     * Handles one push carried as intent extras. Without a message extra it does nothing.
     * Otherwise it sends a receipt and plays a sound. With no uri it then shows a plain alert;
     * with a uri it parses the uri as JSON, marks the message read, updates the badge and opens a
     * dialog whose confirm button routes by msg_type and orderType.
     */
    private void handlePushIntent(final Intent params) {
        String message = params.getStringExtra("message");
        String title = params.getStringExtra("title");
        String notifyId = params.getStringExtra("packetId");
        String channel = params.getStringExtra("from");
        String content = params.getStringExtra("message");
        String createtime = params.getStringExtra("createTime");
        final String uriString = params.getStringExtra("uri");
        if (message != null) {
            // The receipt pairs packetId with the from extra and is sent before anything is shown.
            ServiceManager serviceManager = new ServiceManager(MainActivity.this);
            serviceManager.sendReceipt(notifyId, channel);
            // create can return null, in which case no sound plays; the completion listener
            // releases each player so every push frees its own instance.
            MediaPlayer mediaPlayer = MediaPlayer.create(MainActivity.this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.duanxin));
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
            // A missing or empty uri leaves nothing to route to, so only showAlert runs.
            if (uriString == null || uriString.length() == 0) {
                showAlert(message, title);
            } else {
                Gson gson = new Gson();
                gson.toJson(new ArrayList());
                // A raw HashMap keeps Gson's default value types, which is why every value below
                // is read through toString.
                HashMap mymap = gson.fromJson(uriString, HashMap.class);

                // Reports msg_id as read; the reply is ignored and failures go to ErrorAction.
                AppClient.getInstance().subscribe(AppClient.getInstance().readMessage(mymap.get("msg_id") + ""), MainActivity.this, new Action1() {
                    @Override
                    public void call(Object data) {
                    }
                }, new ErrorAction(this));
                // The badge and account changes below happen at once, before the user answers the
                // dialog.
                if (mymap.get("msg_type") != null) {

                    try {
                        if (mymap.get("unreadMessages") != null) {
                            // Gson reads a JSON number as a double ("3.0"); a quoted count stays "3".
                            int count = (int) Double.parseDouble(mymap.get("unreadMessages").toString());
                            // The same count goes to the launcher badge and, through
                            // UpdateMessageEvent, to any subscriber.
                            boolean result = ShortcutBadger.applyCount(MainActivity.this, count);
                            EventBus.getDefault().post(new UpdateMessageEvent(count));
                            Log.i(TAG, "###############" + result + "+++++++++++" + count);
                        }
                    } catch (NumberFormatException e) {
                        // A count that is not a number only prints the trace; the msg_type
                        // handling below still runs.
                        e.printStackTrace();
                    }
                    String m = mymap.get("msg_type").toString();
                    if (m.equals("system002") || m.equals("system003")) {
                        // Both codes log out immediately; either dialog button then opens the
                        // login screen.
                        CaiboApp.getInstance().logout();
                    }
                    if (m.equals("system005")) {
                        // Posted without a count, unlike the badge update above.
                        EventBus.getDefault().post(new UpdateMessageEvent());
                    }
                }
                // Uses currActivity as the dialog's context rather than this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(currActivity)
                        .setTitle(TextUtils.isEmpty(title) ? "" : title)
                        .setMessage(message)
                        .setPositiveButton(R.string.common_confirm,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                        Gson gson = new Gson();
                                        // Each key that is missing falls back to an empty string
                                        // below, so the comparisons never see null.
                                        HashMap mymap = gson.fromJson(uriString, HashMap.class);
                                        String orderType = "";
                                        if (mymap.get("orderType") != null) {
                                            orderType = mymap.get("orderType").toString();
                                        }
                                        String msgType = "";
                                        String msgId = "";
                                        if (mymap.get("msg_id") != null) {
                                            msgId = mymap.get("msg_id").toString();
                                        }
                                        if (mymap.get("msg_type") != null) {
                                            msgType = mymap.get("msg_type").toString();
                                        }
                                        final String orderId = mymap.get("orderId") != null ? mymap.get("orderId").toString() : "";
                                        String url = "";
                                        if (mymap.get("url") != null) {
                                            url = mymap.get("url").toString();
                                        }
                                        // The order of tests matters: msg_type patient010, 011,
                                        // 017 and 016 are tried first, then orderType, then the
                                        // remaining msg_type codes; a message matching none only
                                        // closes the dialog.
                                        if (msgType.equals("patient010") || msgType.equals("patient011")) {
                                            Intent addbloodsuger = new Intent(MainActivity.this, MedicineDeliverDetailActivity.class);
                                            addbloodsuger.putExtra("orderid", orderId);
                                            startActivity(addbloodsuger);
                                        } else if (msgType.equals("patient017")) {
                                            // Posted before the order fetch, so it goes out even
                                            // when the fetch fails or orderId is empty.
                                            EventBus.getDefault().post(new UpdateMessageEvent(999));
                                            if (orderId.length() > 0) {
                                                // The waiting dialog opened here is closed first
                                                // thing in the reply callback.
                                                showDialog("获取定单详情");
                                                if ("1.0".equals("1.0")) {
                                                    bindObservable(mAppClient.getOrderDetail(orderId, "0"),
                                                            new Action1<MakeAppointmentDetailData>() {
                                                                @Override
                                                                public void call(MakeAppointmentDetailData data) {
                                                                    closeDialog();
                                                                    // roleType picks the screen: "003"
                                                                    // MGRegistrationOrderActivity, "001" and "006"
                                                                    // OrderDetailActivity, "002"
                                                                    // NurseOrderDetailActivity, "004" and "005"
                                                                    // HyOrderNewActivity, "011"
                                                                    // TzMedicallyExamineOrderDetailsActivity; any other
                                                                    // type opens nothing.
                                                                    if (data.getCode().equals("0000")) {
                                                                        String type = data.getData().getRoleType();
                                                                        if (type.equals("003")) {
                                                                            Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("001")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("002")) {
                                                                            Intent intent = new Intent(MainActivity.this, NurseOrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("004") || type.equals("005")) {
                                                                            Intent intent = new Intent(MainActivity.this, HyOrderNewActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("006")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("011")) {
                                                                            // When that screen is already in front, event 666 is
                                                                            // posted instead of stacking a second copy.
                                                                            if(currActivity instanceof TzMedicallyExamineOrderDetailsActivity){
                                                                                EventBus.getDefault().post(new UpdateMessageEvent(666));
                                                                            }else{
                                                                                Intent intent = new Intent(MainActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                                                                intent.putExtra("orderid", orderId);
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // A code other than "0000" shows the server's
                                                                        // message; the waiting dialog is already closed by
                                                                        // then.
                                                                        showToast(data.getMessage());
                                                                    }
                                                                }
                                                            }, new ErrorAction(MainActivity.this));
                                                } else if ("1.0".equals("0.0")) {
                                                    closeDialog();
                                                }
                                            }
                                        } else if (msgType.equals("patient016")) {
                                            // Same lookup as patient017, but no event is posted
                                            // first.
                                            if (orderId.length() > 0) {
                                                showDialog("获取定单详情");
                                                if ("1.0".equals("1.0")) {
                                                    bindObservable(mAppClient.getOrderDetail(orderId, "0"),
                                                            new Action1<MakeAppointmentDetailData>() {
                                                                @Override
                                                                public void call(MakeAppointmentDetailData data) {
                                                                    closeDialog();
                                                                    if (data.getCode().equals("0000")) {
                                                                        String type = data.getData().getRoleType();
                                                                        if (type.equals("003")) {
                                                                            Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("001")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("002")) {
                                                                            Intent intent = new Intent(MainActivity.this, NurseOrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("004") || type.equals("005")) {
                                                                            Intent intent = new Intent(MainActivity.this, HyOrderNewActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("006")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("011")) {
                                                                            if(currActivity instanceof TzMedicallyExamineOrderDetailsActivity){
                                                                                EventBus.getDefault().post(new UpdateMessageEvent(666));
                                                                            }else{
                                                                                Intent intent = new Intent(MainActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                                                                intent.putExtra("orderid", orderId);
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        showToast(data.getMessage());
                                                                    }
                                                                }
                                                            }, new ErrorAction(MainActivity.this));
                                                } else if ("1.0".equals("0.0")) {
                                                    closeDialog();
                                                }
                                            }
                                        } else if (orderType.equals("1.0")) {
                                            // orderType values are compared in their double form
                                            // because numbers in uri arrive that way; "1.0" runs
                                            // the same order lookup.
                                            if (orderId.length() > 0) {
                                                showDialog( "获取定单详情");
                                                if (orderType.equals("1.0")) {
                                                    bindObservable(mAppClient.getOrderDetail(orderId, "0"),
                                                            new Action1<MakeAppointmentDetailData>() {
                                                                @Override
                                                                public void call(MakeAppointmentDetailData data) {
                                                                    closeDialog();
                                                                    if (data.getCode().equals("0000")) {
                                                                        String type = data.getData().getRoleType();
                                                                        if (type.equals("003")) {
                                                                            Intent intent = new Intent(getApplicationContext(), MGRegistrationOrderActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("001")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("002")) {
                                                                            Intent intent = new Intent(MainActivity.this, NurseOrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("004") || type.equals("005")) {
                                                                            Intent intent = new Intent(MainActivity.this, HyOrderNewActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("006")) {
                                                                            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
                                                                            intent.putExtra("orderid", orderId);
                                                                            startActivity(intent);
                                                                        } else if (type.equals("011")) {
                                                                            if(currActivity instanceof TzMedicallyExamineOrderDetailsActivity){
                                                                                EventBus.getDefault().post(new UpdateMessageEvent(666));
                                                                            }else{
                                                                                Intent intent = new Intent(MainActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                                                                                intent.putExtra("orderid", orderId);
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        showToast(data.getMessage());
                                                                    }
                                                                }
                                                            }, new ErrorAction(MainActivity.this));
                                                } else if (orderType.equals("0.0")) {
                                                    closeDialog();
                                                }
                                            }
                                        } else if (orderType.equals("0.0")) {
                                            Intent intent = MyOnlineAskListActivity.newIntent(MainActivity.this);
                                            startActivity(intent);
                                        } else if (orderType.equals("9.0") || orderType.equals("9")) {
                                            // Accepting both "9.0" and "9" covers orderType sent
                                            // as a number or as a string; setting key_isnewanswer
                                            // to "0" makes updateImg visible at the next check.
                                            CaiboSetting.putString(MainActivity.this, "key_isnewanswer", "0");
                                            Intent intent = MyOnlineAskListActivity.newIntent(MainActivity.this);
                                            startActivity(intent);
                                        } else if (msgType.equals("system002") || msgType.equals("system003")) {
                                            // Reached only when no earlier branch matched, so a
                                            // login redirect is skipped when orderType is also one
                                            // of the handled values.
                                            Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                            startActivity(intent);
                                        } else if (msgType.equals("system004")) {
                                            Intent intent = MyOnlineAskListActivity.newIntent(MainActivity.this);
                                            startActivity(intent);
                                        } else if (msgType.equals("patient012")) {
                                            // Opens the pedometer only for a logged-in user;
                                            // otherwise nothing happens.
                                            if (isLogin()) {
                                                Intent addmeasure = new Intent(MainActivity.this, PedometerActivity.class);
                                                startActivity(addmeasure);
                                            }
                                        } else if (orderType.equals("7") || orderType.equals("7.0")) {
                                            // url is empty when the key is missing, and the web
                                            // screen receives it as h5_url.
                                            Intent commonWeb = new Intent(MainActivity.this, WebviewCanGoBackActivity.class);
                                            commonWeb.putExtra("h5_url", url);
                                            commonWeb.putExtra("title", "在线问诊");
                                            startActivity(commonWeb);
                                        }
                                    }
                                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Cancel redirects only for system002 and system003, matching the
                                // logout done when the push arrived.
                                dialogInterface.dismiss();
                                Gson gson = new Gson();
                                HashMap mymap = gson.fromJson(uriString, HashMap.class);
                                if (mymap.get("msg_type") != null) {
                                    String m = mymap.get("msg_type").toString();
                                    if (m.equals("system002") || m.equals("system003")) {
                                        Intent intent = new Intent(MainActivity.this, MGNewLoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                builder.show();
            }
        }
    }

    /**
     * Shows a fragment in main_content by hiding the current one, then adding the new one on first
     * use or showing it on later uses. Because nothing is removed, each fragment keeps its view
     * and state. Passing the fragment already shown does nothing, and currentFragment is updated
     * before commit, which runs asynchronously.
     */
    private void switchFragment(Fragment fragment) {
        if (currentFragment == null || currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (!fragment.isAdded()) {
                LogUtils.debug(TAG, "add fragment " + fragment);
                ft.add(R.id.main_content, fragment);
            } else {
                LogUtils.debug(TAG, "show fragment " + fragment);
                ft.show(fragment);
            }
            currentFragment = fragment;
            ft.commit();
        }
    }

    /**
     * Required by BaseActivity.Freash; this screen has nothing to reload here.
     */
    @Override
    public final void refreshData() {

    }

    /**
     * Switches first and then checks rbtn_todoor; the listener fired by that check finds the
     * fragment already current, so it only resets the flag and the menu.
     */
    @Override
    public final void onBannerClick() {
        homeTabSelected = false;
        if (visitDoorFragment == null)
            visitDoorFragment = new VisitDoorFragment();
        switchFragment(visitDoorFragment);
        rbtn_todoor.setChecked(true);
    }

    /**
     * A banner skip is handled exactly like a click.
     */
    @Override
    public final void onBannerSkip() {
        onBannerClick();
    }

    /**
     * Runs the base handling, then hides ll_network_error, so this screen never keeps that error
     * view visible.
     */
    @Override
    public <T> void handleNetworkError(Throwable throwable, Observable<T> observable, Action1<T> onNexts, Action1<Throwable> onErrors) {
        super.handleNetworkError(throwable, observable, onNexts, onErrors);
        ll_network_error.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, which handlePushIntent
     * needs because it builds dialogs and plays sound.
     */
    public void onEventMainThread(ShowAlertEvnet event) {
        handlePushIntent(event.getIntent());
    }

    /**
     * Reloads the home services and banner; the event is dropped while homeFragment is null.
     */
    public void onEventMainThread(FreshHomeListEvent event) {
        if (homeFragment != null) {
            homeFragment.initServiceLists();
            homeFragment.loadBannerData();
        }
    }

    /**
     * Back needs two presses within 2 seconds to exit. Example: a first press at 10,000 ms shows
     * the hint and stores that time; a second press at 11,500 ms is 1,500 ms later, not over
     * 2,000, so the activity finishes and System.exit ends the process. Other keys go to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                showToast(getString(R.string.double_click_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    /**
     * Stores the new intent so that onResume, which runs next, reads its extras instead of those
     * of the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppClient.getInstance().refresh();
        // userId keeps its previous value when no user is logged in.
        if (CaiboApp.getInstance().getCurrentUser() != null)
            userId = CaiboApp.getInstance().getCurrentUser().userId;
        if ((CaiboSetting.getBoolean(this, "hasupdate") && !CaiboSetting.getString(this, "key_isnewanswer", "1").equals("0"))) {
            updateImg.setVisibility(View.GONE);
        } else {
            updateImg.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        // After switching to the mine tab the extra is overwritten with "0", so later resumes with
        // the same intent stay on whatever tab was chosen.
        if (intent != null && intent.getStringExtra("FragmentId") != null && intent.getStringExtra("FragmentId").equals("1")) {
            mGroup.check(R.id.maintab_rbtn_mine);
            intent.putExtra("FragmentId", "0");
        } else if (intent != null && intent.hasExtra("message") && intent.hasExtra("title") && intent.hasExtra("uri")
                && intent.hasExtra("formNotification") && intent.getBooleanExtra("formNotification", false)) {
            // A notification push is handled only once: all four extras must be present with
            // formNotification true, and the flag is set to false afterwards.
            handlePushIntent(intent);
            intent.putExtra("formNotification", false);
        }
    }

    /**
     * Loads the bundled predata JSON into preHomeData. Any failure, including the log line when
     * the hot service list has fewer than two entries, only prints the trace. Because the
     * assignment comes before the log line, a failing log line still keeps the parsed data.
     */
    class DataThread extends Thread {
        public void run() {
            Gson gson = new Gson();
            InputStream is = getApplication().getResources().openRawResource(R.raw.predata);
            try {
                preHomeData = gson.fromJson(StringUtil.readStream(is), PreHomeData.class);
                Log.i("cacleData", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + preHomeData.getHomeData().getHotService().get(1).getDescrip());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
