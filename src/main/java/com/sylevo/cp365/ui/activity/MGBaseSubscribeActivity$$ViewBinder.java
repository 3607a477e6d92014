/*
 * Connects the views of the subscribe screen's layout to fields of MGBaseSubscribeActivity, and
 * routes their clicks to methods on that activity, using ButterKnife's Finder to look each view up
 * by resource id in source. bind runs the parent binder's bind first. Then, for each id, it finds
 * the view, casts it to the field's type and stores it on target. Twelve ids also get a debouncing
 * listener whose doClick calls one no-argument method of the activity. unbind runs the parent's
 * unbind and then sets every field that bind assigned back to null, so the fields are usable only
 * between the two calls.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic over T so that the binder of an activity deriving from MGBaseSubscribeActivity can
 * extend this class in turn, the same way this class extends BaseActivity$$ViewBinder<T> and
 * delegates to it first.
 */
public class MGBaseSubscribeActivity$$ViewBinder<T extends MGBaseSubscribeActivity> extends BaseActivity$$ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The parent binder fills the fields declared on the base activity before the ones below are
      // set; without this call those inherited fields would stay null while this class's fields
      // are filled.
      super.bind(finder, target, source);
      // findRequiredView throws IllegalStateException, quoting the description string, when source
      // has no view with this id. A missing id therefore fails at bind time rather than as a later
      // NullPointerException. The result is kept in view because the same object receives both the
      // field and the listener.
      View view = finder.findRequiredView(source, R.id.text_et, "field 'et_info' and method 'showKeyBoard'");
      // castView throws IllegalStateException when the found view is not an instance of the
      // field's declared type, so changing the widget class at text_et to one et_info cannot hold
      // breaks bind immediately.
      target.et_info = finder.castView(view, R.id.text_et, "field 'et_info'");
      // The listener is built with this binder and the target activity, so a click on text_et
      // calls showKeyBoard on the very activity that was bound.
      view.setOnClickListener(new ShowKeyBoardClick(this, target));
      // Fields that have no click method are looked up and cast in one expression and leave the
      // view variable untouched.
      target.appointmentTimeLl = finder.castView(finder.findRequiredView(source, R.id.appointment_time_ll, "field 'appointmentTimeLl'"), R.id.appointment_time_ll, "field 'appointmentTimeLl'");
      // view is reassigned here and at each later id that has both a field and a method. Each
      // listener must be set before the next reassignment, or it would be attached to the wrong
      // view.
      view = finder.findRequiredView(source, R.id.service_tv_time, "field 'serviceTvTime' and method 'clickTime'");
      target.serviceTvTime = finder.castView(view, R.id.service_tv_time, "field 'serviceTvTime'");
      view.setOnClickListener(new TimeClick(this, target));
      target.appointmentNumberLl = finder.castView(finder.findRequiredView(source, R.id.appointment_number_ll, "field 'appointmentNumberLl'"), R.id.appointment_number_ll, "field 'appointmentNumberLl'");
      target.serviceTvNumber = finder.castView(finder.findRequiredView(source, R.id.service_tv_number, "field 'serviceTvNumber'"), R.id.service_tv_number, "field 'serviceTvNumber'");
      target.patientInformationTvTitle = finder.castView(finder.findRequiredView(source, R.id.patient_information_tv_title, "field 'patientInformationTvTitle'"), R.id.patient_information_tv_title, "field 'patientInformationTvTitle'");
      target.checkYes = finder.castView(finder.findRequiredView(source, R.id.check_yes, "field 'checkYes'"), R.id.check_yes, "field 'checkYes'");
      target.checkNo = finder.castView(finder.findRequiredView(source, R.id.check_no, "field 'checkNo'"), R.id.check_no, "field 'checkNo'");
      target.hasExperienceRg = finder.castView(finder.findRequiredView(source, R.id.hasExperience_radiogroup, "field 'hasExperienceRg'"), R.id.hasExperience_radiogroup, "field 'hasExperienceRg'");
      target.uploadInspectionHead = finder.castView(finder.findRequiredView(source, R.id.upload_inspection_head, "field 'uploadInspectionHead'"), R.id.upload_inspection_head, "field 'uploadInspectionHead'");
      target.tv_appointment_number = finder.castView(finder.findRequiredView(source, R.id.tv_appointment_number, "field 'tv_appointment_number'"), R.id.tv_appointment_number, "field 'tv_appointment_number'");
      // nextBtn is both stored and given a listener, so a tap on it calls jumpToSearchMatchDoctor.
      view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'jumpToSearchMatchDoctor'");
      target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
      view.setOnClickListener(new SearchMatchDoctorClick(this, target));
      // hideImgbtn is stored and its clicks call hideView on the activity.
      view = finder.findRequiredView(source, R.id.hide_imgbtn, "field 'hideImgbtn' and method 'hideView'");
      target.hideImgbtn = finder.castView(view, R.id.hide_imgbtn, "field 'hideImgbtn'");
      view.setOnClickListener(new HideViewClick(this, target));
      target.inquiryLlTop = finder.castView(finder.findRequiredView(source, R.id.inquiry_ll_top, "field 'inquiryLlTop'"), R.id.inquiry_ll_top, "field 'inquiryLlTop'");
      target.sv_root = finder.castView(finder.findRequiredView(source, R.id.sv_root, "field 'sv_root'"), R.id.sv_root, "field 'sv_root'");
      target.tv_nurse_tip = finder.castView(finder.findRequiredView(source, R.id.nurse_tip_tv, "field 'tv_nurse_tip'"), R.id.nurse_tip_tv, "field 'tv_nurse_tip'");
      target.ll_infusion_has_gongju = finder.castView(finder.findRequiredView(source, R.id.infusion_has_gongju_ll, "field 'll_infusion_has_gongju'"), R.id.infusion_has_gongju_ll, "field 'll_infusion_has_gongju'");
      target.rg_has_gongju = finder.castView(finder.findRequiredView(source, R.id.has_gongju_radiogroup, "field 'rg_has_gongju'"), R.id.has_gongju_radiogroup, "field 'rg_has_gongju'");
      target.rg_has_yaopin = finder.castView(finder.findRequiredView(source, R.id.has_yaopin_radiogroup, "field 'rg_has_yaopin'"), R.id.has_yaopin_radiogroup, "field 'rg_has_yaopin'");
      target.rb_check_gongju_no = finder.castView(finder.findRequiredView(source, R.id.check_gongju_no, "field 'rb_check_gongju_no'"), R.id.check_gongju_no, "field 'rb_check_gongju_no'");
      target.rb_check_gongju_yes = finder.castView(finder.findRequiredView(source, R.id.check_gongju_yes, "field 'rb_check_gongju_yes'"), R.id.check_gongju_yes, "field 'rb_check_gongju_yes'");
      target.rb_check_yaopin_no = finder.castView(finder.findRequiredView(source, R.id.check_yaopin_no, "field 'rb_check_yaopin_no'"), R.id.check_yaopin_no, "field 'rb_check_yaopin_no'");
      target.rb_check_yaopin_yes = finder.castView(finder.findRequiredView(source, R.id.check_yaopin_yes, "field 'rb_check_yaopin_yes'"), R.id.check_yaopin_yes, "field 'rb_check_yaopin_yes'");
      target.ll_ishas_tools = finder.castView(finder.findRequiredView(source, R.id.ishas_tools_ll, "field 'll_ishas_tools'"), R.id.ishas_tools_ll, "field 'll_ishas_tools'");
      target.ll_ishas_medicine = finder.castView(finder.findRequiredView(source, R.id.ishas_medicine_ll, "field 'll_ishas_medicine'"), R.id.ishas_medicine_ll, "field 'll_ishas_medicine'");
      target.tv_ishas_tools = finder.castView(finder.findRequiredView(source, R.id.ishas_tools_tv, "field 'tv_ishas_tools'"), R.id.ishas_tools_tv, "field 'tv_ishas_tools'");
      target.rl_text = finder.castView(finder.findRequiredView(source, R.id.text_rl, "field 'rl_text'"), R.id.text_rl, "field 'rl_text'");
      // The voice_ll container is clickable as a whole and calls showInputMen; the voice-related
      // views bound after it get no listener here.
      view = finder.findRequiredView(source, R.id.voice_ll, "field 'll_voice' and method 'showInputMen'");
      target.ll_voice = finder.castView(view, R.id.voice_ll, "field 'll_voice'");
      view.setOnClickListener(new VoiceInputClick(this, target));
      target.tv_voicetip = finder.castView(finder.findRequiredView(source, R.id.voice_tip_tv, "field 'tv_voicetip'"), R.id.voice_tip_tv, "field 'tv_voicetip'");
      target.ll_voicecontent = finder.castView(finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
      target.mGroup = finder.castView(finder.findRequiredView(source, R.id.bottom_group, "field 'mGroup'"), R.id.bottom_group, "field 'mGroup'");
      target.rbtn_keyboard = finder.castView(finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'"), R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
      target.rbtn_voice = finder.castView(finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'"), R.id.voice_rbtn, "field 'rbtn_voice'");
      target.rl_voice = finder.castView(finder.findRequiredView(source, R.id.voice_circle_rl, "field 'rl_voice'"), R.id.voice_circle_rl, "field 'rl_voice'");
      target.imgbtn_voice = finder.castView(finder.findRequiredView(source, R.id.inquiryvoice_btn, "field 'imgbtn_voice'"), R.id.inquiryvoice_btn, "field 'imgbtn_voice'");
      target.state_img = finder.castView(finder.findRequiredView(source, R.id.inquiry_voice_normal, "field 'state_img'"), R.id.inquiry_voice_normal, "field 'state_img'");
      target.patient_tv_who = finder.castView(finder.findRequiredView(source, R.id.patient_tv_who, "field 'patient_tv_who'"), R.id.patient_tv_who, "field 'patient_tv_who'");
      target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
      target.my_address_detail = finder.castView(finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'"), R.id.my_address_detail, "field 'my_address_detail'");
      // The patient information row is stored as rl_patient_info, and its clicks call
      // jumpToPersonInfo.
      view = finder.findRequiredView(source, R.id.patient_information_rl, "field 'rl_patient_info' and method 'jumpToPersonInfo'");
      target.rl_patient_info = finder.castView(view, R.id.patient_information_rl, "field 'rl_patient_info'");
      view.setOnClickListener(new PersonInfoClick(this, target));
      target.rl_toubao = finder.castView(finder.findRequiredView(source, R.id.rl_toubao, "field 'rl_toubao'"), R.id.rl_toubao, "field 'rl_toubao'");
      target.tv_toubao = finder.castView(finder.findRequiredView(source, R.id.infusion_toubao_tv, "field 'tv_toubao'"), R.id.infusion_toubao_tv, "field 'tv_toubao'");
      // Of the picture views, only insert_pic_default gets a click, which calls choosePic. img_one
      // to img_four and their frames fr_one to fr_four are bound as plain fields.
      view = finder.findRequiredView(source, R.id.insert_pic_default, "field 'img_default' and method 'choosePic'");
      target.img_default = finder.castView(view, R.id.insert_pic_default, "field 'img_default'");
      view.setOnClickListener(new ChoosePicClick(this, target));
      target.img_one = finder.castView(finder.findRequiredView(source, R.id.insert_pic_one, "field 'img_one'"), R.id.insert_pic_one, "field 'img_one'");
      target.img_two = finder.castView(finder.findRequiredView(source, R.id.insert_pic_two, "field 'img_two'"), R.id.insert_pic_two, "field 'img_two'");
      target.img_three = finder.castView(finder.findRequiredView(source, R.id.insert_pic_three, "field 'img_three'"), R.id.insert_pic_three, "field 'img_three'");
      target.img_four = finder.castView(finder.findRequiredView(source, R.id.insert_pic_four, "field 'img_four'"), R.id.insert_pic_four, "field 'img_four'");
      target.fr_one = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_one, "field 'fr_one'"), R.id.insert_pic_fram_one, "field 'fr_one'");
      target.fr_two = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_two, "field 'fr_two'"), R.id.insert_pic_fram_two, "field 'fr_two'");
      target.fr_three = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_three, "field 'fr_three'"), R.id.insert_pic_fram_three, "field 'fr_three'");
      // After this last field, five more ids are looked up only to set listeners: my_address_ll
      // calls jumpToAddress, and insert_pic_delete_one to four call deletePicOne to deletePicFour.
      // No field stores these views, so unbind has nothing to clear for them, but findRequiredView
      // still throws if any of these ids is absent.
      target.fr_four = finder.castView(finder.findRequiredView(source, R.id.insert_pic_fram_four, "field 'fr_four'"), R.id.insert_pic_fram_four, "field 'fr_four'");
      ((View)finder.findRequiredView(source, R.id.my_address_ll, "method 'jumpToAddress'")).setOnClickListener(new AddressClick(this, target));
      ((View)finder.findRequiredView(source, R.id.insert_pic_delete_one, "method 'deletePicOne'")).setOnClickListener(new DeletePicOneClick(this, target));
      ((View)finder.findRequiredView(source, R.id.insert_pic_delete_two, "method 'deletePicTwo'")).setOnClickListener(new DeletePicTwoClick(this, target));
      ((View)finder.findRequiredView(source, R.id.insert_pic_delete_three, "method 'deletePicThree'")).setOnClickListener(new DeletePicThreeClick(this, target));
      ((View)finder.findRequiredView(source, R.id.insert_pic_delete_four, "method 'deletePicFour'")).setOnClickListener(new DeletePicFourClick(this, target));
   }

   /**
    * Undoes only the field assignments of bind. The click listeners stay on their views and keep
    * their reference to the activity for as long as those views exist.
    */
   @Override
   public void unbind(T target) {
      // Mirrors bind: the parent clears the base activity's fields first, then the fields of this
      // class are cleared.
      super.unbind(target);
      // Every field assigned in bind is set to null below in the same order, 51 in all. A field
      // added to bind must also be added here, or it keeps its view after unbind.
      target.et_info = null;
      target.appointmentTimeLl = null;
      target.serviceTvTime = null;
      target.appointmentNumberLl = null;
      target.serviceTvNumber = null;
      target.patientInformationTvTitle = null;
      target.checkYes = null;
      target.checkNo = null;
      target.hasExperienceRg = null;
      target.uploadInspectionHead = null;
      target.tv_appointment_number = null;
      target.nextBtn = null;
      target.hideImgbtn = null;
      target.inquiryLlTop = null;
      target.sv_root = null;
      target.tv_nurse_tip = null;
      target.ll_infusion_has_gongju = null;
      target.rg_has_gongju = null;
      target.rg_has_yaopin = null;
      target.rb_check_gongju_no = null;
      target.rb_check_gongju_yes = null;
      target.rb_check_yaopin_no = null;
      target.rb_check_yaopin_yes = null;
      target.ll_ishas_tools = null;
      target.ll_ishas_medicine = null;
      target.tv_ishas_tools = null;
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
      target.patient_tv_who = null;
      target.time = null;
      target.my_address_detail = null;
      target.rl_patient_info = null;
      target.rl_toubao = null;
      target.tv_toubao = null;
      target.img_default = null;
      target.img_one = null;
      target.img_two = null;
      target.img_three = null;
      target.img_four = null;
      target.fr_one = null;
      target.fr_two = null;
      target.fr_three = null;
      target.fr_four = null;
   }

   /**
    * Click handler that calls showKeyBoard on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class ShowKeyBoardClick extends DebouncingOnClickListener {
      /**
       * The binder that created this listener, passed in from bind.
       */
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose method doClick calls; being final, it stays the activity that was
       * bound.
       */
      final MGBaseSubscribeActivity target;

      ShowKeyBoardClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      /**
       * DebouncingOnClickListener's onClick calls doClick only while its enabled flag is set; it
       * clears the flag and posts a task to set it again. The flag is static, so one click blocks
       * every debounced listener, not just this one, until that task runs.
       */
      @Override
      public void doClick(View view) {
         // The view argument is not consulted, because this listener is attached to text_et alone.
         this.target.showKeyBoard();
      }
   }

   /**
    * Click handler that calls clickTime on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class TimeClick extends DebouncingOnClickListener {
      /**
       * Same role as the binder field of every listener class here: the binder that created this
       * listener.
       */
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity that receives clickTime when service_tv_time is tapped.
       */
      final MGBaseSubscribeActivity target;

      TimeClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // Runs at most once per debounce window, even if service_tv_time is tapped twice in quick
         // succession.
         this.target.clickTime();
      }
   }

   /**
    * Click handler that calls jumpToSearchMatchDoctor on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class SearchMatchDoctorClick extends DebouncingOnClickListener {
      /**
       * The binder that created this listener in bind.
       */
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity that receives jumpToSearchMatchDoctor when nextBtn is tapped.
       */
      final MGBaseSubscribeActivity target;

      SearchMatchDoctorClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // Because the debounce flag is shared, a tap on nextBtn right after a tap on any other
         // bound view in the same main-thread pass is dropped.
         this.target.jumpToSearchMatchDoctor();
      }
   }

   /**
    * Click handler that calls hideView on the activity; the debouncing base ignores repeat clicks
    * within one frame.
    */
   static class HideViewClick extends DebouncingOnClickListener {
      /**
       * The binder that created this listener in bind.
       */
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose hideView runs when hideImgbtn is tapped.
       */
      final MGBaseSubscribeActivity target;

      HideViewClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.hideView();
      }
   }

   /**
    * Calls showInputMen when voice_ll is tapped, debounced like every listener in this class, so a
    * second tap before the posted re-enable runs is dropped.
    */
   static class VoiceInputClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity that was bound; its showInputMen is called on each accepted tap.
       */
      final MGBaseSubscribeActivity target;

      VoiceInputClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.showInputMen();
      }
   }

   /**
    * Forwards taps on patient_information_rl to jumpToPersonInfo on the bound activity.
    */
   static class PersonInfoClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity that was bound, held for the lifetime of this listener.
       */
      final MGBaseSubscribeActivity target;

      PersonInfoClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToPersonInfo();
      }
   }

   /**
    * Forwards taps on insert_pic_default to choosePic; none of the numbered picture slots has a
    * listener of this kind.
    */
   static class ChoosePicClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose choosePic is called.
       */
      final MGBaseSubscribeActivity target;

      ChoosePicClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.choosePic();
      }
   }

   /**
    * Forwards taps on my_address_ll to jumpToAddress. The view has no matching field, so this
    * listener is the only thing bind leaves attached to it.
    */
   static class AddressClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose jumpToAddress is called.
       */
      final MGBaseSubscribeActivity target;

      AddressClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToAddress();
      }
   }

   /**
    * Each of the four delete listeners calls a different method, one per picture slot; a tap on
    * insert_pic_delete_one runs deletePicOne and nothing else.
    */
   static class DeletePicOneClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose deletePicOne is called.
       */
      final MGBaseSubscribeActivity target;

      DeletePicOneClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // With the shared debounce flag, tapping insert_pic_delete_one and then
         // insert_pic_delete_two in the same main-thread pass runs only deletePicOne, because the
         // flag is still cleared when the second tap arrives.
         this.target.deletePicOne();
      }
   }

   /**
    * Forwards taps on insert_pic_delete_two to deletePicTwo, the second of the four per-slot
    * delete methods.
    */
   static class DeletePicTwoClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose deletePicTwo is called.
       */
      final MGBaseSubscribeActivity target;

      DeletePicTwoClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.deletePicTwo();
      }
   }

   /**
    * Forwards taps on insert_pic_delete_three to deletePicThree, the third per-slot delete method.
    */
   static class DeletePicThreeClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose deletePicThree is called.
       */
      final MGBaseSubscribeActivity target;

      DeletePicThreeClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.deletePicThree();
      }
   }

   /**
    * Forwards taps on insert_pic_delete_four to deletePicFour, the last per-slot delete method;
    * like the others, it holds its activity until the view is discarded.
    */
   static class DeletePicFourClick extends DebouncingOnClickListener {
      final MGBaseSubscribeActivity$$ViewBinder binder;
      /**
       * The activity whose deletePicFour is called.
       */
      final MGBaseSubscribeActivity target;

      DeletePicFourClick(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         // Like every doClick here, it ignores the view argument and calls a fixed method, so
         // reusing this listener on another view would still delete slot four.
         this.target.deletePicFour();
      }
   }
}
