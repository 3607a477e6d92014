/*
 * Connects HomeETWriteInfoActivity's layout to its fields and click handlers. bind looks up each
 * view by resource id, casts it into the matching field on the target, and attaches debounced
 * click listeners that call the target's handler methods. unbind sets those fields back to null.
 * The superclass binder runs first in both directions, so base-class views are handled before this
 * class's own. Every lookup is required, so the layout must contain each listed id or binding
 * stops at that view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeETWriteInfoActivity$$ViewBinder<T extends HomeETWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound before any of the views below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view is not the field's type. A renamed or retyped view therefore shows up here, when the
    // activity binds. The text argument names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'");
    target.my_address_detail = finder.castView(view, R.id.my_address_detail, "field 'my_address_detail'");
    view = finder.findRequiredView(source, R.id.tv_appointment_number, "field 'tv_appointment_number'");
    target.tv_appointment_number = finder.castView(view, R.id.tv_appointment_number, "field 'tv_appointment_number'");
    view = finder.findRequiredView(source, R.id.tv_appointment_content, "field 'tv_appointment_content'");
    target.tv_appointment_content = finder.castView(view, R.id.tv_appointment_content, "field 'tv_appointment_content'");
    view = finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'");
    target.patient_tv_who = finder.castView(view, R.id.patient_tv_who, "field 'patient_tv_who'");
    view = finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    target.tv_toubao = finder.castView(view, R.id.infusion_toubao_tv, "field 'tv_toubao'");
    // A single lookup serves both the field and the click handler, so the EditText is stored and
    // also wired to showKeyBoard.
    view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
    target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
    // DebouncingOnClickListener passes one click to doClick and drops further clicks on bound
    // views until the main thread runs its re-enable post, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showKeyBoard();
      }
    });
    view = finder.findRequiredView(source, R.id.text_rl, "field 'rl_text'");
    target.rl_text = finder.castView(view, R.id.text_rl, "field 'rl_text'");
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
    target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showInputMen();
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'");
    target.tv_voicetip = finder.castView(view, R.id.voice_tip_tv, "field 'tv_voicetip'");
    view = finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.voice_content_ll, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.bottom_group, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    target.rbtn_keyboard = finder.castView(view, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    view = finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'");
    target.rbtn_voice = finder.castView(view, R.id.voice_rbtn, "field 'rbtn_voice'");
    view = finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'");
    target.rl_voice = finder.castView(view, R.id.voice_circle_rl, "field 'rl_voice'");
    view = finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    target.imgbtn_voice = finder.castView(view, R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
    view = finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.inquiry_voice_normal, "field 'state_img'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'");
    target.sv_root = finder.castView(view, R.id.sv_root, "field 'sv_root'");
    // From here on the views only carry a click handler. They are looked up to attach the listener
    // and are not stored in any field.
    view = finder.findRequiredView(source, R.id.service_tv_number, "method 'showPopWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPopWindow();
      }
    });
    view = finder.findRequiredView(source, R.id.hide_imgbtn, "method 'hideView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.hideView();
      }
    });
    view = finder.findRequiredView(source, R.id.my_address_ll, "method 'jumpToAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.patient_information_rl, "method 'jumpToPersonInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.jumpToPersonInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "method 'saveOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.saveOrders();
      }
    });
  }

  /**
   * Clears every field that bind set so the activity no longer holds those views. The click
   * listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.my_address_detail = null;
    target.tv_appointment_number = null;
    target.tv_appointment_content = null;
    target.patient_tv_who = null;
    target.tv_toubao = null;
    target.et_info = null;
    target.rl_text = null;
    target.ll_voice = null;
    target.tv_voicetip = null;
    target.ll_voicecontent = null;
    target.mGroup = null;
    target.rbtn_keyboard = null;
    target.rbtn_voice = null;
    target.rl_voice = null;
    target.imgbtn_voice = null;
    target.state_img = null;
    target.sv_root = null;
  }
}
