/*
 * Wraps a Retrofit ApiService in one lazily built singleton, so screens can reach the server
 * through plain Java methods that return Observables. Every request method first calls api(). That
 * method compares the current server setting with the address the service was last built for, and
 * rebuilds the OkHttp client and Retrofit service only when the two differ. The target server is
 * therefore fixed when an Observable is created, not when it is subscribed. The token field is
 * shared with the OkHttp interceptor, which reads it as each request goes out. Callers normally
 * hand results to subscribe(), which moves delivery to the main thread.
 */
package com.sylevo.cp365.network;

import android.content.Context;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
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
import com.sylevo.cp365.caibodata.ResultInfo;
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
import com.sylevo.cp365.util.CaiboSetting;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app's HTTP client. Every call is POST {server_url}api/NAME with form fields and answers the
 * bean's JSON (stubs/server/API.md). The server address is the setting "server_url" (default
 * R.string.server_url); it is read on each call, so a changed setting takes effect at once.
 * The Observables do their request on Schedulers.io().
 */
public class AppClient {

    /** The message of the "leave without paying?" dialog on the payment screen. */
    public static String payExitTip = "订单尚未支付，确定要离开吗？";

    /**
     * Created by getInstance() on first use. One instance serves every caller, so the token and
     * the built service are shared app-wide.
     */
    private static AppClient instance;

    /**
     * Built on first use and rebuilt by api() when the server setting changes. baseUrl records the
     * address this service was built for, and the two fields are only written together inside the
     * synchronized api().
     */
    private ApiService apiService;
    private String baseUrl;
    /** Sent as the header "token" once sign-in has handed one over. */
    private String token;

    /**
     * The method is synchronized, so two threads arriving together can't both see null and create
     * two clients. Every call after the first returns the same object.
     */
    public static synchronized AppClient getInstance() {
        if (instance == null) {
            instance = new AppClient();
        }
        return instance;
    }

    /**
     * Example trace: on the first call apiService is null, so a client is built for the stored
     * address. A later call with the same address returns the cached service. A call after the
     * setting changed builds a new client and service and replaces both fields. Retrofit rejects a
     * base URL that does not end in '/', so a setting without the trailing slash makes this throw
     * while building, inside whichever request method called it.
     */
    private synchronized ApiService api() {
        Context context = CaiboApp.getInstance();
        String url = CaiboSetting.getString(context, "server_url", context.getString(R.string.server_url));
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The interceptor reads the token field when each request is sent, not when
                    // the client is built. A token set after this service was created is therefore
                    // still attached, and while the field is null, requests go out without the
                    // header.
                    if (token != null) {
                        // header() replaces any token header already on the request rather than
                        // adding a second one.
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            // Both call adapters are registered. Service methods returning rx.Observable get the
            // RxJava 1 adapter, and those returning io.reactivex.Observable get the RxJava 2 one.
            // Each adapter subscribes the HTTP call on its own library's io scheduler, so the
            // Observables handed out never do network work on the caller's thread. Gson turns each
            // JSON answer into the declared bean type.
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeded, so if building throws, the next call tries
            // again with the same address.
            baseUrl = url;
        }
        // Returned under the method's lock, but the request built from it runs later on an io
        // thread, outside that lock.
        return apiService;
    }

    /** Re-reads the server setting. */
    public void refresh() {
        // Rebuilds the service only if the stored address differs from the one last used;
        // otherwise nothing changes. Observables created before this call keep the server they
        // were created against.
        api();
    }

    /** Keeps the token handed out at sign-in; every later request carries it. */
    public void setToken(String token) {
        // The interceptor of the current client, and of any client api() builds later, reads this
        // field per request, so no rebuild is needed. Passing null stops the header from being
        // sent.
        this.token = token;
    }

