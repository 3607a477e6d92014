/*
 * Shares a service page link to WeChat friends, WeChat moments, QQ or Qzone. The constructors
 * chain down to the last one, which inflates the layout, wires the buttons, and builds the default
 * target URL, summary and description from the current account and serviceName. The outer
 * constructors then overwrite the title, description, URL or bitmap wherever the caller supplied
 * one. Each share button shares and then dismisses the dialog, while cancel asks the callback
 * first. WeChat shares use a bitmap that is either passed in or decoded from a drawable on first
 * use.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderGreenActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.mingyi_guahao_doctorunion1.demander.wxapi.wxutil.WeixinUtil;

import java.util.ArrayList;

public class ShareToWhereDialog extends BaseDialog implements View.OnClickListener{
    private IRespCallBack callback;

    // 联网url
    private String imageUrl = "http://m.homecare.example/images/fx200.png";
    String shareText = "";
    String imagePath = "";
    /**
     * Read only by the Qzone branch, which puts a fixed host in front of a value that lacks an
     * http start. The built targetUrl is not used there.
     */
    public String shareUrl = "";

    Context context;
    Activity activity;
    /**
     * Null until the bitmap constructor sets it or the first WeChat share decodes the icon.
     */
    Bitmap shareBitmap = null;

    private Button cancelButton;
    LinearLayout wxFriendLayout, wxMomentsLayout, qqLayout, qzoneLayout;
    Tencent tencent;

    BaseUiListener qqListener;

    // 微信分享用到
    private IWXAPI wxApi;
    WeixinUtil weixinUtil;
    private String shareSummary = "";// 分享消息体
    private String shareDesc = "";// 分享的概要
    private String targetUrl = "";// 分享的链接
    private String userId = "";
    String userMobile = "";
    private String serviceName = "";
    private String payShareUrl = "http://h5.homecare.example/page/payShare.jsp?";

    TextView dialogTipTv;

    /**
     * What the bitmap constructor shares.
     */
    public enum Content {
        IMG_BITMAP_ONLY
    }

    /**
     * Share dialog for an order; shareId is the share record the caller has just stored.
     */
    public ShareToWhereDialog(Activity activity, String shareId) {
        // shareId is not read. The chain passes a null title, description, URL, image path and
        // callback, so every default from the last constructor stays.
        this(activity, null, null, null, null, null);
    }

    /**
     * Shares a captured bitmap, which stands in for the share icon. The four numbers are not
     * used by this dialog.
     */
    public ShareToWhereDialog(Activity activity, Content content, String title, Bitmap bitmap,
                              String desc, String url, int a, int b, int c, int d) {
        // Chains with no image path or callback. Because the bitmap is stored afterwards,
        // shareWeixin uses it and skips decoding the icon.
        this(activity, title, desc, url, null, null);
        this.shareBitmap = bitmap;
    }

    public ShareToWhereDialog(Activity activity, String title, String desc, String url,
                              String imagePath, IRespCallBack callback) {
        // serviceName is empty on this path, so the default summary and target URL carry an empty
        // service name. A non-null url then replaces the target URL.
        this(activity, activity, callback, title, desc, imagePath, "");
        if (url != null) targetUrl = url;
    }

    /**
     * Null title or desc keep the default texts. QQ sharing gets its own Tencent instance and
     * listener.
     */
    public ShareToWhereDialog(Context context, Activity activity, IRespCallBack callback,
                              String title, String desc, String imagePath, String serviceName) {
        // The chained constructor assigns shareSummary and shareDesc unconditionally, so the
        // non-null overrides below win over those defaults.
        this(context, activity, callback, imagePath, new BaseUiListener(),
                Tencent.createInstance("YOUR_QQ_APP_ID", context), serviceName);
        if (title != null) shareSummary = title;
        if (desc != null) shareDesc = desc;
    }

    public ShareToWhereDialog(Context context, Activity activity,
                              IRespCallBack callback, String imagePath,
                              BaseUiListener qqListener, Tencent tencent, String serviceName) {
        // Every other constructor ends here, so this is where the layout, listeners and defaults
        // are set up once.
        super(context, (byte) 0);

        inflateLayout(R.layout.control_sharetowhere_dialog);
        this.setContentView(this.getLayoutView());
        this.callback = callback;
        this.context = context;
        this.activity = activity;
        this.imagePath = imagePath;

        this.tencent = tencent;
        this.qqListener = qqListener;
        this.serviceName = serviceName;
        CaiboSetting.putBoolean(this.context, "iscreatesharedialog", false);
        dialogTipTv=(TextView)findViewById(R.id.dialog_tip);
        if(this.activity instanceof MGRegistrationOrderGreenActivity){  //挂号的时候不显示文案
            dialogTipTv.setVisibility(View.GONE);
        }else{
            dialogTipTv.setVisibility(View.VISIBLE);
        }
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancle);
        cancelButton.setOnClickListener(this);

        wxFriendLayout = (LinearLayout) findViewById(R.id.wxfriend_share_tv);
        wxFriendLayout.setOnClickListener(this);

        wxMomentsLayout = (LinearLayout) findViewById(R.id.wxpeny_share_tv);
        wxMomentsLayout.setOnClickListener(this);

        qqLayout = (LinearLayout) findViewById(R.id.qq_share_tv);
        qqLayout.setOnClickListener(this);

        qzoneLayout = (LinearLayout) findViewById(R.id.qz_share_tv);
        qzoneLayout.setOnClickListener(this);

        // The account is read without a null check, so a logged-in account is required.
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        userMobile = CaiboApp.getInstance().getCurrentAccount().userMobile;
        if("http://app.homecare.example".equals("http://tapp.homecare.example")){
            payShareUrl = "http://th5.homecare.example/page/payShare.jsp?";
        }else{
            payShareUrl = "http://h5.homecare.example/page/payShare.jsp?";
        }
        // With userId U, mobile M and service S, this gives payShareUrl followed by
        // userid=U&mobile=M&serviceName=S.
        targetUrl=payShareUrl+"userid="+userId+"&mobile="+userMobile+"&serviceName="+serviceName;

        // 分享概要
        shareDesc = "医护到家，关爱每一天。医护到家还可以对健康进行奖励，快来体验吧！";
        // These defaults stay only when the seven-argument constructor is not given a non-null
        // title or description.
        shareSummary = "【医护到家】提供“"+serviceName+"”服务！";

        // 初始化微信引擎
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
        weixinUtil = new WeixinUtil(context, wxApi);
    }

    private void shareWeixin(int scene) {
        if (WeixinUtil.isWeixinInstalled(this.context)) {
            // The icon bitmap is decoded on the first WeChat share unless a bitmap was handed in.
            if (shareBitmap == null) shareBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.share_icon);

            // An empty summary falls back to the app name as the WeChat title. The target URL is
            // whatever the constructors left in targetUrl.
            weixinUtil.shareWebPage(shareBitmap, TextUtils.isEmpty(shareSummary)?this.context.getString(R.string.app_name):shareSummary, shareDesc,targetUrl, scene);
        } else {
            Toast.makeText(this.context, "未安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.equals(cancelButton)) {
            // The dialog closes only when the callback returns true for -1, or when it has none.
            if (this.callback == null || this.callback.onResult(-1)) {
                dismiss();
            }
        } else if (v.equals(wxFriendLayout)) {
            // Scene 0 sends to a WeChat chat and scene 1 to moments. Both branches dismiss the
            // dialog even when WeChat is missing and only the toast is shown.
            shareWeixin(0);
            dismiss();
        } else if (v.equals(wxMomentsLayout)) {
            shareWeixin(1);
            dismiss();
        } else if (v.equals(qqLayout)) {
            // QQ gets the summary, the built targetUrl and the remote imageUrl.
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", this.context.getString(R.string.app_name));
            params.putString("summary", shareSummary);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", imageUrl);
            params.putString("appName", this.context.getString(R.string.app_name));
            tencent.shareToQQ(activity, params,qqListener);
            dismiss();
        } else if (v.equals(qzoneLayout)) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", this.context.getString(R.string.app_name));
            // The prefixed value is written back to shareUrl, so a second tap does not add the
            // host again.
            if (!StringUtil.isEmpty(shareUrl)
                    && !shareUrl.startsWith("http")) {
                shareUrl = "http://file.sharefiles.example/" + shareUrl;
            }
            params.putString("targetUrl", shareUrl);
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(imagePath);
            params.putString("imageUrl", imagePath);
            params.putString("appName", this.context.getString(R.string.app_name));
            tencent.shareToQQ(activity, params,qqListener);
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Shows the dialog with the given gravity, in the manner of a PopupWindow. The anchor view is
     * not used.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The gravity is set before show so that the window opens at that position. x and y are
        // not used.
        getWindow().setGravity(gravity);
        show();
    }

}
