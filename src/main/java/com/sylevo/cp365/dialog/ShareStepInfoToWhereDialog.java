/*
 * Shares a step summary of distance, calories and grams to WeChat friends, WeChat moments, QQ or
 * Weibo. A tap on any channel first switches the layout to its share form and starts loading a QR
 * code image for the current account. One second later it posts the tapped view's id to mHandler,
 * which runs the share for that id and dismisses the dialog. Weibo is not shared here; it is
 * handed to the callback as result 1111. The QQ branch needs a non-empty share URL.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.o2o.mingyi_guahao_doctorunion1.demander.wxapi.wxutil.WeixinUtil;

public class ShareStepInfoToWhereDialog extends BaseDialog implements View.OnClickListener{
    Context context;
    String shareTitle = "";
    /**
     * Kept for Tencent.shareToQQ, which takes an Activity rather than a Context.
     */
    Activity activity;
    String imagePath = "";
    /**
     * Callers set this before a QQ share. getShareUrl turns a relative path into an absolute one.
     */
    public String shareUrl = "";
    IRespCallBack callback;
    LinearLayout shareWayLayout,bottomShotLayout,shareTipLayout,dismissLayout;
    TextView shareTipTv;
    LinearLayout wxFriendLayout, wxMomentsLayout, qqLayout, weiboLayout;
    RelativeLayout shareStepLayout;
    ImageView qrcodeImg;
    String distance,calories,grams;
    TextView kmTv,caloriesTv,gramsTv;
    Tencent tencent;
    BaseUiListener qqListener;
    IWeiboShareAPI weiboApi;
    private IWXAPI wxApi;
    WeixinUtil weixinUtil;

    public ShareStepInfoToWhereDialog(Context context, Activity activity, BaseUiListener qqListener, Tencent tencent, String distance,String calories,String grams,IWeiboShareAPI weiboApi,IRespCallBack callback) {
        super(context, (byte) 0);
        inflateLayout(R.layout.control_sharestepinfotowhere_dialog);
        this.setContentView(this.getLayoutView());
        this.context = context;
        this.activity=activity;
        this.callback=callback;
        this.weiboApi=weiboApi;
        this.tencent=tencent;
        this.qqListener=qqListener;
        this.distance=distance;
        this.calories=calories;
        this.grams=grams;

        //初始化
        shareWayLayout=(LinearLayout)findViewById(R.id.share_way_ll);
        bottomShotLayout=(LinearLayout)findViewById(R.id.share_bottom_shot_ll);
        shareTipTv=(TextView)findViewById(R.id.share_fenxiangdao_tv);
        shareTipLayout=(LinearLayout)findViewById(R.id.share_fenxiangdao_ll);
        dismissLayout=(LinearLayout)findViewById(R.id.dismiss_ll);
        qrcodeImg=(ImageView)findViewById(R.id.qrcode_img);

        shareStepLayout=(RelativeLayout)findViewById(R.id.share_step_rl);
        kmTv=(TextView)findViewById(R.id.pedometer_km_tv);
        caloriesTv=(TextView)findViewById(R.id.pedometer_calories_tv);
        gramsTv=(TextView)findViewById(R.id.pedometer_g_tv);

        wxFriendLayout = (LinearLayout) findViewById(R.id.wxfriend_share_tv);
        wxFriendLayout.setOnClickListener(this);

        wxMomentsLayout = (LinearLayout) findViewById(R.id.wxpeny_share_tv);
        wxMomentsLayout.setOnClickListener(this);

        qqLayout = (LinearLayout) findViewById(R.id.qq_share_tv);
        qqLayout.setOnClickListener(this);

        weiboLayout = (LinearLayout) findViewById(R.id.wb_share_tv);
        weiboLayout.setOnClickListener(this);

        // This area closes the dialog without sharing anything.
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Empty values show as 0. Distance also shows 0 for the exact string 0.00, while strings
        // such as 0.0 pass through unchanged.
        kmTv.setText(TextUtils.isEmpty(distance) ||distance.equals("0.00") ?"0":distance);
        caloriesTv.setText(TextUtils.isEmpty(calories)?"0":calories);
        gramsTv.setText(TextUtils.isEmpty(grams)?"0":grams);

        // 初始化微信引擎
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
        // Both WeChat share paths go through this helper, built once per dialog.
        weixinUtil = new WeixinUtil(context, wxApi);
    }

    final void shareWeixin(int scene, String shareTitle) {
        if (WeixinUtil.isWeixinInstalled(context)) {
            weixinUtil.shareImage(scene, shareTitle);
        } else {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Puts a fixed host in front of a non-empty shareUrl that does not start with http, and stores
     * the result back, so later calls return it unchanged. https addresses also pass the check,
     * because only the http prefix is tested. An empty value stays empty.
     */
    final String getShareUrl() {
        if (!StringUtil.isEmpty(shareUrl)
                && !shareUrl.startsWith("http")) {
            shareUrl = "http://file.sharefiles.example/" + shareUrl;
        }
        return shareUrl;
    }

    @Override
    public void onClick(final View v) {
        // Switches the view from picking a channel to the share card before the delayed share
        // runs.
        shareWayLayout.setVisibility(View.INVISIBLE);
        shareTipLayout.setVisibility(View.INVISIBLE);
        bottomShotLayout.setVisibility(View.VISIBLE);

        // The account is read without a null check, so a logged-in account is required here.
        Account account = CaiboApp.getInstance().getCurrentAccount();
        // The density scales the loaded image's size. For example, an intrinsic width of 200 on a
        // screen with density 2.0 gives a 400-pixel-wide view.
        final float density= context.getResources().getDisplayMetrics().density;
        String imageUrl = "https://app.homecare.example/qRCodeImage?userid="
                + account.userId + "&sid=" + CaiboApp.getInstance().getSessionId()
                + "&mobile=" + account.userMobile + "&type=2";
        // The load is asynchronous. The target sets the view's size and drawable when the image
        // arrives, which may come after the delayed share has started.
        GlideUtil.loadImageWithTarget(context,
                imageUrl,
                qrcodeImg,
                -1,new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                int width = (int) (resource.getIntrinsicWidth()*density);
                int height = (int) (resource.getIntrinsicHeight()*density);
                ViewGroup.LayoutParams layoutParams = qrcodeImg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                qrcodeImg.setLayoutParams(layoutParams);
                qrcodeImg.setImageDrawable(resource);
            }
                }
                );

        qrcodeImg.invalidate();

        // The tapped view's id becomes the message code one second later. v is final so that the
        // runnable can still read it after onClick returns.
        shareStepLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(v.getId());
            }
        }, 1000);
    }

    // Shares to the channel whose view id arrives as the message code
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // mHandler is created without a Looper argument, so it runs on the looper of the
            // thread that builds the dialog.
            int btnId = msg.what;
            if (btnId == R.id.wxfriend_share_tv) {
                // Scene 0 sends to a WeChat chat and scene 1 to moments, following the WeChat SDK
                // scene values.
                shareWeixin(0, imagePath);
                dismiss();
            } else if (btnId == R.id.wxpeny_share_tv) {
                shareWeixin(1, imagePath);
                dismiss();
            } else if (btnId == R.id.qq_share_tv) {
                // With an empty share URL this branch does nothing, and the dialog stays open.
                if (!getShareUrl().equals("")) {
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", context.getString(R.string.app_name));
                    params.putString("targetUrl", getShareUrl());
                    // QQ gets a local image path here, unlike the remote image URL used by the
                    // other share dialog.
                    params.putString("imageLocalUrl", imagePath);
                    params.putString("appName", context.getString(R.string.app_name));
                    tencent.shareToQQ(activity,params,qqListener);
                    dismiss();
                }
            } else if (btnId == R.id.wb_share_tv) {
                // The caller handles Weibo sharing. The callback receives 1111, and then the
                // dialog closes.
                callback.onResult(1111);
                dismiss();
            }
        }
    };

    @Override
    public void show() {
        super.show();
    }

}
