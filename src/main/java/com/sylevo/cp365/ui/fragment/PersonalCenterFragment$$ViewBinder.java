package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the fragment's annotated fields and click methods by view id. The parent binder covers the
 * fields declared in BaseFragment.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base class fields are bound before this class's own fields.
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description when an id is absent, so every id
        // listed here must exist in the bound view hierarchy.
        target.tv_voucher_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_voucher_num, "field 'tv_voucher_num'"), R.id.personal_voucher_num, "field 'tv_voucher_num'");
        // A single lookup serves both the field and its click handler; the same view variable is
        // reused for each such pair.
        View view = (View) finder.findRequiredView(source, R.id.personal_message_rl, "field 'rl_personal_message' and method 'jumpToMessageCenter'");
        target.rl_personal_message = (RelativeLayout) finder.castView(view, R.id.personal_message_rl, "field 'rl_personal_message'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$1(this, target));
        target.tv_message_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tv, "field 'tv_message_num'"), R.id.message_num_tv, "field 'tv_message_num'");
        view = (View) finder.findRequiredView(source, R.id.gototruename_tv, "field 'gotoTrueNameTv' and method 'clickTrueName'");
        target.gotoTrueNameTv = (LinearLayout) finder.castView(view, R.id.gototruename_tv, "field 'gotoTrueNameTv'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
        target.headerIv = (CircleImageView) finder.castView(view, R.id.myheader_civ, "field 'headerIv'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$3(this, target));
        target.tv_true_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.true_name_tv, "field 'tv_true_name'"), R.id.true_name_tv, "field 'tv_true_name'");
        target.trueNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.istruename_tv, "field 'trueNameTv'"), R.id.istruename_tv, "field 'trueNameTv'");
        view = (View) finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv' and method 'goToTrueName'");
        target.usernameTv = (TextView) finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$4(this, target));
        target.myAccountFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myaccountfee, "field 'myAccountFee'"), R.id.myaccountfee, "field 'myAccountFee'");
        target.aboutusRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.aboutus_righttv, "field 'aboutusRightTv'"), R.id.aboutus_righttv, "field 'aboutusRightTv'");
        target.nologintv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
        view = (View) finder.findRequiredView(source, R.id.noloin_ll, "field 'nologin_rl' and method 'whennologin'");
        target.nologin_rl = (RelativeLayout) finder.castView(view, R.id.noloin_ll, "field 'nologin_rl'");
        view.setOnClickListener(new PersonalCenterFragment$$ViewBinder$5(this, target));
        // The views after this line get only a click listener. No field holds them, so unbind has
        // nothing to clear for them.
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrframelayout, "field 'mPtrFrameLayout'"), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
        ((View) finder.findRequiredView(source, R.id.personal_health_records_rl, "method 'jumpToDangAn'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$6(this, target));
        ((View) finder.findRequiredView(source, R.id.mynurse_rl, "method 'clickMynurse'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$7(this, target));
        ((View) finder.findRequiredView(source, R.id.my_attention_tv, "method 'clickMyattention'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$8(this, target));
        ((View) finder.findRequiredView(source, R.id.myhealthy_rl, "method 'clickMyHealthy'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$9(this, target));
        ((View) finder.findRequiredView(source, R.id.personal_setting_iv, "method 'clickSettings'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$10(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_rl, "method 'clickMyAccount'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$11(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_chargemoney, "method 'clickCharge'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$12(this, target));
        ((View) finder.findRequiredView(source, R.id.mycoupons_rl, "method 'clickMyCoupons'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$13(this, target));
        ((View) finder.findRequiredView(source, R.id.myorder_rl, "method 'clickMyOrder'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$14(this, target));
        ((View) finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$15(this, target));
        ((View) finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'")).setOnClickListener(new PersonalCenterFragment$$ViewBinder$16(this, target));
    }

    /**
     * Clears every field that bind set so the fragment keeps no views after its view is destroyed.
     * Fields assigned by hand, such as the dialog views, are not touched here.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_voucher_num = null;
        target.rl_personal_message = null;
        target.tv_message_num = null;
        target.gotoTrueNameTv = null;
        target.headerIv = null;
        target.tv_true_name = null;
        target.trueNameTv = null;
        target.usernameTv = null;
        target.myAccountFee = null;
        target.aboutusRightTv = null;
        target.nologintv = null;
        target.nologin_rl = null;
        target.mPtrFrameLayout = null;
    }
}
