/*
 * Connects PersonalCenterFragment's views to its fields and click handlers. bind first lets the
 * parent binder do its part. It then looks up each required view in source, casts it into the
 * matching package-visible field of target, and for clickable ids attaches one of the nested
 * listener classes, each of which forwards a click to a single fragment method. unbind clears the
 * same thirteen fields after the parent's unbind. bind must run on an inflated layout, because a
 * missing id makes the lookup throw rather than leave a field null.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T is the fragment, or a subclass of it. Extending the BaseFragment binder lets super.bind and
 * super.unbind handle the fields declared in BaseFragment, so this class touches only
 * PersonalCenterFragment's own fields.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent's fields are bound before this class's, so anything the base binder sets up
        // already exists when these assignments run.
        super.bind(finder, target, source);
        // findRequiredView throws when source has no view with that id, and the quoted text names
        // the field in that error. castView then casts the view to the field's declared type, so
        // changing a field's type in the fragment must match the widget used in the layout.
        target.tv_voucher_num = finder.castView(finder.findRequiredView(source, R.id.personal_voucher_num, "field 'tv_voucher_num'"), R.id.personal_voucher_num, "field 'tv_voucher_num'");
        // This id feeds both a field and a click method, so the view is found once and reused for
        // the cast and for the listener. The description names both so a failure points at either
        // use.
        View view = finder.findRequiredView(source, R.id.personal_message_rl, "field 'rl_personal_message' and method 'jumpToMessageCenter'");
        target.rl_personal_message = finder.castView(view, R.id.personal_message_rl, "field 'rl_personal_message'");
        // Each listener holds the target itself, so a click calls straight into that fragment
        // instance's method.
        view.setOnClickListener(new MessageCenterClick(this, target));
        target.tv_message_num = finder.castView(finder.findRequiredView(source, R.id.message_num_tv, "field 'tv_message_num'"), R.id.message_num_tv, "field 'tv_message_num'");
        // The same local view variable is reassigned for each id that needs both a field and a
        // listener. Setting the listener right after the cast keeps each pair using the same view.
        view = finder.findRequiredView(source, R.id.gototruename_tv, "field 'gotoTrueNameTv' and method 'clickTrueName'");
        target.gotoTrueNameTv = finder.castView(view, R.id.gototruename_tv, "field 'gotoTrueNameTv'");
        view.setOnClickListener(new TrueNameClick(this, target));
        view = finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
        target.headerIv = finder.castView(view, R.id.myheader_civ, "field 'headerIv'");
        view.setOnClickListener(new HeaderClick(this, target));
        target.tv_true_name = finder.castView(finder.findRequiredView(source, R.id.true_name_tv, "field 'tv_true_name'"), R.id.true_name_tv, "field 'tv_true_name'");
        target.trueNameTv = finder.castView(finder.findRequiredView(source, R.id.istruename_tv, "field 'trueNameTv'"), R.id.istruename_tv, "field 'trueNameTv'");
        // The user name text is clickable and routes to goToTrueName, which opens the personal
        // info screen for logged-in users.
        view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv' and method 'goToTrueName'");
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view.setOnClickListener(new UserNameClick(this, target));
        target.myAccountFee = finder.castView(finder.findRequiredView(source, R.id.myaccountfee, "field 'myAccountFee'"), R.id.myaccountfee, "field 'myAccountFee'");
        target.aboutusRightTv = finder.castView(finder.findRequiredView(source, R.id.aboutus_righttv, "field 'aboutusRightTv'"), R.id.aboutus_righttv, "field 'aboutusRightTv'");
        target.nologintv = finder.castView(finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
        // The id here is noloin_ll while the field is nologin_rl; both names must stay exactly as
        // written to match the layout and the fragment.
        view = finder.findRequiredView(source, R.id.noloin_ll, "field 'nologin_rl' and method 'whennologin'");
        target.nologin_rl = finder.castView(view, R.id.noloin_ll, "field 'nologin_rl'");
        view.setOnClickListener(new NoLoginClick(this, target));
        // After this field, the remaining ids are bound only to click methods and get no field, so
        // unbind has nothing of theirs to clear.
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptrframelayout, "field 'mPtrFrameLayout'"), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
        ((View) finder.findRequiredView(source, R.id.personal_health_records_rl, "method 'jumpToDangAn'")).setOnClickListener(new HealthRecordsClick(this, target));
        ((View) finder.findRequiredView(source, R.id.mynurse_rl, "method 'clickMynurse'")).setOnClickListener(new MyNurseClick(this, target));
        ((View) finder.findRequiredView(source, R.id.my_attention_tv, "method 'clickMyattention'")).setOnClickListener(new MyAttentionClick(this, target));
        ((View) finder.findRequiredView(source, R.id.myhealthy_rl, "method 'clickMyHealthy'")).setOnClickListener(new MyHealthyClick(this, target));
        ((View) finder.findRequiredView(source, R.id.personal_setting_iv, "method 'clickSettings'")).setOnClickListener(new SettingsClick(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_rl, "method 'clickMyAccount'")).setOnClickListener(new MyAccountClick(this, target));
        ((View) finder.findRequiredView(source, R.id.myaccount_chargemoney, "method 'clickCharge'")).setOnClickListener(new ChargeClick(this, target));
        ((View) finder.findRequiredView(source, R.id.mycoupons_rl, "method 'clickMyCoupons'")).setOnClickListener(new MyCouponsClick(this, target));
        ((View) finder.findRequiredView(source, R.id.myorder_rl, "method 'clickMyOrder'")).setOnClickListener(new MyOrderClick(this, target));
        ((View) finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'")).setOnClickListener(new FeedBackClick(this, target));
        ((View) finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'")).setOnClickListener(new HotLineClick(this, target));
    }

    /**
     * unbind releases the fragment's references to its views; calling it twice only assigns null
     * again.
     */
    @Override
    public void unbind(T target) {
        // The parent clears its own fields first, then this method clears the thirteen fields that
        // bind assigned here.
        super.unbind(target);
        // Only fields are nulled. The click listeners stay attached to the views, which are
        // released along with the view tree.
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

    /**
     * Message centre row listener; it calls jumpToMessageCenter.
     */
    static class MessageCenterClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MessageCenterClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        /**
         * Because the debounce flag is shared by all of these listeners, a second tap on any bound
         * view in the same frame is dropped, not only a repeat on this one.
         */
        @Override
        public void doClick(View view) {
            this.target.jumpToMessageCenter();
        }
    }

    /**
     * Complete-info prompt listener; it calls clickTrueName.
     */
    static class TrueNameClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        TrueNameClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickTrueName();
        }
    }

    /**
     * Header picture listener; it calls clickHeaderIv.
     */
    static class HeaderClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        HeaderClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickHeaderIv();
        }
    }

    /**
     * User name listener; it calls goToTrueName.
     */
    static class UserNameClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        UserNameClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.goToTrueName();
        }
    }

    /**
     * Logged-out banner listener; it calls whennologin.
     */
    static class NoLoginClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        NoLoginClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.whennologin();
        }
    }

    /**
     * Health records row listener; it calls jumpToDangAn.
     */
    static class HealthRecordsClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        HealthRecordsClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.jumpToDangAn();
        }
    }

    /**
     * Forwards a click on the nurse row to clickMynurse, which checks login before opening the
     * screen.
     */
    static class MyNurseClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyNurseClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // The target is the fragment captured when bind ran, not a lookup made at click time.
            this.target.clickMynurse();
        }
    }

    /**
     * Forwards a click on the attention entry to clickMyattention.
     */
    static class MyAttentionClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyAttentionClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickMyattention();
        }
    }

    /**
     * Forwards a click on the health row to clickMyHealthy.
     */
    static class MyHealthyClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyHealthyClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickMyHealthy();
        }
    }

    /**
     * Forwards a click on the settings icon to clickSettings, the only handler here that needs no
     * login.
     */
    static class SettingsClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        SettingsClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickSettings();
        }
    }

    /**
     * Forwards a click on the account row to clickMyAccount.
     */
    static class MyAccountClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyAccountClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickMyAccount();
        }
    }

    /**
     * Forwards a click on the charge entry to clickCharge, which opens the charge screen for
     * logged-in users.
     */
    static class ChargeClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        ChargeClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickCharge();
        }
    }

    /**
     * Forwards a click on the coupons row to clickMyCoupons.
     */
    static class MyCouponsClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyCouponsClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickMyCoupons();
        }
    }

    /**
     * Forwards a click on the order row to clickMyOrder.
     */
    static class MyOrderClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        MyOrderClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickMyOrder();
        }
    }

    /**
     * Forwards a click on the feedback entry to clickFeedBack.
     */
    static class FeedBackClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        FeedBackClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.clickFeedBack();
        }
    }

    /**
     * Forwards a click on the customer service row to clickHotLine, which opens a full-width
     * service dialog.
     */
    static class HotLineClick extends DebouncingOnClickListener {
        final PersonalCenterFragment$$ViewBinder binder;
        final PersonalCenterFragment target;

        HotLineClick(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // Any login check happens inside clickHotLine's dialog callback, not here.
            this.target.clickHotLine();
        }
    }
}