    /** Delivers the answer (or the error) on the main thread. tag names the caller. */
    public <T> void subscribe(Observable<T> observable, Object tag, Action1<? super T> onNext, Action1<Throwable> onError) {
        // Only delivery moves to the main thread; the request itself runs on the io scheduler set
        // by the call adapter. Retrofit Observables are cold, so nothing is sent until this
        // subscribe happens. Only RxJava 1 Observables fit here, so loginByThirdParty's RxJava 2
        // result has to be subscribed by its caller.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /**
     * Builds a multipart part named "file", using the file's own name as the filename and a
     * generic binary type. The body streams the file while the request is written, so a missing or
     * unreadable path fails at send time and reaches onError, not here.
     */
    private static MultipartBody.Part filePart(String filePath) {
        File file = new File(filePath);
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    // ---- home ----

    public Observable<BannarData> getBanner() {
        // The home calls below all follow one pattern: take the current service through api() and
        // return its Observable unchanged. The route and the answer bean are both decided by the
        // ApiService method.
        return api().getBanner();
    }

    public Observable<BannarData> getBanners() {
        // Calls a separate ApiService method from getBanner() but parses the same BannarData bean,
        // so choosing between them chooses the server route, not the parsing.
        return api().getBanners();
    }

    public Observable<HomePageListData> getHomePageList() {
        return api().getHomePageList();
    }

    public Observable<HotServiceData> getHotService() {
        return api().getHotService();
    }

    public Observable<HomeNoticeData> getHomeNotice() {
        return api().getHomeNotice();
    }

    public Observable<DealingOrderNumData> getDealingOrderNum(String userId) {
        return api().getDealingOrderNum(userId);
    }

    public Observable<ServiceItemData> getServiceList(String serviceCode, String subServiceCode, String roleCode) {
        return api().getServiceList(serviceCode, subServiceCode, roleCode);
    }

    public Observable<ServiceItemData> getServiceItems(String serviceCode, String subServiceCode, String roleCode) {
        // Takes the same three codes as getServiceList and also yields ServiceItemData, but calls
        // its own ApiService method. A change to one is not picked up by the other.
        return api().getServiceItems(serviceCode, subServiceCode, roleCode);
    }

    public Observable<HomePageOnlineNumData> getOnlineNumbers() {
        return api().getOnlineNumbers();
    }

    public Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(String startIndex, String size) {
        // startIndex and size are strings, so any paging arithmetic stays with the caller. For
        // example, "0" and "10" would ask for the first ten entries.
        return api().getOrderSuccessList(startIndex, size);
    }

    public Observable<VisitDoorIndexData> getVisitDoorIndex() {
        return api().getVisitDoorIndex();
    }

    public Observable<UpdateData> checkUpdate(String version) {
        // version is passed through as given; no comparison with the installed build happens here.
        return api().checkUpdate(version);
    }

    // ---- login / register ----

    /** Third-party sign-in; sessionType "0" WeChat, "1" QQ, "2" Huawei. */
    public io.reactivex.Observable<ResultInfo> loginByThirdParty(String openId, String sessionType, String deviceId) {
        // Unlike the other methods, this returns an RxJava 2 Observable. cast() checks each item
        // at run time, so an item that is not a ResultInfo ends the stream with a
        // ClassCastException in onError.
        return api().loginByThirdParty(openId, sessionType, deviceId).cast(ResultInfo.class);
    }

    public Observable<LoginByThirdPartyInfo> loginByPassword(String mobile, String password) {
        return api().loginByPassword(mobile, password);
    }

    public Observable<LoginByThirdPartyInfo> loginByCode(String mobile, String verifyCode, String verifyToken) {
        // verifyToken is the data value answered by sendVerifyCode, so that call has to come first
        // for the code and token to be sent as a pair.
        return api().loginByCode(mobile, verifyCode, verifyToken);
    }

    /** Sends a verification code; codeType "0" SMS, "1" voice. data is the verifyToken. */
    public Observable<RequestDefaultData> sendVerifyCode(String mobile, String userType, String codeType) {
        return api().sendVerifyCode(mobile, userType, codeType);
    }

    /** Registers an account. */
    public Observable<LoginByThirdPartyInfo> register(String mobile, String password, String verifyCode, String verifyToken,
                                               String referrerMobile, String sourceType) {
        // Takes the same verifyCode and verifyToken pair as loginByCode, so sendVerifyCode runs
        // first. referrerMobile and sourceType are forwarded unchecked.
        return api().register(mobile, password, verifyCode, verifyToken, referrerMobile, sourceType);
    }

    /** The RongIM token; data is the token. */
    public Observable<RequestDefaultData> getRongToken(String userId, String userName, String headPicUrl) {
        return api().getRongToken(userId, userName, headPicUrl);
    }

    // ---- user / coupons / uploads ----

    public Observable<UserData> getUserInfo(String userId) {
        return api().getUserInfo(userId);
    }

    public Observable<BaseData> updateUserInfo(String userId, String nickName, String realName, String idCardNo, String sex,
                                               String headPicUrl, String birthday, String mobile, String email, String address) {
        // All ten fields are forwarded by position, so this argument order has to match the
        // ApiService method exactly. Swapping two String arguments still compiles and sends values
        // in the wrong fields.
        return api().updateUserInfo(userId, nickName, realName, idCardNo, sex, headPicUrl, birthday, mobile, email, address);
    }

    public Observable<UploadPicData> uploadPic(String filePath, String serviceName, String serviceCode) {
        // Sends one multipart body: the file as "file", plus form parts serviceName and
        // serviceCode. Only the path is taken here; the file is read while the request is written.
        return api().uploadPic(filePart(filePath), MultipartBody.Part.createFormData("serviceName", serviceName),
                MultipartBody.Part.createFormData("serviceCode", serviceCode));
    }

    public Observable<UploadPicData> uploadFile(String filePath, String service, String type) {
        // Uses the same file part as uploadPic, but with parts named service and type, and posts
        // to its own ApiService method.
        return api().uploadFile(filePart(filePath), MultipartBody.Part.createFormData("service", service),
                MultipartBody.Part.createFormData("type", type));
    }

    public Observable<MessageNoticeNo> getUnreadMessageCount(String userId) {
        return api().getUnreadMessageCount(userId);
    }

    public Observable<CouponsData> getCouponList(String userId, String page, String pageSize, String couponType, String status,
                                                 String couponSource, String roleType, String serviceCode, String subServiceCode,
                                                 String orderId, String amount) {
        // Eleven filters pass straight through. getCoupons below takes the identical list but
        // calls a different ApiService method, so a filter added to one is not picked up by the
        // other.
        return api().getCouponList(userId, page, pageSize, couponType, status, couponSource, roleType, serviceCode, subServiceCode,
                orderId, amount);
    }

    public Observable<CouponsData> getCoupons(String userId, String page, String pageSize, String couponType, String status,
                                              String couponSource, String roleType, String serviceCode, String subServiceCode,
                                              String orderId, String amount) {
        return api().getCoupons(userId, page, pageSize, couponType, status, couponSource, roleType, serviceCode, subServiceCode,
                orderId, amount);
    }

    public Observable<CashFlowData> getCashFlowList(String userId, String type, String page, String pageSize) {
        return api().getCashFlowList(userId, type, page, pageSize);
    }

    // ---- addresses ----

    public Observable<RecieverAddressData> getRecieverAddressList(String userId) {
        return api().getRecieverAddressList(userId);
    }

    public Observable<AddressData> getAddressList(String userId) {
        // Reads addresses for the same userId as getRecieverAddressList, but through another
        // ApiService method and into the AddressData bean instead.
        return api().getAddressList(userId);
    }

    public Observable<BaseData> addAddress(String userId, String address, String doorplate, String userName, String gender, String phone) {
        return api().addAddress(userId, address, doorplate, userName, gender, phone);
    }

    public Observable<BaseData> updateAddress(String addressId, String userId, String address, String doorplate, String userName,
                                              String gender, String phone) {
        // Takes the fields of addAddress with addressId added in front. All are positional, so the
        // order here must match the ApiService method.
        return api().updateAddress(addressId, userId, address, doorplate, userName, gender, phone);
    }

    public Observable<BaseData> setDefaultAddress(String addressId, String userId) {
        return api().setDefaultAddress(addressId, userId);
    }

    public Observable<BaseData> deleteAddress(String addressId) {
        // Only the address id is sent, with no userId.
        return api().deleteAddress(addressId);
    }

    // ---- patients ----

    public Observable<PatientListData> getPatientList(String userId) {
        return api().getPatientList(userId);
    }

    public Observable<BaseData> setDefaultPatient(String patientId, String userId) {
        return api().setDefaultPatient(patientId, userId);
    }

    public Observable<BaseData> deletePatient(String patientId) {
        return api().deletePatient(patientId);
    }

    public Observable<BaseData> updatePatient(String userId, String realName, String sex, String age, String relationship,
                                              String idCardNo, String mobile, String address, String remark, String patientId,
                                              String isDefault) {
        // patientId and isDefault come last here, while editPatient below takes patientId first
        // and has no isDefault. The two update paths take different field sets and call different
        // ApiService methods.
        return api().updatePatient(userId, realName, sex, age, relationship, idCardNo, mobile, address, remark, patientId, isDefault);
    }

    /** Adds a patient. */
    public Observable<BaseData> addPatient(String userId, String sex, String age, String relationship, String realName, String idCardNo) {
        // Takes a shorter field set than updatePatient: no mobile, address, remark or isDefault.
        return api().addPatient(userId, sex, age, relationship, realName, idCardNo);
    }

    /** Edits a patient. */
    public Observable<BaseData> editPatient(String patientId, String userId, String sex, String age, String relationship, String realName,
                                  String idCardNo) {
        return api().editPatient(patientId, userId, sex, age, relationship, realName, idCardNo);
    }

    // ---- messages ----

    public Observable<MessageData> getMessageList(String userId, String page, String pageSize) {
        return api().getMessageList(userId, page, pageSize);
    }

    public Observable<BaseData> updateMessageStatus(String userId, String msgId) {
        // Sends userId with the message id; readMessage below sends only the id, through a
        // separate ApiService method.
        return api().updateMessageStatus(userId, msgId);
    }

    public Observable<BaseData> readMessage(String msgId) {
        return api().readMessage(msgId);
    }

    public Observable<BaseData> deleteMessage(String userId, String msgId) {
        return api().deleteMessage(userId, msgId);
    }

    public Observable<BaseData> checkOrder(String orderId, String type) {
        // Takes an order id and type rather than a message id, although it sits among the message
        // calls.
        return api().checkOrder(orderId, type);
    }

    // ---- orders ----

    public Observable<MakeAppointmentDetailData> getOrderDetail(String orderId, String type) {
        return api().getOrderDetail(orderId, type);
    }

    public Observable<MGOrderDetail1Data> getOrderDetail(String loginUserId, String patientUserId, String orderId) {
        // Has the same name as the two-argument getOrderDetail, but routes to
        // getPatientOrderDetail and answers MGOrderDetail1Data. Java picks the overload by
        // argument count, so three strings land here.
        return api().getPatientOrderDetail(loginUserId, patientUserId, orderId);
    }

    public Observable<MakeAppointmentDetailData> getAppointmentDetail(String orderId) {
        // Passes null for type. Retrofit leaves a null form field out of the body entirely, so the
        // server sees no type field, which differs from sending an empty string.
        return api().getAppointmentDetail(orderId, null);
    }

    public Observable<MakeAppointmentDetailData> getAppointmentDetail(String orderId, String type) {
        return api().getAppointmentDetail(orderId, type);
    }

    public Observable<RequestResOrderStatusData> getOrderStatus(String loginUserId, String nurseUserId, String orderId) {
        return api().getOrderStatus(loginUserId, nurseUserId, orderId);
    }

    public Observable<MGOrderDetailData> getServiceProgress(String orderId) {
        return api().getServiceProgress(orderId);
    }

    public Observable<MGRecommendOrder> getServiceStatus(String loginUserId, String userId, String orderId) {
        return api().getServiceStatus(loginUserId, userId, orderId);
    }

    public Observable<ServiceStatusBean> getServiceTimes(String loginUserId, String userId, String orderId) {
        return api().getServiceTimes(loginUserId, userId, orderId);
    }

    public Observable<BaseBean> confirmServiceTimes(String userId, String orderId, String serviceNumber) {
        return api().confirmServiceTimes(userId, orderId, serviceNumber);
    }

    public Observable<BaseData> confirmNurseService(String userId, String orderId, String serviceTimes) {
        // confirmServiceTimes above answers BaseBean, while this call answers BaseData. Their
        // callers parse different beans, so the two are not interchangeable.
        return api().confirmNurseService(userId, orderId, serviceTimes);
    }

    public Observable<BaseData> confirmOrderFinished(String userId, String orderId, String currentUserId, String status) {
        return api().confirmOrderFinished(userId, orderId, currentUserId, status);
    }

    public Observable<BaseData> cancelOrder(String userId, String orderId, String reason) {
        return api().cancelOrder(userId, orderId, reason);
    }

    public Observable<Cancel> cancelAppointment(String orderId, String userId, String type, String reason) {
        // cancelOrder above puts userId first and answers BaseData. This call puts orderId first,
        // adds type, and answers a Cancel bean.
        return api().cancelAppointment(orderId, userId, type, reason);
    }

    public Observable<OrderCancelOrder> getCancelOrder(String userId, String orderId) {
        return api().getCancelOrder(userId, orderId);
    }

    public Observable<BaseData> getCancelTip(String orderId) {
        return api().getCancelTip(orderId);
    }

    public Observable<BaseData> updateOrderStatus(String userId, String orderId, String status, String doctorId, String amount,
                                                  String remark) {
        // The six-argument form puts userId before orderId and also sends a status and a remark.
        return api().updateOrderStatus(userId, orderId, status, doctorId, amount, remark);
    }

    /** Checkup orders: flag "1" rewards the doctor with amount from the balance, "" confirms the service. */
    public Observable<BaseBean> updateOrderStatus(String orderId, String userId, String doctorId, String amount, String flag) {
        // This overload reaches updateCheckupOrderStatus and takes orderId before userId, the
        // reverse of the six-argument form. Mixing up the two sends ids in the wrong fields with
        // no compile error.
        return api().updateCheckupOrderStatus(orderId, userId, doctorId, amount, flag);
    }

    public Observable<RequestDefaultData> rewardNurse(String orderId, String userId, String rewardTargetId, String amount, String flag) {
        // Has the same five-field shape as the checkup overload above, with rewardTargetId in the
        // doctorId position, but calls its own ApiService method and answers RequestDefaultData.
        return api().rewardNurse(orderId, userId, rewardTargetId, amount, flag);
    }

    public Observable<CountDownTimeData> getPayRemainTime(String userId, String orderId) {
        return api().getPayRemainTime(userId, orderId);
    }

    public Observable<OrderInsuranceData> getOrderInsurance(String orderId) {
        return api().getOrderInsurance(orderId);
    }

    public Observable<MGAppointmentAllVoiceData> getOrderVoiceInfo(String orderId) {
        return api().getOrderVoiceInfo(orderId);
    }

    public Observable<MedicineListOrderDetailData> getOrderPayInfo(String orderId) {
        return api().getOrderPayInfo(orderId);
    }

    public Observable<ServiceIcon> getServiceIcons(String userId, String orderId) {
        return api().getServiceIcons(userId, orderId);
    }

    public Observable<RequestDefaultData> addShareRecord(String userId, String shareTitle, String shareUrl, String shareChannel,
                                                         String shareStatus, String shareContent, String shareType, String shareId,
                                                         String orderId) {
        return api().addShareRecord(userId, shareTitle, shareUrl, shareChannel, shareStatus, shareContent, shareType, shareId, orderId);
    }

    public Observable<BaseData> getShareInfo(String userId, String shareTitle, String shareUrl, String shareChannel,
                                             String shareStatus, String shareContent, String shareType, String shareId, String orderId) {
        // Takes the same nine fields as addShareRecord, in the same order, and differs only by
        // ApiService method and answer bean.
        return api().getShareInfo(userId, shareTitle, shareUrl, shareChannel, shareStatus, shareContent, shareType, shareId, orderId);
    }

    public Observable<MGAppointmentDialogData> getShareDialogInfo(String userId, String shareTitle, String shareUrl, String shareChannel,
                                                                  String shareStatus, String shareContent, String shareType,
                                                                  String shareDialogId, String orderId) {
        // Again the nine share fields, with the eighth named shareDialogId. It answers
        // MGAppointmentDialogData.
        return api().getShareDialogInfo(userId, shareTitle, shareUrl, shareChannel, shareStatus, shareContent, shareType, shareDialogId,
                orderId);
    }

    public Observable<ShareVoucherData> getShareVoucher(String userId, String orderId) {
        return api().getShareVoucher(userId, orderId);
    }

    public Observable<OfferPriceNumber> getCurTime() {
        // Takes no arguments and answers an OfferPriceNumber bean.
        return api().getCurTime();
    }

    public Observable<UnReadMsgNumData> getUnReadMsgNum(String userId, String targetUserId) {
        return api().getUnReadMsgNum(userId, targetUserId);
    }

    public Observable<SelectPriceData> getServicePrices(String roleCode, String serviceCodes, String cityCode, String subServiceCode) {
        return api().getServicePrices(roleCode, serviceCodes, cityCode, subServiceCode);
    }

    public Observable<GhServiceFeeData> getGhServiceFee(String roleCode, String serviceCodes, String cityCode, String doctorId) {
        // Takes the same shape as getServicePrices, except a doctorId stands in the last position
        // where subServiceCode stood.
        return api().getGhServiceFee(roleCode, serviceCodes, cityCode, doctorId);
    }

    public Observable<SaveSubcribeData> saveSubscribeOrder(
            String userId, String userName, String targetUserId, String roleType, String service, String subService,
            String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd,
            String longitude, String latitude, String address, String payStatus, String checkStatus,
            String patientArchivesId, String cityCode, String professionCode,
            String picture1, String picture2, String picture3, String picture4,
            String voice1, String voice2, String voice3, String voice4,
            String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId,
            String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard,
            String targetCityCode, String isHasTool, String isHasMedicina,
            String reserved1, String reserved2, String reserved3, String reserved4, String reserved5, String reserved6,
            String reserved7, String reserved8, String reserved9, String reserved10, String reserved11, String reserved12,
            String insuranceType, String reserved13) {
        // All 55 arguments are forwarded by position, in the same order as saveOrder below. A
        // field added here must go at the same position in the ApiService method and at every
        // caller. Otherwise values land in the wrong form fields without a compile error.
        return api().saveSubscribeOrder(userId, userName, targetUserId, roleType, service, subService, orderType, price, description,
                serviceTimeStart, serviceTimeEnd, longitude, latitude, address, payStatus, checkStatus, patientArchivesId, cityCode,
                professionCode, picture1, picture2, picture3, picture4, voice1, voice2, voice3, voice4, times, depart1, depart2,
                needTools, hasExperience, hospitalId, doctorName, doctorId, registrationName, registrationMobile, registrationIdCard,
                targetCityCode, isHasTool, isHasMedicina, reserved1, reserved2, reserved3, reserved4, reserved5, reserved6, reserved7,
                reserved8, reserved9, reserved10, reserved11, reserved12, insuranceType, reserved13);
    }

    public Observable<SaveOrderData> saveOrder(
            String userId, String userName, String targetUserId, String roleType, String service, String subService,
            String orderType, String price, String description, String serviceTimeStart, String serviceTimeEnd,
            String longitude, String latitude, String address, String payStatus, String checkStatus,
            String patientArchivesId, String cityCode, String professionCode,
            String picture1, String picture2, String picture3, String picture4,
            String voice1, String voice2, String voice3, String voice4,
            String times, String depart1, String depart2, String needTools, String hasExperience, String hospitalId,
            String doctorName, String doctorId, String registrationName, String registrationMobile, String registrationIdCard,
            String targetCityCode, String isHasTool, String isHasMedicina,
            String reserved1, String reserved2, String reserved3, String reserved4, String reserved5, String reserved6,
            String reserved7, String reserved8, String reserved9, String reserved10, String reserved11, String reserved12,
            String insuranceType, String reserved13) {
        // Takes the same 55 arguments as saveSubscribeOrder, but posts through saveOrder and
        // parses SaveOrderData. The two differ only by route and answer bean.
        return api().saveOrder(userId, userName, targetUserId, roleType, service, subService, orderType, price, description,
                serviceTimeStart, serviceTimeEnd, longitude, latitude, address, payStatus, checkStatus, patientArchivesId, cityCode,
                professionCode, picture1, picture2, picture3, picture4, voice1, voice2, voice3, voice4, times, depart1, depart2,
                needTools, hasExperience, hospitalId, doctorName, doctorId, registrationName, registrationMobile, registrationIdCard,
                targetCityCode, isHasTool, isHasMedicina, reserved1, reserved2, reserved3, reserved4, reserved5, reserved6, reserved7,
                reserved8, reserved9, reserved10, reserved11, reserved12, insuranceType, reserved13);
    }

    // ---- payment / recharge ----

    public Observable<ListenPayResult> payListenOrder(String orderId, String userId, String originalMoney, String voucherId,
                                                      String payType) {
        return api().payListenOrder(orderId, userId, originalMoney, voucherId, payType);
    }

    public Observable<BaseData> payOrderByBalance(String orderId, String userId, String amount, String voucherId) {
        // Unlike payListenOrder, this sends no payType and names the sum amount rather than
        // originalMoney. It answers BaseData.
        return api().payOrderByBalance(orderId, userId, amount, voucherId);
    }

    public Observable<RechargeChannelData> getRechargeChannels(String userId, String channelType) {
        return api().getRechargeChannels(userId, channelType);
    }

    public Observable<ChargeData> createRechargeOrder(String userId, String amount, String channelId, String orderId, String orderType) {
        return api().createRechargeOrder(userId, amount, channelId, orderId, orderType);
    }

    public Observable<GetChargeOrderData> getChargeOrder(String rechargeId, String orderId) {
        // rechargeId comes first here, while createRechargeOrder above takes userId first and
        // sends channelId and orderType as well.
        return api().getChargeOrder(rechargeId, orderId);
    }

    // ---- search ----

    public Observable<RoleData> getRoles(String roleId) {
        return api().getRoles(roleId);
    }

    public Observable<SearchData> searchDoctor(String userId, String keyword, String roleId, String professionId, String location) {
        return api().searchDoctor(userId, keyword, roleId, professionId, location);
    }

    public Observable<SearchMatchDoctorData> searchMatchDoctor(String page, String pageSize, String userId, String roleId,
                                                               String professionCode, String serviceCode, String subServiceCode,
                                                               String depart1, String depart2, String location, String targetUserId,
                                                               String times, String cityCode, String city) {
        // Fourteen filters are forwarded by position, with page and pageSize first. location,
        // cityCode and city are all passed through, so the caller decides which are filled.
        return api().searchMatchDoctor(page, pageSize, userId, roleId, professionCode, serviceCode, subServiceCode, depart1, depart2,
                location, targetUserId, times, cityCode, city);
    }

    // ---- pedometer ----

    public Observable<StepRankListData> getStepRankList(String type, String userId, String pageSize, String page) {
        // pageSize comes before page here, the reverse of getListenList and getMessageList.
        // Swapping these two string arguments still compiles.
        return api().getStepRankList(type, userId, pageSize, page);
    }

    // ---- listen list / medicine cart ----

    /** The listen (audio) list, paged. */
    public Observable<MGListenData> getListenList(String page, String pageSize) {
        return api().getListenList(page, pageSize);
    }

    /** Changes the cart: action "update" sets the count of one medicine, "del" removes the medicines (comma-separated ids). */
    public Observable<BaseData> updateCart(String userId, String action, String medicineIds, String count) {
        // Example: action "update" with medicineIds "12" and count "3" sets one item. Action "del"
        // with medicineIds "12,15" removes two items, with count still forwarded as given.
        return api().updateCart(userId, action, medicineIds, count);
    }

    /** Loads the cart. */
    public Observable<MGNetShoppingCartMedicineList> getCart(String userId) {
        // Only userId is sent, and the answer is parsed into MGNetShoppingCartMedicineList.
        return api().getCart(userId);
    }

    /** Prices the selected medicines (comma-separated ids and counts, in the same order). */
    public Observable<MGMedicineFeeData> submitCart(String userId, String medicineIds, String counts) {
        // The two lists pair up by position. For example, medicineIds "12,15" with counts "3,1"
        // prices three of the first and one of the second. This method neither checks that the
        // lists have equal length nor builds the strings.
        return api().submitCart(userId, medicineIds, counts);
    }
}
