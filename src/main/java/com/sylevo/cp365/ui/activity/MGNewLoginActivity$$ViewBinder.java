/*
 * Wires the login screen's views to its activity at bind time. The voice-code row is stored in a
 * field, and six clickable views get debounced listeners that call the matching activity method.
 * The base-class bindings run first in both bind and unbind, and unbind clears only the field set
 * here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGNewLoginActivity$$ViewBinder<T extends MGNewLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws, naming the description string, when the id is not in the layout, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'");
    target.rlVoiceVerifyCode = finder.castView(view, R.id.rl_voice_verify_code, "field 'rlVoiceVerifyCode'");
    view = finder.findRequiredView(source, R.id.login_btn_confirm, "method 'onLogin'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap starts one login rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'onProtocalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProtocalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'onYuYinCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This is the only handler that passes the clicked view on to the activity.
        target.onYuYinCode(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_third_wechat, "method 'doWechatLogin'");
    // These three listeners keep the target in a field instead of capturing it, and debounce the
    // same way as the inline ones.
    view.setOnClickListener(new WechatLoginClick(target));
    view = finder.findRequiredView(source, R.id.login_third_huawei, "method 'onHuaweiLogin'");
    view.setOnClickListener(new HuaweiLoginClick(target));
    view = finder.findRequiredView(source, R.id.login_third_qq, "method 'doQQLogin'");
    view.setOnClickListener(new QqLoginClick(target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Click listeners set during bind stay on their views; only the field reference is released.
    target.rlVoiceVerifyCode = null;
  }

  class WechatLoginClick extends DebouncingOnClickListener {
    private T target;
    WechatLoginClick(T target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.doWechatLogin();
    }
  }

  class HuaweiLoginClick extends DebouncingOnClickListener {
    private T target;
    HuaweiLoginClick(T target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.onHuaweiLogin();
    }
  }

  class QqLoginClick extends DebouncingOnClickListener {
    private T target;
    QqLoginClick(T target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.doQQLogin();
    }
  }
}
