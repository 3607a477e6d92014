/*
 * Fills the exam order details screen from a loaded MakeAppointmentDetailData. The pull-to-refresh
 * animation ends first. On code "0000", the order's values are copied into the activity's fields,
 * which later steps and other handlers such as the cancel callback read, and then each section's
 * text and visibility are set. Any other code only shows the message. Prices arrive as strings
 * that may end in 元; they are compared with "0" after StringUtil.trimNumber and summed as floats.
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class ExamOrderDetailLoaded
  implements Action1<MakeAppointmentDetailData>
{
  final TzMedicallyExamineOrderDetailsActivity activity;

  ExamOrderDetailLoaded(TzMedicallyExamineOrderDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(MakeAppointmentDetailData detailData)
  {
    // This runs before the code check, so the spinner stops on a failed load as well.
    this.activity.mPtrFrameLayout.refreshComplete();
    if (detailData.getCode().equals("0000"))
    {
      // The assignments must come first, because refreshOrderView and the price and visibility
      // steps below read the activity fields, not detailData.
      this.activity.orderDetail = detailData.getData();
      this.activity.cancelOptions = this.activity.orderDetail.getCancelMessage();
      // Several fields take values from differently named getters: hospitalId from getCanceltips,
      // assignStatus from getOrderType, nurseFlag from getPrizeStatus, status from getIsGo. Trace
      // a value by its getter.
      this.activity.hospitalId = this.activity.orderDetail.getCanceltips();
      this.activity.orderStatus = detailData.getData().getOrderStatus();
      this.activity.roleType = detailData.getData().getRoleType();
      this.activity.assignStatus = detailData.getData().getOrderType();
      this.activity.nurseFlag = detailData.getData().getPrizeStatus();
      this.activity.servicePhone = detailData.getData().getServerUserMobile();
      this.activity.subService = detailData.getData().getSubService();
      this.activity.payPrice = detailData.getData().getOnlyPrice();
      this.activity.addedServicePrice = detailData.getData().getAddedServiceTotalPrice();
      this.activity.payStatus = detailData.getData().getPayStatus();
      this.activity.doctorId = detailData.getData().getServerUserId();
      this.activity.packagePrice = detailData.getData().getPackagePrice();
      this.activity.showDialFlag = detailData.getData().getCommunicateFlag();
      this.activity.orderCreateTime = detailData.getData().getCreateTime();
      this.activity.voucherSum = detailData.getData().getVoucher_sum();
      this.activity.reducePrice = detailData.getData().getReducePrice();
      this.activity.insuranceType = detailData.getData().getInsuranceType();
      this.activity.actualPayPrice = detailData.getData().getPayPrice();
      this.activity.checkStatus = detailData.getData().getPhysicalStatus();
      this.activity.reportUrl = detailData.getData().getExamReportUrl();
      this.activity.status = detailData.getData().getIsGo();
      this.activity.serviceName = detailData.getData().getService();
      this.activity.tv_appointname.setText(detailData.getData().getService());
      // An empty value leaves NoticeTv with the text it already had.
      if (!TextUtils.isEmpty(detailData.getData().getGhHospitalRegFlow())) {
        this.activity.NoticeTv.setText(detailData.getData().getGhHospitalRegFlow());
      }
      // When getSubServiceCode is empty, payType keeps its previous value.
      if (!TextUtils.isEmpty(detailData.getData().getSubServiceCode())) {
        this.activity.payType = detailData.getData().getSubServiceCode();
      }
      this.activity.serviceTimes = detailData.getData().getTimes();
      // The insurance line appears only for insuranceType "1". Insurance status "0" and "1" choose
      // between two wordings, and any other status, or any other type, hides the line.
      if ((!TextUtils.isEmpty(this.activity.insuranceType)) && (this.activity.insuranceType.equals("1")))
      {
        if ("0".equals(detailData.getData().getInsuranceStatus()))
        {
          this.activity.setInsuranceText("【健康上门】将免费为您投保中国人保意外综合险和平安意外伤害保险、平安个人责任保险");
          this.activity.tvOrderInsurance1.setVisibility(View.VISIBLE);
        }
        else if ("1".equals(detailData.getData().getInsuranceStatus()))
        {
          this.activity.setInsuranceText("【健康上门】已免费为您投保中国人保意外综合险和平安意外伤害保险、平安个人责任保险");
          this.activity.tvOrderInsurance1.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.tvOrderInsurance1.setVisibility(View.GONE);
        }
      }
      else
      {
        this.activity.tvOrderInsurance1.setVisibility(View.GONE);
      }
      this.activity.tvOrderName.setText(this.activity.subService + StringUtil.formatPrice(this.activity.packagePrice) + "元/次");
      if (!TextUtils.isEmpty(this.activity.orderCreateTime))
      {
        // The first ten characters are the yyyy-MM-dd part when the time has that layout. A
        // non-empty value shorter than ten characters throws StringIndexOutOfBoundsException.
        String createDate = this.activity.orderCreateTime.substring(0, 10);
        this.activity.tvCreateTime.setText("发布时间 " + createDate);
      }
      // Every ".0" is removed for display only, so "1234.0" shows as 1234 but "10.05" would show
      // as 105. The orderId field keeps its text, and the cancel request sends it unchanged.
      if (this.activity.orderId.contains(".0")) {
        this.activity.tvOrderId.setText("预约号 " + this.activity.orderId.replace(".0", ""));
      } else {
        this.activity.tvOrderId.setText("预约号 " + this.activity.orderId);
      }
      // This sits after the status fields are stored and before the nurse block, so it sees this
      // response's status.
      this.activity.refreshOrderView();
      // The nurse block is filled and loadServiceStatus runs only when a server user id is
      // present. Otherwise the nurse views keep whatever they showed before.
      if ((!TextUtils.isEmpty(detailData.getData().getServerUserId())) && (detailData.getData().getServerUserId().length() > 0))
      {
        this.activity.headUrl = detailData.getData().getServerUserHeadPicUrl();
        this.activity.includeDoctorNameTv.setText("护士姓名");
        this.activity.doctorDetailsTvName.setText(!TextUtils.isEmpty(detailData.getData().getServerUserName()) ? detailData.getData().getServerUserName() : "");
        this.activity.userName = detailData.getData().getServerUserName();
        this.activity.title = detailData.getData().getServerUserProfessionName();
        StringBuffer hospitalAndDepartment = new StringBuffer();
        if (!TextUtils.isEmpty(detailData.getData().getServerUserHospital()))
        {
          hospitalAndDepartment.append(detailData.getData().getServerUserHospital());
          this.activity.hospitalName = detailData.getData().getServerUserHospital();
        }
        if (!TextUtils.isEmpty(detailData.getData().getServerUserDepartment()))
        {
          hospitalAndDepartment.append("/" + detailData.getData().getServerUserDepartment());
          this.activity.departmentName = detailData.getData().getServerUserDepartment();
        }
        // Phone numbers on this screen, here and for the consignee and the user, all go through
        // StringUtil.maskText with 2 and 4.
        this.activity.doctor_phone.setText(StringUtil.maskText(detailData.getData().getServerUserMobile(), 2, 4));
        this.activity.userId = detailData.getData().getServerUserId();
        this.activity.loadServiceStatus();
      }
      // An empty packagePrice clears the fee text.
      this.activity.tv_service_fee.setText(!TextUtils.isEmpty(this.activity.packagePrice) ? StringUtil.formatPrice(this.activity.packagePrice) + "元" : "");
      // payStatus must be non-null here, because equals is called on it directly. For "-1" the
      // coupon, discount and amount rows are hidden, and only the added-service row still depends
      // on its price. For other values, each row shows only when its amount does not trim to "0".
      if (this.activity.payStatus.equals("-1"))
      {
        this.activity.ll_coupons.setVisibility(View.GONE);
        this.activity.ll_vip_discounts.setVisibility(View.GONE);
        this.activity.ll_actually_amount.setVisibility(View.GONE);
        // The 元 suffix is stripped before trimNumber so that a value like "0元" counts as zero and
        // hides the row.
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")))))
        {
          this.activity.postPriceTv.setText(StringUtil.formatPrice(this.activity.addedServicePrice) + "元");
          this.activity.postLl.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.postLl.setVisibility(View.GONE);
        }
      }
      else
      {
        if ((!TextUtils.isEmpty(this.activity.voucherSum)) && (!"0".equals(StringUtil.trimNumber(this.activity.voucherSum))))
        {
          this.activity.tv_coupons.setText("-" + StringUtil.formatPrice(this.activity.voucherSum) + "元");
          this.activity.ll_coupons.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.ll_coupons.setVisibility(View.GONE);
        }
        if ((!TextUtils.isEmpty(this.activity.reducePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.reducePrice))))
        {
          this.activity.tv_discount.setText("-" + StringUtil.formatPrice(this.activity.reducePrice) + "元");
          this.activity.ll_vip_discounts.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.ll_vip_discounts.setVisibility(View.GONE);
        }
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")))))
        {
          this.activity.postPriceTv.setText(StringUtil.formatPrice(this.activity.addedServicePrice) + "元");
          this.activity.postLl.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.postLl.setVisibility(View.GONE);
        }
      }
      // amount due: package price plus added services minus voucher
      if ((!TextUtils.isEmpty(this.activity.packagePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.packagePrice.replace("元", "")))))
      {
        // Worked example: packagePrice "100元", addedServicePrice "20" and voucherSum "15" give 100
        // + 20 − 15 = 105.0, which is passed to formatPrice as "105.0". Nothing floors the result,
        // so a voucher larger than the total gives a negative amount.
        float totalPrice = Float.parseFloat(StringUtil.trimNumber(this.activity.packagePrice.replace("元", "")));
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", ""))))) {
          totalPrice += Float.parseFloat(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")));
        }
        float amountDue = (!TextUtils.isEmpty(this.activity.voucherSum)) && (!"0".equals(StringUtil.trimNumber(this.activity.voucherSum.replace("元", "")))) ? totalPrice - Float.parseFloat(StringUtil.trimNumber(this.activity.voucherSum.replace("元", ""))) : totalPrice;
        this.activity.tv_actually_amount.setText(StringUtil.formatPrice("" + amountDue) + "元");
        // This runs after the payStatus branch and overrides it. With a non-zero package price,
        // the row becomes visible even for payStatus "-1" unless orderStatus is "3", "-1" or "7".
        // orderStatus must be non-null.
        if ((!this.activity.orderStatus.equals("3")) && (!this.activity.orderStatus.equals("-1")) && (!this.activity.orderStatus.equals("7"))) {
          this.activity.ll_actually_amount.setVisibility(View.VISIBLE);
        } else {
          this.activity.ll_actually_amount.setVisibility(View.GONE);
        }
      }
      else
      {
        this.activity.ll_actually_amount.setVisibility(View.GONE);
      }
      // "0" shows 资金冻结, "1" hides the label and "2" shows 已退款. Any other non-empty value leaves
      // the label visible with its old text.
      if (!TextUtils.isEmpty(detailData.getData().getPayStatus()))
      {
        this.activity.orderPaymentStatus.setVisibility(View.VISIBLE);
        if (detailData.getData().getPayStatus().equals("0")) {
          this.activity.orderPaymentStatus.setText("资金冻结");
        } else if (detailData.getData().getPayStatus().equals("1")) {
          this.activity.orderPaymentStatus.setVisibility(View.GONE);
        } else if (detailData.getData().getPayStatus().equals("2")) {
          this.activity.orderPaymentStatus.setText("已退款");
        }
      }
      StringBuffer sexAndAge = new StringBuffer();
      if (!TextUtils.isEmpty(detailData.getData().getUserSex()))
      {
        if (detailData.getData().getUserSex().equals("0")) {
          sexAndAge.append("男");
        } else if (detailData.getData().getUserSex().equals("1")) {
          sexAndAge.append("女");
        }
      }
      if (!TextUtils.isEmpty(detailData.getData().getUserAge())) {
        sexAndAge.append("  " + detailData.getData().getUserAge() + "岁");
      }
      if (!TextUtils.isEmpty(detailData.getData().getRelationship()))
      {
        // A non-empty relationship shows the patient line. Patient sex "0" gives 男 and anything
        // else gives 女. getPatientSex() must be non-null, or equals throws.
        this.activity.tvUserOrderforwho.setText(new StringBuilder().append(detailData.getData().getPatientName()).append("  ").append(detailData.getData().getPatientSex().equals("0") ? "男" : "女").append("  ").append(detailData.getData().getPatientAge()).append("岁  ").append(detailData.getData().getRelationship()).toString());
        this.activity.ll_user_orderforwho.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.ll_user_orderforwho.setVisibility(View.GONE);
      }
      // The consignee block needs all three of name, mobile and address; if any is empty, it is
      // hidden.
      if ((!TextUtils.isEmpty(detailData.getData().getConsigneeName())) && (!TextUtils.isEmpty(detailData.getData().getConsigneeMobile())) && (!TextUtils.isEmpty(detailData.getData().getConsigneeAddress())))
      {
        this.activity.consigneeLl.setVisibility(View.VISIBLE);
        this.activity.consigneeNameTv.setText(detailData.getData().getConsigneeName() + "   " + StringUtil.maskText(detailData.getData().getConsigneeMobile(), 2, 4));
        this.activity.consigneePlaceTv.setText(detailData.getData().getConsigneeAddress());
      }
      else
      {
        this.activity.consigneeLl.setVisibility(View.GONE);
      }
      StringBuffer serviceText = new StringBuffer();
      if (!TextUtils.isEmpty(detailData.getData().getService())) {
        serviceText.append(detailData.getData().getService());
      }
      if (!TextUtils.isEmpty(detailData.getData().getSubService())) {
        serviceText.append(detailData.getData().getSubService());
      }
      // An empty phone or address leaves those views as they were, because nothing here hides
      // them.
      if (!TextUtils.isEmpty(detailData.getData().getMobile()))
      {
        this.activity.tvUserPhone.setText(StringUtil.maskText(detailData.getData().getMobile(), 2, 4));
        this.activity.tvUserPhone.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(detailData.getData().getAddress()))
      {
        this.activity.tvUserAddress.setText(detailData.getData().getAddress());
        this.activity.tvUserAddress.setVisibility(View.VISIBLE);
      }
      // Each time is split at spaces, and the last three characters of its time part are dropped.
      // Start "D 09:00:00" with end "D 11:00:00" gives "D 09:00--11:00". Different days give only
      // "D1--D2". Equal times give "D 09:00", and equal times without a space set nothing. A time
      // part shorter than three characters throws.
      if ((!TextUtils.isEmpty(detailData.getData().getServiceTimeStart())) && (!TextUtils.isEmpty(detailData.getData().getServiceTimeEnd())))
      {
        String startTime = detailData.getData().getServiceTimeStart();
        String endTime = detailData.getData().getServiceTimeEnd();
        // times come as "date time"; the seconds part is cut off
        if (startTime.equals(endTime))
        {
          if (startTime.contains(" "))
          {
            String[] timeParts = startTime.split(" ");
            this.activity.tvOrderContent.setText(timeParts[0] + " " + timeParts[1].substring(0, timeParts[1].length() - 3));
          }
        }
        else if (!startTime.equals(endTime))
        {
          String[] startParts = startTime.split(" ");
          String[] endParts = endTime.split(" ");
          if ((startParts.length > 1) && (endParts.length > 1) && (startParts[0].equals(endParts[0]))) {
            this.activity.tvOrderContent.setText(startParts[0] + " " + startParts[1].substring(0, startParts[1].length() - 3) + "--" + endParts[1].substring(0, endParts[1].length() - 3));
          } else if ((startParts.length > 1) && (endParts.length > 1) && (!startParts[0].equals(endParts[0]))) {
            this.activity.tvOrderContent.setText(startParts[0] + "--" + endParts[0]);
          }
        }
      }
      this.activity.couponId = detailData.getData().getServiceCode();
      // The exam status image shows only for order status "1" or "2" with a non-empty checkStatus.
      // Each of checkStatus "0" to "3" picks its own drawable, and any other value hides the row.
      if ((!TextUtils.isEmpty(this.activity.checkStatus)) && ((this.activity.orderDetail.getOrderStatus().equals("1")) || (this.activity.orderDetail.getOrderStatus().equals("2"))))
      {
        this.activity.physicalRl.setVisibility(View.VISIBLE);
        if (this.activity.checkStatus.equals("0")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_0);
        } else if (this.activity.checkStatus.equals("1")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_1);
        } else if (this.activity.checkStatus.equals("2")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_2);
        } else if (this.activity.checkStatus.equals("3")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_3);
        } else {
          this.activity.physicalRl.setVisibility(View.GONE);
        }
      }
      else
      {
        this.activity.physicalRl.setVisibility(View.GONE);
      }
    }
    else
    {
      // On a failed code no field or view changes, so values from an earlier successful load stay
      // in place.
      this.activity.showToast(detailData.getMessage());
    }
  }
}
