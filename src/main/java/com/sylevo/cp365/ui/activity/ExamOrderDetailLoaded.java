package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;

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
  public void call(MakeAppointmentDetailData paramMakeAppointmentDetailData)
  {
    this.activity.mPtrFrameLayout.refreshComplete();
    if (paramMakeAppointmentDetailData.getCode().equals("0000"))
    {
      this.activity.orderDetail = paramMakeAppointmentDetailData.getData();
      this.activity.cancelOptions = this.activity.orderDetail.getCancelMessage();
      this.activity.hospitalId = this.activity.orderDetail.getCanceltips();
      this.activity.orderStatus = paramMakeAppointmentDetailData.getData().getOrderStatus();
      this.activity.roleType = paramMakeAppointmentDetailData.getData().getRoleType();
      this.activity.assignStatus = paramMakeAppointmentDetailData.getData().getOrderType();
      this.activity.nurseFlag = paramMakeAppointmentDetailData.getData().getPrizeStatus();
      this.activity.servicePhone = paramMakeAppointmentDetailData.getData().getServerUserMobile();
      this.activity.subService = paramMakeAppointmentDetailData.getData().getSubService();
      this.activity.payPrice = paramMakeAppointmentDetailData.getData().getOnlyPrice();
      this.activity.addedServicePrice = paramMakeAppointmentDetailData.getData().getAddedServiceTotalPrice();
      this.activity.payStatus = paramMakeAppointmentDetailData.getData().getPayStatus();
      this.activity.doctorId = paramMakeAppointmentDetailData.getData().getServerUserId();
      this.activity.packagePrice = paramMakeAppointmentDetailData.getData().getPackagePrice();
      this.activity.showDialFlag = paramMakeAppointmentDetailData.getData().getCommunicateFlag();
      this.activity.orderCreateTime = paramMakeAppointmentDetailData.getData().getCreateTime();
      this.activity.voucherSum = paramMakeAppointmentDetailData.getData().getVoucher_sum();
      this.activity.reducePrice = paramMakeAppointmentDetailData.getData().getReducePrice();
      this.activity.insuranceType = paramMakeAppointmentDetailData.getData().getInsuranceType();
      this.activity.actualPayPrice = paramMakeAppointmentDetailData.getData().getPayPrice();
      this.activity.checkStatus = paramMakeAppointmentDetailData.getData().getPhysicalStatus();
      this.activity.reportUrl = paramMakeAppointmentDetailData.getData().getExamReportUrl();
      this.activity.status = paramMakeAppointmentDetailData.getData().getIsGo();
      this.activity.serviceName = paramMakeAppointmentDetailData.getData().getService();
      this.activity.tv_appointname.setText(paramMakeAppointmentDetailData.getData().getService());
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getGhHospitalRegFlow())) {
        this.activity.NoticeTv.setText(paramMakeAppointmentDetailData.getData().getGhHospitalRegFlow());
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getSubServiceCode())) {
        this.activity.payType = paramMakeAppointmentDetailData.getData().getSubServiceCode();
      }
      this.activity.serviceTimes = paramMakeAppointmentDetailData.getData().getTimes();
      if ((!TextUtils.isEmpty(this.activity.insuranceType)) && (this.activity.insuranceType.equals("1")))
      {
        if ("0".equals(paramMakeAppointmentDetailData.getData().getInsuranceStatus()))
        {
          this.activity.setInsuranceText("【健康上门】将免费为您投保中国人保意外综合险和平安意外伤害保险、平安个人责任保险");
          this.activity.tvOrderInsurance1.setVisibility(0);
        }
        else if ("1".equals(paramMakeAppointmentDetailData.getData().getInsuranceStatus()))
        {
          this.activity.setInsuranceText("【健康上门】已免费为您投保中国人保意外综合险和平安意外伤害保险、平安个人责任保险");
          this.activity.tvOrderInsurance1.setVisibility(0);
        }
        else
        {
          this.activity.tvOrderInsurance1.setVisibility(8);
        }
      }
      else
      {
        this.activity.tvOrderInsurance1.setVisibility(8);
      }
      this.activity.tvOrderName.setText(this.activity.subService + StringUtil.formatPrice(this.activity.packagePrice) + "元/次");
      if (!TextUtils.isEmpty(this.activity.orderCreateTime))
      {
        String createDate = this.activity.orderCreateTime.substring(0, 10);
        this.activity.tvCreateTime.setText("发布时间 " + createDate);
      }
      if (this.activity.orderId.contains(".0")) {
        this.activity.tvOrderId.setText("预约号 " + this.activity.orderId.replace(".0", ""));
      } else {
        this.activity.tvOrderId.setText("预约号 " + this.activity.orderId);
      }
      this.activity.refreshOrderView();
      if ((!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServerUserId())) && (paramMakeAppointmentDetailData.getData().getServerUserId().length() > 0))
      {
        this.activity.headUrl = paramMakeAppointmentDetailData.getData().getServerUserHeadPicUrl();
        this.activity.includeDoctorNameTv.setText("护士姓名");
        this.activity.doctorDetailsTvName.setText(!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServerUserName()) ? paramMakeAppointmentDetailData.getData().getServerUserName() : "");
        this.activity.userName = paramMakeAppointmentDetailData.getData().getServerUserName();
        this.activity.title = paramMakeAppointmentDetailData.getData().getServerUserProfessionName();
        StringBuffer hospitalAndDepartment = new StringBuffer();
        if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServerUserHospital()))
        {
          hospitalAndDepartment.append(paramMakeAppointmentDetailData.getData().getServerUserHospital());
          this.activity.hospitalName = paramMakeAppointmentDetailData.getData().getServerUserHospital();
        }
        if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServerUserDepartment()))
        {
          hospitalAndDepartment.append("/" + paramMakeAppointmentDetailData.getData().getServerUserDepartment());
          this.activity.departmentName = paramMakeAppointmentDetailData.getData().getServerUserDepartment();
        }
        this.activity.doctor_phone.setText(StringUtil.maskText(paramMakeAppointmentDetailData.getData().getServerUserMobile(), 2, 4));
        this.activity.userId = paramMakeAppointmentDetailData.getData().getServerUserId();
        this.activity.loadServiceStatus();
      }
      this.activity.tv_service_fee.setText(!TextUtils.isEmpty(this.activity.packagePrice) ? StringUtil.formatPrice(this.activity.packagePrice) + "元" : "");
      if (this.activity.payStatus.equals("-1"))
      {
        this.activity.ll_coupons.setVisibility(8);
        this.activity.ll_vip_discounts.setVisibility(8);
        this.activity.ll_actually_amount.setVisibility(8);
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")))))
        {
          this.activity.postPriceTv.setText(StringUtil.formatPrice(this.activity.addedServicePrice) + "元");
          this.activity.postLl.setVisibility(0);
        }
        else
        {
          this.activity.postLl.setVisibility(8);
        }
      }
      else
      {
        if ((!TextUtils.isEmpty(this.activity.voucherSum)) && (!"0".equals(StringUtil.trimNumber(this.activity.voucherSum))))
        {
          this.activity.tv_coupons.setText("-" + StringUtil.formatPrice(this.activity.voucherSum) + "元");
          this.activity.ll_coupons.setVisibility(0);
        }
        else
        {
          this.activity.ll_coupons.setVisibility(8);
        }
        if ((!TextUtils.isEmpty(this.activity.reducePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.reducePrice))))
        {
          this.activity.tv_discount.setText("-" + StringUtil.formatPrice(this.activity.reducePrice) + "元");
          this.activity.ll_vip_discounts.setVisibility(0);
        }
        else
        {
          this.activity.ll_vip_discounts.setVisibility(8);
        }
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")))))
        {
          this.activity.postPriceTv.setText(StringUtil.formatPrice(this.activity.addedServicePrice) + "元");
          this.activity.postLl.setVisibility(0);
        }
        else
        {
          this.activity.postLl.setVisibility(8);
        }
      }
      // amount due: package price plus added services minus voucher
      if ((!TextUtils.isEmpty(this.activity.packagePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.packagePrice.replace("元", "")))))
      {
        float totalPrice = Float.parseFloat(StringUtil.trimNumber(this.activity.packagePrice.replace("元", "")));
        if ((!TextUtils.isEmpty(this.activity.addedServicePrice)) && (!"0".equals(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", ""))))) {
          totalPrice += Float.parseFloat(StringUtil.trimNumber(this.activity.addedServicePrice.replace("元", "")));
        }
        float amountDue = (!TextUtils.isEmpty(this.activity.voucherSum)) && (!"0".equals(StringUtil.trimNumber(this.activity.voucherSum.replace("元", "")))) ? totalPrice - Float.parseFloat(StringUtil.trimNumber(this.activity.voucherSum.replace("元", ""))) : totalPrice;
        this.activity.tv_actually_amount.setText(StringUtil.formatPrice("" + amountDue) + "元");
        if ((!this.activity.orderStatus.equals("3")) && (!this.activity.orderStatus.equals("-1")) && (!this.activity.orderStatus.equals("7"))) {
          this.activity.ll_actually_amount.setVisibility(0);
        } else {
          this.activity.ll_actually_amount.setVisibility(8);
        }
      }
      else
      {
        this.activity.ll_actually_amount.setVisibility(8);
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getPayStatus()))
      {
        this.activity.orderPaymentStatus.setVisibility(0);
        if (paramMakeAppointmentDetailData.getData().getPayStatus().equals("0")) {
          this.activity.orderPaymentStatus.setText("资金冻结");
        } else if (paramMakeAppointmentDetailData.getData().getPayStatus().equals("1")) {
          this.activity.orderPaymentStatus.setVisibility(8);
        } else if (paramMakeAppointmentDetailData.getData().getPayStatus().equals("2")) {
          this.activity.orderPaymentStatus.setText("已退款");
        }
      }
      StringBuffer sexAndAge = new StringBuffer();
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getUserSex()))
      {
        if (paramMakeAppointmentDetailData.getData().getUserSex().equals("0")) {
          sexAndAge.append("男");
        } else if (paramMakeAppointmentDetailData.getData().getUserSex().equals("1")) {
          sexAndAge.append("女");
        }
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getUserAge())) {
        sexAndAge.append("  " + paramMakeAppointmentDetailData.getData().getUserAge() + "岁");
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getRelationship()))
      {
        this.activity.tvUserOrderforwho.setText(new StringBuilder().append(paramMakeAppointmentDetailData.getData().getPatientName()).append("  ").append(paramMakeAppointmentDetailData.getData().getPatientSex().equals("0") ? "男" : "女").append("  ").append(paramMakeAppointmentDetailData.getData().getPatientAge()).append("岁  ").append(paramMakeAppointmentDetailData.getData().getRelationship()).toString());
        this.activity.ll_user_orderforwho.setVisibility(0);
      }
      else
      {
        this.activity.ll_user_orderforwho.setVisibility(8);
      }
      if ((!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getConsigneeName())) && (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getConsigneeMobile())) && (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getConsigneeAddress())))
      {
        this.activity.consigneeLl.setVisibility(0);
        this.activity.consigneeNameTv.setText(paramMakeAppointmentDetailData.getData().getConsigneeName() + "   " + StringUtil.maskText(paramMakeAppointmentDetailData.getData().getConsigneeMobile(), 2, 4));
        this.activity.consigneePlaceTv.setText(paramMakeAppointmentDetailData.getData().getConsigneeAddress());
      }
      else
      {
        this.activity.consigneeLl.setVisibility(8);
      }
      StringBuffer serviceText = new StringBuffer();
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getService())) {
        serviceText.append(paramMakeAppointmentDetailData.getData().getService());
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getSubService())) {
        serviceText.append(paramMakeAppointmentDetailData.getData().getSubService());
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getMobile()))
      {
        this.activity.tvUserPhone.setText(StringUtil.maskText(paramMakeAppointmentDetailData.getData().getMobile(), 2, 4));
        this.activity.tvUserPhone.setVisibility(0);
      }
      if (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getAddress()))
      {
        this.activity.tvUserAddress.setText(paramMakeAppointmentDetailData.getData().getAddress());
        this.activity.tvUserAddress.setVisibility(0);
      }
      if ((!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServiceTimeStart())) && (!TextUtils.isEmpty(paramMakeAppointmentDetailData.getData().getServiceTimeEnd())))
      {
        String startTime = paramMakeAppointmentDetailData.getData().getServiceTimeStart();
        String endTime = paramMakeAppointmentDetailData.getData().getServiceTimeEnd();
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
      this.activity.couponId = paramMakeAppointmentDetailData.getData().getServiceCode();
      if ((!TextUtils.isEmpty(this.activity.checkStatus)) && ((this.activity.orderDetail.getOrderStatus().equals("1")) || (this.activity.orderDetail.getOrderStatus().equals("2"))))
      {
        this.activity.physicalRl.setVisibility(0);
        if (this.activity.checkStatus.equals("0")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_0);
        } else if (this.activity.checkStatus.equals("1")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_1);
        } else if (this.activity.checkStatus.equals("2")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_2);
        } else if (this.activity.checkStatus.equals("3")) {
          this.activity.physicalImg.setImageResource(R.drawable.physical_status_3);
        } else {
          this.activity.physicalRl.setVisibility(8);
        }
      }
      else
      {
        this.activity.physicalRl.setVisibility(8);
      }
    }
    else
    {
      this.activity.showToast(paramMakeAppointmentDetailData.getMessage());
    }
  }
}
