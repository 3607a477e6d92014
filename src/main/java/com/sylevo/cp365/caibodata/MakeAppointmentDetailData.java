/*
 * Detail answer for an order or appointment, with the payload held in the public data field.
 * DataEntity extends OrderDetailData and mixes two kinds of fields: public ones that callers read
 * directly, and private ones exposed through getters. Some public fields also have getters. Every
 * value except addedData and cancelMessage is a string, so callers parse numbers, prices, flags
 * and times themselves.
 */
package com.sylevo.cp365.caibodata;

import com.sylevo.cp365.util.MGNoSortHashTable;

import java.io.Serializable;
import java.util.List;

/** An order or appointment in detail: {"code","message","data":{...}}. */
public class MakeAppointmentDetailData extends RequestResOrderDetailData {
    /**
     * null when the answer carries no "data" object; getData then returns null too.
     */
    public DataEntity data;

    @Override
    public DataEntity getData() {
        return data;
    }

    /**
     * Gson matches JSON keys to field names case-sensitively. Pairs that differ only in case, such
     * as orderStatus and orderstatus, nativePlace and nativeplace, or headPicUrl and headpicurl,
     * are therefore separate keys, each filled only when the answer uses that exact spelling.
     */
    public static class DataEntity extends OrderDetailData {
        public String title;
        public String hospitalName;
        public String departmentName;
        public String experience;
        public String nativePlace;
        public String roleType;
        public String userId;
        public String orderStatus;
        /**
         * Money values here and below, such as orderMoney, payMoney, totalPrice and couponValue,
         * are strings as sent; nothing in this class converts or sums them.
         */
        public String orderMoney;
        public String canCall;
        public String evaluateStatus;
        public String grabStatus;
        public String headPicUrl;
        public String userRealName;
        public String goodat;
        public String orderStSt;
        public String payState;
        public String payMoney;
        /**
         * Same names as the fields of MGRecommendOrder.DataEntity.
         */
        public String serviceStatus;
        public String pendingStatus;
        public String confirmFlag;
        public String serviceCount;
        public String nurseSex;
        public String shareDialogId;
        public String payDiscount;
        public String cancelInfo;
        public String serviceTel;
        public String contacter;
        public String telephone;
        public String doorAddress;
        public String regInfo;
        public String diseasName;
        public String allCaseHistroyNum;
        public String contentPic;
        public String voiceInfo;
        /**
         * The capital D means only the JSON key "DiscountMoney" fills this field, not
         * "discountMoney".
         */
        public String DiscountMoney;
        public String serviceFeesInfo;
        public String insuranceInfo;
        public String reTm;
        public String shareContent;
        public String patientUserId;
        public String totalPrice;
        public String isServed;
        public String patientRealName;
        public String expertTitle;
        public String hotLinePhone;
        public String serverUserIntroduction;
        public String couponValue;
        public String guahaoType;
        public String userPhotoUrl;
        /**
         * The only list field here. Each entry has a type, a subType and a list of Field values,
         * and the list stays null when the key is absent.
         */
        public List<AddedDataEntity> addedData;
        /**
         * From here on the fields are private and reached only through the getters below.
         */
        private String realTime;
        private String nurseUserId;
        private String pictureUrl;
        private String realName;
        private String phone;
        private String myRemark;
        private String url;
        private String uorderid;
        /**
         * Lower-case twin of orderStatus; getOrderstatus reads this field, getOrderStatus the
         * other.
         */
        private String orderstatus;
        /**
         * Lower-case twin of the public headPicUrl, which has no getter of its own.
         */
        private String headpicurl;
        private String nickname;
        private String assignStatus;
        private String grabFlag;
        /**
         * Lower-case twin of nativePlace; getNativePlace and getNativeplace read different fields.
         */
        private String nativeplace;
        private String pathographytext;
        private String medicalcheckstatus;
        private String reportUrl;
        private String servicetimes;
        private String deptname;
        private String roletypetext;
        private String doctoruserid;
        private String hospitalId;
        private String cooperationstatus;
        private String canceltips;
        private String orderType;
        private String prizeStatus;
        private String serverUserMobile;
        private String subService;
        private String subServiceCode;
        private String onlyPrice;
        private String addedServiceTotalPrice;
        private String serverUserId;
        private String packagePrice;
        private String communicateFlag;
        /**
         * snake_case, so only the key "voucher_sum" fills it, like voucher_item in
         * HomePageListData.
         */
        private String voucher_sum;
        private String reducePrice;
        private String insuranceType;
        private String insuranceStatus;
        private String payPrice;
        private String physicalStatus;
        private String examReportUrl;
        private String isGo;
        private String service;
        private String ghHospitalRegFlow;
        private String times;
        private String serverUserHeadPicUrl;
        private String serverUserName;
        private String serverUserProfessionName;
        private String serverUserHospital;
        private String serverUserDepartment;
        private String userSex;
        private String userAge;
        private String relationship;
        private String patientName;
        private String patientSex;
        private String patientAge;
        private String consigneeName;
        private String consigneeMobile;
        private String consigneeAddress;
        private String mobile;
        private String serviceTimeStart;
        private String serviceTimeEnd;
        private String serviceCode;
        /**
         * The only field here that is neither a string nor a list.
         */
        private MGNoSortHashTable cancelMessage;

