/*
 * Binds RegisterActivity's seven input, checkbox and button fields and wires five click handlers,
 * after the parent binder has bound the inherited views. Each handler is an anonymous
 * DebouncingOnClickListener that captures the final target and calls one activity method:
 * getVetifycode, onRegister, callPhone, getProtocal or getYuyinCode. unbind lets the parent clear
 * its fields first, then nulls these seven.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder and target are final so the anonymous listeners below can capture them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The lookup's description names the field, so a missing view reports which field it was meant
    // for.
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_username, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    target.registerEtInputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    // This view both fills registerGetconfirmcode and calls getVetifycode when tapped.
    view = finder.findRequiredView(source, R.id.register_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = finder.castView(view, R.id.register_getconfirmcode, "field 'registerGetconfirmcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getVetifycode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_reference, "field 'registerEtReference'");
    target.registerEtReference = finder.castView(view, R.id.register_et_reference, "field 'registerEtReference'");
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    // The register button is kept as a field and also routes its taps to onRegister.
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onRegister'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRegister();
      }
    });
    // callPhone, getProtocal and getYuyinCode receive the tapped view. Their views keep no field,
    // so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.register_tv_call_phone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.callPhone(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getProtocal(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_get_yuyin, "method 'getYuyinCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getYuyinCode(view);
      }
    });
  }

  /**
   * Only the fields are cleared; after this each of the seven reads null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.registerEtPhone = null;
    target.registerEtPassword = null;
    target.registerEtInputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.registerEtReference = null;
    target.cbProtocal = null;
    target.registerBtnRegister = null;
  }
}
