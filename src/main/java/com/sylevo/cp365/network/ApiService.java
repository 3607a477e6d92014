/*
 * Declares the app's server calls as a Retrofit interface: Retrofit turns each method into an HTTP
 * request from its annotations, and each returns an Observable that emits the parsed response
 * type. Most methods return rx.Observable, but loginByThirdParty returns io.reactivex.Observable,
 * so the Retrofit instance needs call adapters for both. Every parameter is a String posted as
 * given, so the caller formats numbers, flags and coordinates. The interface is package-private,
 * so only code in the network package can create or call it.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BaseBean;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CashFlowData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.CountDownTimeData;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.DealingOrderNumData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.GhServiceFeeData;
import com.sylevo.cp365.caibodata.HomeNoticeData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ListenPayResult;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.MGAppointmentAllVoiceData;
import com.sylevo.cp365.caibodata.MGAppointmentDialogData;
import com.sylevo.cp365.caibodata.MGListenData;
import com.sylevo.cp365.caibodata.MGMedicineFeeData;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.caibodata.MGOrderDetail1Data;
import com.sylevo.cp365.caibodata.MGOrderDetailData;
import com.sylevo.cp365.caibodata.MGRecommendOrder;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MedicineListOrderDetailData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.OfferPriceNumber;
import com.sylevo.cp365.caibodata.OrderCancelOrder;
import com.sylevo.cp365.caibodata.OrderInsuranceData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.RequestResOrderStatusData;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.caibodata.SaveOrderData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.ServiceIcon;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.ServiceStatusBean;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.StepRankListData;
import com.sylevo.cp365.caibodata.UnReadMsgNumData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.caibodata.exclution.MessageData;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The server's endpoints: every call is POST {server_url}api/NAME with form fields (uploads are
 * multipart). stubs/server/API.md lists them for the stand-in server.
 */
interface ApiService {

    // ---- home ----
    @POST("api/getBanner")
    Observable<BannarData> getBanner();

    @POST("api/getBanners")
    Observable<BannarData> getBanners();

    /**
     * Takes no arguments, so every caller gets the same request, and Retrofit sends the POST with
     * an empty body.
     */
    @POST("api/getHomePageList")
    Observable<HomePageListData> getHomePageList();

    /**
     * As with every call here, nothing is sent until the returned Observable is subscribed, and
     * each new subscription sends the request again.
     */
    @POST("api/getHotService")
    Observable<HotServiceData> getHotService();

    /**
     * The reply is parsed into HomeNoticeData by the converter the Retrofit instance was built
     * with; this interface fixes only the target type.
     */
    @POST("api/getHomeNotice")
    Observable<HomeNoticeData> getHomeNotice();

    @FormUrlEncoded
    @POST("api/getDealingOrderNum")
    Observable<DealingOrderNumData> getDealingOrderNum(@Field("userId") String userId);

    /**
     * The three codes go in this order; swapping two String arguments at a call site still
     * compiles, so callers must follow serviceCode, subServiceCode, roleCode.
     */
    @FormUrlEncoded
    @POST("api/getServiceList")
    Observable<ServiceItemData> getServiceList(@Field("serviceCode") String serviceCode, @Field("subServiceCode") String subServiceCode,
                                               @Field("roleCode") String roleCode);

    /**
     * Same three fields and the same ServiceItemData reply as getServiceList, but posted to a
     * separate path.
     */
    @FormUrlEncoded
    @POST("api/getServiceItems")
    Observable<ServiceItemData> getServiceItems(@Field("serviceCode") String serviceCode, @Field("subServiceCode") String subServiceCode,
                                                @Field("roleCode") String roleCode);

    /**
     * Argument-free like the home calls above, so it also posts an empty body.
     */
    @POST("api/getOnlineNumbers")
    Observable<HomePageOnlineNumData> getOnlineNumbers();

    /**
     * startIndex and size are Strings, so the caller formats the numbers; asking for 20 items from
     * the start posts startIndex=0 and size=20.
     */
    @FormUrlEncoded
    @POST("api/getOrderSuccessList")
    Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(@Field("startIndex") String startIndex, @Field("size") String size);

    /**
     * No fields, so like getBanner it posts an empty body.
     */
    @POST("api/getVisitDoorIndex")
    Observable<VisitDoorIndexData> getVisitDoorIndex();