        /**
         * Each getter returns its field unchanged, null included, with no trimming or default.
         */
        public String getTitle() {
            return title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getExperience() {
            return experience;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getUserId() {
            return userId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRealTime() {
            return realTime;
        }

        public String getNurseUserId() {
            return nurseUserId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getMyRemark() {
            return myRemark;
        }

        public String getUrl() {
            return url;
        }

        public String getUorderid() {
            return uorderid;
        }

        /**
         * Returns the lower-case orderstatus; the camel-case key comes from getOrderStatus.
         */
        public String getOrderstatus() {
            return orderstatus;
        }

        /**
         * Returns only the lower-case key's value; the public headPicUrl has to be read directly.
         */
        public String getHeadpicurl() {
            return headpicurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAssignStatus() {
            return assignStatus;
        }

        public String getGrabFlag() {
            return grabFlag;
        }

        /**
         * Reads nativeplace, while getNativePlace reads the camel-case field.
         */
        public String getNativeplace() {
            return nativeplace;
        }

        public String getPathographytext() {
            return pathographytext;
        }

        public String getMedicalcheckstatus() {
            return medicalcheckstatus;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getServicetimes() {
            return servicetimes;
        }

        /**
         * deptname is a separate key from the public departmentName; each getter reads only its
         * own field.
         */
        public String getDeptname() {
            return deptname;
        }

        public String getRoletypetext() {
            return roletypetext;
        }

        /**
         * One of several user ids here, beside userId, nurseUserId, serverUserId and
         * patientUserId; each is filled from its own key.
         */
        public String getDoctoruserid() {
            return doctoruserid;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getCooperationstatus() {
            return cooperationstatus;
        }

        public String getCanceltips() {
            return canceltips;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public String getServerUserMobile() {
            return serverUserMobile;
        }

        public String getSubService() {
            return subService;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public String getOnlyPrice() {
            return onlyPrice;
        }

        public String getAddedServiceTotalPrice() {
            return addedServiceTotalPrice;
        }

        public String getServerUserId() {
            return serverUserId;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getCommunicateFlag() {
            return communicateFlag;
        }

        public String getVoucher_sum() {
            return voucher_sum;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getInsuranceStatus() {
            return insuranceStatus;
        }

        /**
         * payPrice and the public payMoney are distinct keys.
         */
        public String getPayPrice() {
            return payPrice;
        }

        public String getPhysicalStatus() {
            return physicalStatus;
        }

        public String getExamReportUrl() {
            return examReportUrl;
        }

        public String getIsGo() {
            return isGo;
        }

        public String getService() {
            return service;
        }

        public String getGhHospitalRegFlow() {
            return ghHospitalRegFlow;
        }

        public String getTimes() {
            return times;
        }

        public String getServerUserHeadPicUrl() {
            return serverUserHeadPicUrl;
        }

        public String getServerUserName() {
            return serverUserName;
        }

        public String getServerUserProfessionName() {
            return serverUserProfessionName;
        }

        public String getServerUserHospital() {
            return serverUserHospital;
        }

        public String getServerUserDepartment() {
            return serverUserDepartment;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserAge() {
            return userAge;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public MGNoSortHashTable getCancelMessage() {
            return cancelMessage;
        }

        /**
         * Serializable with a fixed version id, as is Field, so the added data can be put in an
         * Intent or Bundle on its own.
         */
        public static class AddedDataEntity implements Serializable {
            private static final long serialVersionUID = 1L;
            public String type;
            public String subType;
            /**
             * Stays null when the entry has no "fields" key.
             */
            public List<Field> fields;

            public static class Field implements Serializable {
                private static final long serialVersionUID = 1L;
                /**
                 * The only field of Field, so a value carries no label; only its position in the
                 * list distinguishes it.
                 */
                public String value;
            }
        }
    }
}