    /**
     * version is posted exactly as the caller formats it; this interface does no parsing or
     * comparison of it.
     */
    @FormUrlEncoded
    @POST("api/checkUpdate")
    Observable<UpdateData> checkUpdate(@Field("version") String version);

    // ---- login / register / session ----
    @FormUrlEncoded
    @POST("api/loginByThirdParty")
    io.reactivex.Observable<LoginByThirdPartyInfo> loginByThirdParty(@Field("openId") String openId, @Field("sessionType") String sessionType,
                                                                     @Field("deviceId") String deviceId);

    /**
     * Returns rx.Observable, while loginByThirdParty above returns io.reactivex.Observable, so the
     * two login paths are subscribed through different RxJava APIs; password is sent with no
     * encoding beyond form URL encoding.
     */
    @FormUrlEncoded
    @POST("api/loginByPassword")
    Observable<LoginByThirdPartyInfo> loginByPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * verifyCode and verifyToken are separate fields supplied together by the caller; the reply
     * uses the same LoginByThirdPartyInfo type as the other logins.
     */
    @FormUrlEncoded
    @POST("api/loginByCode")
    Observable<LoginByThirdPartyInfo> loginByCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode,
                                                  @Field("verifyToken") String verifyToken);

    /**
     * userType and codeType are opaque to this interface; they are posted as given and the reply
     * is only RequestDefaultData.
     */
    @FormUrlEncoded
    @POST("api/sendVerifyCode")
    Observable<RequestDefaultData> sendVerifyCode(@Field("mobile") String mobile, @Field("userType") String userType,
                                                  @Field("codeType") String codeType);

    /**
     * Six fields in fixed order; a null referrerMobile or sourceType is dropped from the form
     * rather than sent blank, and the reply is the same type the login calls return.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<LoginByThirdPartyInfo> register(@Field("mobile") String mobile, @Field("password") String password,
                                               @Field("verifyCode") String verifyCode, @Field("verifyToken") String verifyToken,
                                               @Field("referrerMobile") String referrerMobile, @Field("sourceType") String sourceType);

    /**
     * Posts the user's id, name and picture URL and returns RequestDefaultData.
     */
    @FormUrlEncoded
    @POST("api/getRongToken")
    Observable<RequestDefaultData> getRongToken(@Field("userId") String userId, @Field("userName") String userName,
                                                @Field("headPicUrl") String headPicUrl);

    // ---- user / coupons / uploads ----
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<UserData> getUserInfo(@Field("userId") String userId);

    /**
     * Ten fields in this exact order; since all are Strings, arguments shifted by one still
     * compile and would post, for example, the real name under nickName.
     */
    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Observable<BaseData> updateUserInfo(@Field("userId") String userId, @Field("nickName") String nickName, @Field("realName") String realName,
                                        @Field("idCardNo") String idCardNo, @Field("sex") String sex, @Field("headPicUrl") String headPicUrl,
                                        @Field("birthday") String birthday, @Field("mobile") String mobile, @Field("email") String email,
                                        @Field("address") String address);

    @Multipart
    @POST("api/uploadPic")
    Observable<UploadPicData> uploadPic(@Part MultipartBody.Part file, @Part MultipartBody.Part serviceName,
                                        @Part MultipartBody.Part serviceCode);

    /**
     * Same multipart shape as uploadPic with different parts; the caller builds file, service and
     * type parts itself, for example with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("api/uploadFile")
    Observable<UploadPicData> uploadFile(@Part MultipartBody.Part file, @Part MultipartBody.Part service, @Part MultipartBody.Part type);

    /**
     * Takes userId alone and returns MessageNoticeNo; getUnReadMsgNum further down also takes
     * targetUserId and returns a different type.
     */
    @FormUrlEncoded
    @POST("api/getUnreadMessageCount")
    Observable<MessageNoticeNo> getUnreadMessageCount(@Field("userId") String userId);

    /**
     * Eleven String fields; page and pageSize come right after userId, and any argument left null
     * is dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/getCouponList")
    Observable<CouponsData> getCouponList(@Field("userId") String userId, @Field("page") String page, @Field("pageSize") String pageSize,
                                          @Field("couponType") String couponType, @Field("status") String status,
                                          @Field("couponSource") String couponSource, @Field("roleType") String roleType,
                                          @Field("serviceCode") String serviceCode, @Field("subServiceCode") String subServiceCode,
                                          @Field("orderId") String orderId, @Field("amount") String amount);

    /**
     * Same eleven fields in the same order, and the same CouponsData reply as getCouponList, but
     * posted to a separate path.
     */
    @FormUrlEncoded
    @POST("api/getCoupons")
    Observable<CouponsData> getCoupons(@Field("userId") String userId, @Field("page") String page, @Field("pageSize") String pageSize,
                                       @Field("couponType") String couponType, @Field("status") String status,
                                       @Field("couponSource") String couponSource, @Field("roleType") String roleType,
                                       @Field("serviceCode") String serviceCode, @Field("subServiceCode") String subServiceCode,
                                       @Field("orderId") String orderId, @Field("amount") String amount);

    /**
     * Paging comes after type; the second page of ten is passed as the strings 2 and 10.
     */
    @FormUrlEncoded
    @POST("api/getCashFlowList")
    Observable<CashFlowData> getCashFlowList(@Field("userId") String userId, @Field("type") String type, @Field("page") String page,
                                             @Field("pageSize") String pageSize);

    // ---- addresses ----
    @FormUrlEncoded
    @POST("api/getAddressList")
    Observable<AddressData> getAddressList(@Field("userId") String userId);

    /**
     * A separate list from getAddressList above, with its own RecieverAddressData type; both are
     * looked up by userId alone.
     */
    @FormUrlEncoded
    @POST("api/getRecieverAddressList")
    Observable<RecieverAddressData> getRecieverAddressList(@Field("userId") String userId);

    /**
     * Six fields in fixed order; the reply is the generic BaseData rather than the new record.
     */
    @FormUrlEncoded
    @POST("api/addAddress")
    Observable<BaseData> addAddress(@Field("userId") String userId, @Field("address") String address, @Field("doorplate") String doorplate,
                                    @Field("userName") String userName, @Field("gender") String gender, @Field("phone") String phone);

    /**
     * Same fields as addAddress with addressId first to pick the record, so the order here starts
     * addressId, userId.
     */
    @FormUrlEncoded
    @POST("api/updateAddress")
    Observable<BaseData> updateAddress(@Field("addressId") String addressId, @Field("userId") String userId, @Field("address") String address,
                                       @Field("doorplate") String doorplate, @Field("userName") String userName,
                                       @Field("gender") String gender, @Field("phone") String phone);

    /**
     * addressId comes before userId; as both are Strings, the compiler cannot catch them swapped.
     */
    @FormUrlEncoded
    @POST("api/setDefaultAddress")
    Observable<BaseData> setDefaultAddress(@Field("addressId") String addressId, @Field("userId") String userId);

    /**
     * Only addressId is sent; no userId goes with the delete.
     */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Observable<BaseData> deleteAddress(@Field("addressId") String addressId);

    // ---- patients ----
    @FormUrlEncoded
    @POST("api/getPatientList")
    Observable<PatientListData> getPatientList(@Field("userId") String userId);

    /**
     * Mirrors setDefaultAddress: record id first, then userId.
     */
    @FormUrlEncoded
    @POST("api/setDefaultPatient")
    Observable<BaseData> setDefaultPatient(@Field("patientId") String patientId, @Field("userId") String userId);

    /**
     * Like deleteAddress, the patient is named by its id alone.
     */
    @FormUrlEncoded
    @POST("api/deletePatient")
    Observable<BaseData> deletePatient(@Field("patientId") String patientId);

    /**
     * Eleven fields with userId first and patientId near the end, unlike editPatient, which puts
     * patientId first; the two update calls need different argument orders.
     */
    @FormUrlEncoded
    @POST("api/updatePatient")
    Observable<BaseData> updatePatient(@Field("userId") String userId, @Field("realName") String realName, @Field("sex") String sex,
                                       @Field("age") String age, @Field("relationship") String relationship, @Field("idCardNo") String idCardNo,
                                       @Field("mobile") String mobile, @Field("address") String address, @Field("remark") String remark,
                                       @Field("patientId") String patientId, @Field("isDefault") String isDefault);

    /**
     * Six fields with sex, age and relationship before realName, and no patientId.
     */
    @FormUrlEncoded
    @POST("api/addPatient")
    Observable<BaseData> addPatient(@Field("userId") String userId, @Field("sex") String sex, @Field("age") String age,
                                    @Field("relationship") String relationship, @Field("realName") String realName,
                                    @Field("idCardNo") String idCardNo);

    /**
     * Takes patientId first, then exactly the fields addPatient sends, in the same order.
     */
    @FormUrlEncoded
    @POST("api/editPatient")
    Observable<BaseData> editPatient(@Field("patientId") String patientId, @Field("userId") String userId, @Field("sex") String sex,
                                     @Field("age") String age, @Field("relationship") String relationship, @Field("realName") String realName,
                                     @Field("idCardNo") String idCardNo);

    // ---- messages ----
    @FormUrlEncoded
    @POST("api/getMessageList")
    Observable<MessageData> getMessageList(@Field("userId") String userId, @Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * Needs both userId and msgId, while readMessage below needs only msgId.
     */
    @FormUrlEncoded
    @POST("api/updateMessageStatus")
    Observable<BaseData> updateMessageStatus(@Field("userId") String userId, @Field("msgId") String msgId);

    /**
     * A single field; the reply is the generic BaseData.
     */
    @FormUrlEncoded
    @POST("api/readMessage")
    Observable<BaseData> readMessage(@Field("msgId") String msgId);

    /**
     * userId then msgId, the same order as updateMessageStatus.
     */
    @FormUrlEncoded
    @POST("api/deleteMessage")
    Observable<BaseData> deleteMessage(@Field("userId") String userId, @Field("msgId") String msgId);

    /**
     * Takes an orderId and a type string and answers with BaseData.
     */
    @FormUrlEncoded
    @POST("api/checkOrder")
    Observable<BaseData> checkOrder(@Field("orderId") String orderId, @Field("type") String type);

    // ---- orders ----
    @FormUrlEncoded
    @POST("api/getOrderDetail")
    Observable<MakeAppointmentDetailData> getOrderDetail(@Field("orderId") String orderId, @Field("type") String type);

    /**
     * Sends two user ids, loginUserId and patientUserId, before orderId, and parses into
     * MGOrderDetail1Data rather than the MakeAppointmentDetailData of getOrderDetail.
     */
    @FormUrlEncoded
    @POST("api/getPatientOrderDetail")
    Observable<MGOrderDetail1Data> getPatientOrderDetail(@Field("loginUserId") String loginUserId, @Field("patientUserId") String patientUserId,
                                                         @Field("orderId") String orderId);

    /**
     * Same fields and MakeAppointmentDetailData type as getOrderDetail, so one handler type can
     * consume either reply.
     */
    @FormUrlEncoded
    @POST("api/getAppointmentDetail")
    Observable<MakeAppointmentDetailData> getAppointmentDetail(@Field("orderId") String orderId, @Field("type") String type);

    /**
     * loginUserId, nurseUserId and orderId in that order; the reply is RequestResOrderStatusData.
     */
    @FormUrlEncoded
    @POST("api/getOrderStatus")
    Observable<RequestResOrderStatusData> getOrderStatus(@Field("loginUserId") String loginUserId, @Field("nurseUserId") String nurseUserId,
                                                         @Field("orderId") String orderId);

    /**
     * Only orderId; the progress parses into MGOrderDetailData.
     */
    @FormUrlEncoded
    @POST("api/getServiceProgress")
    Observable<MGOrderDetailData> getServiceProgress(@Field("orderId") String orderId);

    /**
     * Same three fields as getServiceTimes below, but the reply parses into MGRecommendOrder.
     */
    @FormUrlEncoded
    @POST("api/getServiceStatus")
    Observable<MGRecommendOrder> getServiceStatus(@Field("loginUserId") String loginUserId, @Field("userId") String userId,
                                                  @Field("orderId") String orderId);

    /**
     * Takes the same three ids as getServiceStatus and returns ServiceStatusBean.
     */
    @FormUrlEncoded
    @POST("api/getServiceTimes")
    Observable<ServiceStatusBean> getServiceTimes(@Field("loginUserId") String loginUserId, @Field("userId") String userId,
                                                  @Field("orderId") String orderId);

    /**
     * serviceNumber is text, so a count of 3 goes as the string 3; the reply is BaseBean, not
     * BaseData.
     */
    @FormUrlEncoded
    @POST("api/confirmServiceTimes")
    Observable<BaseBean> confirmServiceTimes(@Field("userId") String userId, @Field("orderId") String orderId,
                                             @Field("serviceNumber") String serviceNumber);

    /**
     * Same shape as confirmServiceTimes, but the count field is named serviceTimes and the reply
     * is BaseData.
     */
    @FormUrlEncoded
    @POST("api/confirmNurseService")
    Observable<BaseData> confirmNurseService(@Field("userId") String userId, @Field("orderId") String orderId,
                                             @Field("serviceTimes") String serviceTimes);

    /**
     * Carries two user ids, userId and currentUserId, plus a status string chosen by the caller.
     */
    @FormUrlEncoded
    @POST("api/confirmOrderFinished")
    Observable<BaseData> confirmOrderFinished(@Field("userId") String userId, @Field("orderId") String orderId,
                                              @Field("currentUserId") String currentUserId, @Field("status") String status);

    /**
     * An empty reason is still posted as an empty field, while a null reason is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("api/cancelOrder")
    Observable<BaseData> cancelOrder(@Field("userId") String userId, @Field("orderId") String orderId, @Field("reason") String reason);

    /**
     * Field order differs from cancelOrder: orderId comes before userId, with type between userId
     * and reason.
     */
    @FormUrlEncoded
    @POST("api/cancelAppointment")
    Observable<Cancel> cancelAppointment(@Field("orderId") String orderId, @Field("userId") String userId, @Field("type") String type,
                                         @Field("reason") String reason);

    /**
     * Returns OrderCancelOrder for one user's order.
     */
    @FormUrlEncoded
    @POST("api/getCancelOrder")
    Observable<OrderCancelOrder> getCancelOrder(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * Only orderId is sent; the reply is BaseData.
     */
    @FormUrlEncoded
    @POST("api/getCancelTip")
    Observable<BaseData> getCancelTip(@Field("orderId") String orderId);

    /**
     * amount is posted exactly as the caller formats it, so 30 and 30.00 reach the server as
     * different strings.
     */
    @FormUrlEncoded
    @POST("api/updateOrderStatus")
    Observable<BaseData> updateOrderStatus(@Field("userId") String userId, @Field("orderId") String orderId, @Field("status") String status,
                                           @Field("doctorId") String doctorId, @Field("amount") String amount, @Field("remark") String remark);

    /**
     * orderId comes before userId, the reverse of updateOrderStatus, and the call ends with a flag
     * string; the reply is BaseBean.
     */
    @FormUrlEncoded
    @POST("api/updateCheckupOrderStatus")
    Observable<BaseBean> updateCheckupOrderStatus(@Field("orderId") String orderId, @Field("userId") String userId,
                                                  @Field("doctorId") String doctorId, @Field("amount") String amount, @Field("flag") String flag);

    /**
     * Five fields; amount is text, so a trimmed entry of 10 goes as amount=10.
     */
    @FormUrlEncoded
    @POST("api/rewardNurse")
    Observable<RequestDefaultData> rewardNurse(@Field("orderId") String orderId, @Field("userId") String userId,
                                               @Field("rewardTargetId") String rewardTargetId, @Field("amount") String amount,
                                               @Field("flag") String flag);

    /**
     * Returns CountDownTimeData for userId and orderId; this interface only fetches it.
     */
    @FormUrlEncoded
    @POST("api/getPayRemainTime")
    Observable<CountDownTimeData> getPayRemainTime(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * orderId alone, answered with OrderInsuranceData.
     */
    @FormUrlEncoded
    @POST("api/getOrderInsurance")
    Observable<OrderInsuranceData> getOrderInsurance(@Field("orderId") String orderId);

    /**
     * orderId alone, answered with MGAppointmentAllVoiceData.
     */
    @FormUrlEncoded
    @POST("api/getOrderVoiceInfo")
    Observable<MGAppointmentAllVoiceData> getOrderVoiceInfo(@Field("orderId") String orderId);

    /**
     * orderId alone, answered with MedicineListOrderDetailData.
     */
    @FormUrlEncoded
    @POST("api/getOrderPayInfo")
    Observable<MedicineListOrderDetailData> getOrderPayInfo(@Field("orderId") String orderId);

    /**
     * userId then orderId, answered with ServiceIcon.
     */
    @FormUrlEncoded
    @POST("api/getServiceIcons")
    Observable<ServiceIcon> getServiceIcons(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * Nine String fields shared, in the same order, with getShareInfo and getShareDialogInfo; only
     * the path and reply type differ among the three.
     */
    @FormUrlEncoded
    @POST("api/addShareRecord")
    Observable<RequestDefaultData> addShareRecord(@Field("userId") String userId, @Field("shareTitle") String shareTitle,
                                                  @Field("shareUrl") String shareUrl, @Field("shareChannel") String shareChannel,
                                                  @Field("shareStatus") String shareStatus, @Field("shareContent") String shareContent,
                                                  @Field("shareType") String shareType, @Field("shareId") String shareId,
                                                  @Field("orderId") String orderId);

    /**
     * Same nine fields as addShareRecord, answered with BaseData.
     */
    @FormUrlEncoded
    @POST("api/getShareInfo")
    Observable<BaseData> getShareInfo(@Field("userId") String userId, @Field("shareTitle") String shareTitle,
                                      @Field("shareUrl") String shareUrl, @Field("shareChannel") String shareChannel,
                                      @Field("shareStatus") String shareStatus, @Field("shareContent") String shareContent,
                                      @Field("shareType") String shareType, @Field("shareId") String shareId,
                                      @Field("orderId") String orderId);

    /**
     * Same nine fields again, parsed into MGAppointmentDialogData.
     */
    @FormUrlEncoded
    @POST("api/getShareDialogInfo")
    Observable<MGAppointmentDialogData> getShareDialogInfo(@Field("userId") String userId, @Field("shareTitle") String shareTitle,
                                                           @Field("shareUrl") String shareUrl, @Field("shareChannel") String shareChannel,
                                                           @Field("shareStatus") String shareStatus, @Field("shareContent") String shareContent,
                                                           @Field("shareType") String shareType, @Field("shareId") String shareId,
                                                           @Field("orderId") String orderId);

    /**
     * Only userId and orderId, unlike the nine-field share calls above.
     */
    @FormUrlEncoded
    @POST("api/getShareVoucher")
    Observable<ShareVoucherData> getShareVoucher(@Field("userId") String userId, @Field("orderId") String orderId);

    /**
     * No fields, so it posts an empty body; the reply parses into OfferPriceNumber.
     */
    @POST("api/getCurTime")
    Observable<OfferPriceNumber> getCurTime();

    /**
     * Needs both userId and targetUserId, unlike getUnreadMessageCount, which takes userId only.
     */
    @FormUrlEncoded
    @POST("api/getUnReadMsgNum")
    Observable<UnReadMsgNumData> getUnReadMsgNum(@Field("userId") String userId, @Field("targetUserId") String targetUserId);

    /**
     * serviceCodes is one String field, so any list of codes has to be encoded by the caller into
     * that single value.
     */
    @FormUrlEncoded
    @POST("api/getServicePrices")
    Observable<SelectPriceData> getServicePrices(@Field("roleCode") String roleCode, @Field("serviceCodes") String serviceCodes,
                                                 @Field("cityCode") String cityCode, @Field("subServiceCode") String subServiceCode);

    /**
     * Same first three fields as getServicePrices, but the fourth is doctorId instead of
     * subServiceCode.
     */
    @FormUrlEncoded
    @POST("api/getGhServiceFee")
    Observable<GhServiceFeeData> getGhServiceFee(@Field("roleCode") String roleCode, @Field("serviceCodes") String serviceCodes,
                                                 @Field("cityCode") String cityCode, @Field("doctorId") String doctorId);

    /**
     * Fifty-five String fields posted in this exact order; an argument shifted by one position
     * still compiles and lands under the wrong field name. A null picture, voice or reserved
     * argument is left out of the form, and longitude and latitude are text, so the caller chooses
     * their precision.
     */
    @FormUrlEncoded
    @POST("api/saveSubscribeOrder")
    Observable<SaveSubcribeData> saveSubscribeOrder(
            @Field("userId") String userId, @Field("userName") String userName, @Field("targetUserId") String targetUserId,
            @Field("roleType") String roleType, @Field("service") String service, @Field("subService") String subService,
            @Field("orderType") String orderType, @Field("price") String price, @Field("description") String description,
            @Field("serviceTimeStart") String serviceTimeStart, @Field("serviceTimeEnd") String serviceTimeEnd,
            @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("address") String address,
            @Field("payStatus") String payStatus, @Field("checkStatus") String checkStatus,
            @Field("patientArchivesId") String patientArchivesId, @Field("cityCode") String cityCode,
            @Field("professionCode") String professionCode,
            @Field("picture1") String picture1, @Field("picture2") String picture2, @Field("picture3") String picture3,
            @Field("picture4") String picture4,
            @Field("voice1") String voice1, @Field("voice2") String voice2, @Field("voice3") String voice3, @Field("voice4") String voice4,
            @Field("times") String times, @Field("depart1") String depart1, @Field("depart2") String depart2,
            @Field("needTools") String needTools, @Field("hasExperience") String hasExperience, @Field("hospitalId") String hospitalId,
            @Field("doctorName") String doctorName, @Field("doctorId") String doctorId, @Field("registrationName") String registrationName,
            @Field("registrationMobile") String registrationMobile, @Field("registrationIdCard") String registrationIdCard,
            @Field("targetCityCode") String targetCityCode, @Field("isHasTool") String isHasTool, @Field("isHasMedicina") String isHasMedicina,
            @Field("reserved1") String reserved1, @Field("reserved2") String reserved2, @Field("reserved3") String reserved3,
            @Field("reserved4") String reserved4, @Field("reserved5") String reserved5, @Field("reserved6") String reserved6,
            @Field("reserved7") String reserved7, @Field("reserved8") String reserved8, @Field("reserved9") String reserved9,
            @Field("reserved10") String reserved10, @Field("reserved11") String reserved11, @Field("reserved12") String reserved12,
            @Field("insuranceType") String insuranceType, @Field("reserved13") String reserved13);

    /**
     * Takes the same fifty-five fields in the same order as saveSubscribeOrder, but posts to
     * saveOrder and parses into SaveOrderData.
     */
    @FormUrlEncoded
    @POST("api/saveOrder")
    Observable<SaveOrderData> saveOrder(
            @Field("userId") String userId, @Field("userName") String userName, @Field("targetUserId") String targetUserId,
            @Field("roleType") String roleType, @Field("service") String service, @Field("subService") String subService,
            @Field("orderType") String orderType, @Field("price") String price, @Field("description") String description,
            @Field("serviceTimeStart") String serviceTimeStart, @Field("serviceTimeEnd") String serviceTimeEnd,
            @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("address") String address,
            @Field("payStatus") String payStatus, @Field("checkStatus") String checkStatus,
            @Field("patientArchivesId") String patientArchivesId, @Field("cityCode") String cityCode,
            @Field("professionCode") String professionCode,
            @Field("picture1") String picture1, @Field("picture2") String picture2, @Field("picture3") String picture3,
            @Field("picture4") String picture4,
            @Field("voice1") String voice1, @Field("voice2") String voice2, @Field("voice3") String voice3, @Field("voice4") String voice4,
            @Field("times") String times, @Field("depart1") String depart1, @Field("depart2") String depart2,
            @Field("needTools") String needTools, @Field("hasExperience") String hasExperience, @Field("hospitalId") String hospitalId,
            @Field("doctorName") String doctorName, @Field("doctorId") String doctorId, @Field("registrationName") String registrationName,
            @Field("registrationMobile") String registrationMobile, @Field("registrationIdCard") String registrationIdCard,
            @Field("targetCityCode") String targetCityCode, @Field("isHasTool") String isHasTool, @Field("isHasMedicina") String isHasMedicina,
            @Field("reserved1") String reserved1, @Field("reserved2") String reserved2, @Field("reserved3") String reserved3,
            @Field("reserved4") String reserved4, @Field("reserved5") String reserved5, @Field("reserved6") String reserved6,
            @Field("reserved7") String reserved7, @Field("reserved8") String reserved8, @Field("reserved9") String reserved9,
            @Field("reserved10") String reserved10, @Field("reserved11") String reserved11, @Field("reserved12") String reserved12,
            @Field("insuranceType") String insuranceType, @Field("reserved13") String reserved13);

    // ---- payment / recharge ----
    @FormUrlEncoded
    @POST("api/payListenOrder")
    Observable<ListenPayResult> payListenOrder(@Field("orderId") String orderId, @Field("userId") String userId,
                                               @Field("originalMoney") String originalMoney, @Field("voucherId") String voucherId,
                                               @Field("payType") String payType);

    /**
     * A null voucherId is dropped from the form rather than sent blank; amount is posted as the
     * caller formats it.
     */
    @FormUrlEncoded
    @POST("api/payOrderByBalance")
    Observable<BaseData> payOrderByBalance(@Field("orderId") String orderId, @Field("userId") String userId, @Field("amount") String amount,
                                           @Field("voucherId") String voucherId);

    /**
     * Returns RechargeChannelData for userId and channelType.
     */
    @FormUrlEncoded
    @POST("api/getRechargeChannels")
    Observable<RechargeChannelData> getRechargeChannels(@Field("userId") String userId, @Field("channelType") String channelType);

    /**
     * amount, channelId, orderId and orderType follow userId in this order; the reply is
     * ChargeData.
     */
    @FormUrlEncoded
    @POST("api/createRechargeOrder")
    Observable<ChargeData> createRechargeOrder(@Field("userId") String userId, @Field("amount") String amount,
                                               @Field("channelId") String channelId, @Field("orderId") String orderId,
                                               @Field("orderType") String orderType);

    /**
     * rechargeId comes first and orderId second; the reply is GetChargeOrderData.
     */
    @FormUrlEncoded
    @POST("api/getChargeOrder")
    Observable<GetChargeOrderData> getChargeOrder(@Field("rechargeId") String rechargeId, @Field("orderId") String orderId);

    // ---- search ----
    @FormUrlEncoded
    @POST("api/getRoles")
    Observable<RoleData> getRoles(@Field("roleId") String roleId);

    /**
     * location is one String, so coordinates or a place name must already be formatted by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/searchDoctor")
    Observable<SearchData> searchDoctor(@Field("userId") String userId, @Field("keyword") String keyword, @Field("roleId") String roleId,
                                        @Field("professionId") String professionId, @Field("location") String location);

    /**
     * Fourteen fields with paging first, page before pageSize, while getStepRankList below ends
     * with pageSize before page, so argument order differs between the two paged searches.
     */
    @FormUrlEncoded
    @POST("api/searchMatchDoctor")
    Observable<SearchMatchDoctorData> searchMatchDoctor(@Field("page") String page, @Field("pageSize") String pageSize,
                                                        @Field("userId") String userId, @Field("roleId") String roleId,
                                                        @Field("professionCode") String professionCode, @Field("serviceCode") String serviceCode,
                                                        @Field("subServiceCode") String subServiceCode, @Field("depart1") String depart1,
                                                        @Field("depart2") String depart2, @Field("location") String location,
                                                        @Field("targetUserId") String targetUserId, @Field("times") String times,
                                                        @Field("cityCode") String cityCode, @Field("city") String city);

    // ---- pedometer ----
    @FormUrlEncoded
    @POST("api/getStepRankList")
    Observable<StepRankListData> getStepRankList(@Field("type") String type, @Field("userId") String userId,
                                                 @Field("pageSize") String pageSize, @Field("page") String page);

    // ---- listen list / medicine cart ----
    @FormUrlEncoded
    @POST("api/getListenList")
    Observable<MGListenData> getListenList(@Field("page") String page, @Field("pageSize") String pageSize);

    /**
     * action, medicineIds and count are single Strings, so several ids travel as one value that
     * the caller formats.
     */
    @FormUrlEncoded
    @POST("api/updateCart")
    Observable<BaseData> updateCart(@Field("userId") String userId, @Field("action") String action, @Field("medicineIds") String medicineIds,
                                    @Field("count") String count);

    /**
     * Only userId; the cart comes back as MGNetShoppingCartMedicineList.
     */
    @FormUrlEncoded
    @POST("api/getCart")
    Observable<MGNetShoppingCartMedicineList> getCart(@Field("userId") String userId);

    /**
     * medicineIds and counts are sent as two independent strings; this interface does not pair or
     * check them.
     */
    @FormUrlEncoded
    @POST("api/submitCart")
    Observable<MGMedicineFeeData> submitCart(@Field("userId") String userId, @Field("medicineIds") String medicineIds,
                                             @Field("counts") String counts);
}
