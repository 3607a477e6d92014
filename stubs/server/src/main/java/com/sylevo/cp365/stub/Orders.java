// Stand-in for the app's own server, which can't be had here
package com.sylevo.cp365.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stub.StubServer.empty;
import static com.sylevo.cp365.stub.StubServer.fail;
import static com.sylevo.cp365.stub.StubServer.map;
import static com.sylevo.cp365.stub.StubServer.money;
import static com.sylevo.cp365.stub.StubServer.num;
import static com.sylevo.cp365.stub.StubServer.ok;
import static com.sylevo.cp365.stub.StubServer.page;

/**
 * Orders (made by saveOrder and saveSubscribeOrder), their payment, service and cancelling, recharge orders and share records.
 * orderStatus: "0" to pay, "1" to serve, "2" served, "3" cancelled, "-1" expired (unpaid past the payment window).
 * Registration orders (roleType "003") answer these as their screen reads them: "4" to pay, "0" paid and waiting for a
 * provider to grab it, "1" grabbed (to serve), then "2" once the user confirms the visit.
 * payStatus: "-1" unpaid, "2" paid, "3" refunded; the detail answers them as the checkup screen reads them: "1" paid, "2" refunded.
 */
final class Orders {

    private static final String[] STATUS_TEXT = {"待付款", "待服务", "已服务", "已取消"};

    private final Catalog catalog;
    private final Accounts accounts;
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> recharges = new LinkedHashMap<>();
    private final List<Map<String, String>> shares = new ArrayList<>();

    Orders(Catalog catalog, Accounts accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
    }

    private static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private long payWindowMillis() {
        return num(catalog.text("payMinutes"), 30) * 60000L;
    }

    /** The order of the field orderId; an unpaid order past its payment window turns expired here. */
    private Map<String, String> order(Map<String, String> p) {
        Map<String, String> o = orders.get(p.get("orderId"));
        if (o != null && "0".equals(o.get("orderStatus")) && remainingSeconds(o) == 0) {
            o.put("orderStatus", "-1");
        }
        return o;
    }

    private long remainingSeconds(Map<String, String> o) {
        if (!"-1".equals(o.get("payStatus")) || !"0".equals(o.get("orderStatus"))) {
            return 0;
        }
        return Math.max(0, Long.parseLong(o.get("createdAt")) + payWindowMillis() - System.currentTimeMillis()) / 1000;
    }

    /** The status the screens read (see the class comment). */
    private String shownStatus(Map<String, String> o) {
        String status = o.get("orderStatus");
        if (!"003".equals(o.get("roleType"))) {
            return status;
        }
        return "0".equals(status) ? "4" : "1".equals(status) && doctorOf(o).isEmpty() ? "0" : status;
    }

    /** Epoch seconds of the deadline the registration screen counts down: to pay, then for a provider to grab it. */
    private long deadline(Map<String, String> o, String shown) {
        long at = Long.parseLong(o.get("createdAt"));
        if ("4".equals(shown)) {
            at += payWindowMillis();
        } else if ("0".equals(shown) && "003".equals(o.get("roleType"))) {
            at = Long.parseLong(o.get("paidAt")) + num(catalog.text("grabMinutes"), 30) * 60000L;
        }
        return at / 1000;
    }

    /** A provider of the order's role in its city takes a paid order that waits for one; false when none can. */
    boolean grab(String orderId) {
        Map<String, String> o = orders.get(orderId);
        if (o == null || !"1".equals(o.get("orderStatus")) || !doctorOf(o).isEmpty()) {
            return false;
        }
        for (Map<String, Object> d : catalog.list("doctors")) {
            if (d.get("roleId").equals(o.get("roleType")) && d.get("cityCode").equals(o.get("cityCode"))
                    && ((List<?>) d.get("services")).contains(o.get("service"))) {
                o.put("targetUserId", s(d.get("userId")));
                notify(o, "抢约成功", d.get("nurserName") + " 已接受您的订单 " + orderId + "。");
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> noOrder() {
        return fail("0001", "订单不存在");
    }

    private static String statusText(String status) {
        int i = num(status, -1);
        return i >= 0 && i < STATUS_TEXT.length ? STATUS_TEXT[i] : "已过期";
    }

    private Map<String, Object> doctorOf(Map<String, String> o) {
        Map<String, Object> d = catalog.find("doctors", "userId", empty(o.get("targetUserId")) ? o.get("doctorId") : o.get("targetUserId"));
        return d == null ? new LinkedHashMap<String, Object>() : d;
    }

    private String serviceName(Map<String, String> o) {
        Map<String, Object> item = catalog.find("homeServices", "code", o.get("service"));
        if (item == null) {
            item = catalog.find("hotServices", "firSvCode", o.get("service"));
        }
        return item == null ? "上门服务" : s(item.containsKey("name") ? item.get("name") : item.get("serviceName"));
    }

    private static Map<String, String> owned(Accounts.User u, List<Map<String, Object>> records, String id) {
        Map<String, String> found = new LinkedHashMap<>();
        if (u != null) {
            for (Map<String, Object> r : records) {
                if (r.get("ID").equals(id)) {
                    for (Map.Entry<String, Object> e : r.entrySet()) {
                        found.put(e.getKey(), s(e.getValue()));
                    }
                }
            }
        }
        return found;
    }

    // ---- making orders ----

    /** Keeps the order's fields; the price, when not given, is the catalog's price of its role and service. */
    Map<String, Object> save(String name, Map<String, String> p) {
        Accounts.User u = accounts.user(p.get("userId"));
        if (u == null) {
            return fail("0001", "请先登录");
        }
        Map<String, String> o = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().startsWith("reserved") && !e.getKey().startsWith("@")) {
                o.put(e.getKey(), s(e.getValue()));
            }
        }
        if (empty(o.get("price"))) {
            List<?> prices = (List<?>) catalog.servicePrices(stringMap("roleCode", s(o.get("roleType")), "serviceCodes", s(o.get("service")),
                    "subServiceCode", s(o.get("subService")))).get("data");
            o.put("price", prices.isEmpty() ? "0" : s(((Map<?, ?>) prices.get(0)).get("value")));
        }
        String id = String.valueOf(100001 + orders.size());
        o.put("orderId", id);
        o.put("createdAt", String.valueOf(System.currentTimeMillis()));
        o.put("createTime", Accounts.now());
        o.put("orderStatus", "0");
        o.put("payStatus", "-1");
        o.put("payMoney", "0");
        o.put("couponAmount", "0");
        o.put("serviceCount", "0");
        o.put("confirmFlag", "0");
        o.put("serviceStatus", "0");
        o.put("rewardAmount", "0");
        orders.put(id, o);
        notify(o, "订单已提交", "您的" + serviceName(o) + "订单 " + id + " 已提交，请在" + catalog.text("payMinutes") + "分钟内完成支付。");
        Map<String, Object> m = ok();
        if ("saveOrder".equals(name)) {
            m.put("businessid", id);
        } else {
            m.put("data", map("orderId", id));
        }
        return m;
    }

    private static Map<String, String> stringMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private void notify(Map<String, String> o, String title, String content) {
        Accounts.User u = accounts.user(o.get("userId"));
        if (u != null) {
            String msgId = accounts.newId("m");
            o.put("lastMessageId", msgId);
            accounts.addMessage(u, msgId, title, content, "order", map("orderType", "1", "orderId", o.get("orderId"), "url", ""));
        }
    }

    // ---- reading orders ----

    Map<String, Object> checkOrder(Map<String, String> p) {
        return order(p) == null ? noOrder() : ok();
    }

    /** The order's detail: the fields of OrderDetailData and MakeAppointmentDetailData.DataEntity. */
    Map<String, Object> detail(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Accounts.User u = accounts.user(o.get("userId"));
        Map<String, Object> d = doctorOf(o);
        Map<String, String> address = owned(u, u == null ? null : u.addresses, o.get("address"));
        Map<String, String> patient = owned(u, u == null ? null : u.patients, o.get("patientArchivesId"));
        String doorAddress = address.isEmpty() ? s(o.get("address")) : address.get("ADDRESS") + " " + address.get("DOORPLATE");
        String service = serviceName(o);
        String price = o.get("price");
        String coupon = o.get("couponAmount");
        String hotline = catalog.text("hotline");
        String insurance = s(catalog.object("insurance").get("text"));
        String status = shownStatus(o);
        String doctorId = s(d.get("userId"));
        List<String> pictures = new ArrayList<>();
        List<String> voices = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            if (!empty(o.get("picture" + i))) {
                pictures.add(o.get("picture" + i));
            }
            if (!empty(o.get("voice" + i))) {
                voices.add(o.get("voice" + i));
            }
        }
        Map<String, Object> e = map(
                "orderDoorFee", price, "orderContent", s(o.get("description")), "orderId", o.get("orderId"), "createTime", o.get("createTime"),
                "product", service, "payStatus", "2".equals(o.get("payStatus")) ? "1" : "3".equals(o.get("payStatus")) ? "2" : o.get("payStatus"), "address", doorAddress,
                "title", service, "hospitalName", s(d.get("hospital")), "departmentName", s(d.get("department")),
                "experience", s(d.get("experience")), "nativePlace", s(d.get("nativeplace")), "roleType", s(o.get("roleType")),
                "userId", doctorId, "orderStatus", status, "orderMoney", price, "canCall", d.isEmpty() ? "0" : "1", "evaluateStatus", "0",
                "grabStatus", d.isEmpty() ? "0" : "1", "headPicUrl", "", "userRealName", s(d.get("nurserName")), "goodat", s(d.get("skilledSymptom")),
                "orderStSt", statusText(status), "payState", o.get("payStatus"), "payMoney", "-1".equals(o.get("payStatus")) ? price : o.get("payMoney"),
                "serviceStatus", o.get("serviceStatus"), "pendingStatus", "0", "confirmFlag", o.get("confirmFlag"),
                "serviceCount", o.get("serviceCount"), "nurseSex", s(d.get("sex")), "shareDialogId", "", "payDiscount", coupon,
                "cancelInfo", s(o.get("cancelInfo")), "serviceTel", hotline,
                "contacter", empty(o.get("registrationName")) ? s(patient.get("REAL_NAME")) : o.get("registrationName"),
                "telephone", empty(o.get("registrationMobile")) ? (u == null ? "" : u.mobile) : o.get("registrationMobile"),
                "doorAddress", doorAddress, "regInfo", patient.isEmpty() ? "" : patient.get("REAL_NAME") + "  " + ("0".equals(patient.get("SEX")) ? "男" : "女") + "  "
                        + patient.get("AGE") + "岁  " + patient.get("RELATIONSHIP"), "diseasName", s(o.get("description")), "allCaseHistroyNum", "0",
                "contentPic", String.join(",", pictures), "voiceInfo", String.join("|", voices), "DiscountMoney", coupon,
                "serviceFeesInfo", price + "元", "insuranceInfo", insurance, "reTm", o.get("createTime"), "shareContent", "",
                "patientUserId", s(o.get("userId")), "totalPrice", price, "isServed", "0",
                "patientRealName", s(patient.get("REAL_NAME")), "expertTitle", s(d.get("professionName")), "hotLinePhone", hotline,
                "serverUserIntroduction", s(d.get("skilledSymptom")), "couponValue", coupon, "guahaoType", "0", "userPhotoUrl", "",
                "realTime", String.valueOf(deadline(o, status)), "nurseUserId", doctorId,
                "pictureUrl", pictures.isEmpty() ? "" : pictures.get(0), "realName", s(d.get("nurserName")), "phone", "",
                "myRemark", s(o.get("description")), "url", "", "uorderid", o.get("orderId"), "orderstatus", status, "headpicurl", "",
                "nickname", s(d.get("nurserName")), "assignStatus", d.isEmpty() ? "0" : "1", "grabFlag", "-1".equals(o.get("payStatus")) ? "-1" : d.isEmpty() ? "0" : "1",
                "nativeplace", s(d.get("nativeplace")), "pathographytext", s(o.get("description")), "medicalcheckstatus", "0",
                "reportUrl", "", "servicetimes", o.get("serviceCount"), "deptname", s(d.get("department")),
                "roletypetext", s(d.get("roleName")), "doctoruserid", doctorId, "hospitalId", s(o.get("hospitalId")),
                "cooperationstatus", "0", "canceltips", cancelTipText(o), "orderType", s(o.get("orderType")),
                "prizeStatus", money(o.get("rewardAmount")) > 0 ? "1" : "0", "serverUserMobile", "", "subService", s(o.get("subService")),
                "subServiceCode", s(o.get("subService")), "onlyPrice", price, "addedServiceTotalPrice", "0", "serverUserId", doctorId,
                "packagePrice", price, "communicateFlag", "0", "voucher_sum", coupon, "reducePrice", coupon,
                "insuranceType", s(o.get("insuranceType")), "insuranceStatus", empty(o.get("insuranceType")) ? "0" : "1",
                "payPrice", o.get("payMoney"), "physicalStatus", "0", "examReportUrl", "", "isGo", "0", "service", s(o.get("service")),
                "ghHospitalRegFlow", "", "times", s(o.get("times")), "serverUserHeadPicUrl", "", "serverUserName", s(d.get("nurserName")),
                "serverUserProfessionName", s(d.get("professionName")), "serverUserHospital", s(d.get("hospital")),
                "serverUserDepartment", s(d.get("department")), "userSex", u == null ? "" : u.sex, "userAge", "",
                "relationship", s(patient.get("RELATIONSHIP")), "patientName", s(patient.get("REAL_NAME")),
                "patientSex", s(patient.get("SEX")), "patientAge", s(patient.get("AGE")),
                "consigneeName", s(address.get("USER_NAME")), "consigneeMobile", s(address.get("PHONE")), "consigneeAddress", doorAddress,
                "mobile", u == null ? "" : u.mobile, "serviceTimeStart", s(o.get("serviceTimeStart")),
                "serviceTimeEnd", s(o.get("serviceTimeEnd")), "serviceCode", s(o.get("service")),
                "cancelMessage", catalog.object("cancelReasons"));
        Map<String, Object> m = ok();
        m.put("data", e);
        return m;
    }

    Map<String, Object> patientOrderDetail(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("couponAmount", o.get("couponAmount"), "order_status", shownStatus(o), "serviceMsg", statusText(o.get("orderStatus"))));
        return m;
    }

    Map<String, Object> orderStatus(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("evaluateOrderContent", "", "evaluateOrderTitle", "", "phoneShow", doctorOf(o).isEmpty() ? "0" : "1",
                "orderStatus", shownStatus(o), "roleType", s(o.get("roleType")), "grabStatus", doctorOf(o).isEmpty() ? "0" : "1",
                "cancelTime", s(o.get("cancelTime")), "serviceCount", o.get("serviceCount"), "payAmount", "-1".equals(o.get("payStatus")) ? o.get("price") : o.get("payMoney"),
                "payChannel", "2".equals(o.get("payStatus")) ? "balance" : "", "orderSource", "android", "orderId", o.get("orderId"),
                "productCode", s(o.get("service")), "paySurplusHour", "-1".equals(o.get("payStatus")) ? "-1" : "0"));
        return m;
    }

    /** null (HTTP 404) for an unknown order: the app only tells a successful request from a failed one. */
    Map<String, Object> serviceProgress(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return null;
        }
        Map<String, Object> m = ok();
        m.put("data", map("orderStatus", o.get("orderStatus"), "serviceCount", o.get("serviceCount")));
        return m;
    }

    Map<String, Object> serviceStatus(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("serviceStatus", o.get("serviceStatus"), "pendingStatus", "0", "confirmFlag", o.get("confirmFlag")));
        return m;
    }

    Map<String, Object> serviceTimes(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("newservicetimes", o.get("serviceCount")));
        return m;
    }

    // ---- changing orders ----

    /** The user confirms how many times the order has been served (field key); only a paid order being served. */
    Map<String, Object> confirmTimes(Map<String, String> p, String key) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        if (!"1".equals(o.get("orderStatus"))) {
            return fail("0001", "订单当前状态不能确认服务");
        }
        int times = num(p.get(key), num(o.get("serviceCount"), 0) + 1);
        o.put("serviceCount", String.valueOf(times));
        o.put("confirmFlag", "1");
        return ok();
    }

    /** Marks a paid order served. */
    Map<String, Object> finish(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        if (!"1".equals(o.get("orderStatus"))) {
            return fail("0001", "订单当前状态不能完成");
        }
        o.put("orderStatus", "2");
        o.put("serviceStatus", empty(p.get("status")) ? "2" : p.get("status"));
        notify(o, "服务已完成", "您的订单 " + o.get("orderId") + " 服务已完成。");
        return ok();
    }

    /** Cancels an order to pay or to serve; a paid order's money goes back to the balance. */
    Map<String, Object> cancel(Map<String, String> p, String reason) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        if (!"0".equals(o.get("orderStatus")) && !"1".equals(o.get("orderStatus"))) {
            return fail("0001", "订单当前状态不能取消");
        }
        o.put("orderStatus", "3");
        o.put("cancelInfo", s(reason));
        o.put("cancelTime", Accounts.now());
        String content = "您的订单 " + o.get("orderId") + " 已取消。";
        if ("2".equals(o.get("payStatus"))) {
            Accounts.User u = accounts.user(o.get("userId"));
            accounts.move(u, "3", "订单退款 " + o.get("orderId"), money(o.get("payMoney")));
            o.put("payStatus", "3");
            content += "已支付的 " + o.get("payMoney") + " 元已退回账户余额。";
        }
        notify(o, "订单已取消", content);
        return ok();
    }

    /** Seconds left of the free-cancel window (the payment window from the order's creation). */
    Map<String, Object> cancelWindow(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        long left = Math.max(0, Long.parseLong(o.get("createdAt")) + payWindowMillis() - System.currentTimeMillis()) / 1000;
        Map<String, Object> m = ok();
        m.put("cancelorder", map("timestamp", String.valueOf(System.currentTimeMillis()), "remainder", String.valueOf(left), "messageId", s(o.get("lastMessageId")),
                "cancelId", "C" + o.get("orderId")));
        return m;
    }

    private static String cancelTipText(Map<String, String> o) {
        return "2".equals(o.get("payStatus")) ? "取消订单后，已支付的 " + o.get("payMoney") + " 元将退回账户余额，确定取消吗？" : "确定要取消该订单吗？";
    }

    Map<String, Object> cancelTip(Map<String, String> p) {
        Map<String, String> o = order(p);
        return o == null ? noOrder() : StubServer.ok(cancelTipText(o));
    }

    /** status is the order's new status: "3" cancels (remark is the reason); "2" (确认已就诊) marks an order that is being served as served. */
    Map<String, Object> updateStatus(Map<String, String> p) {
        if ("3".equals(p.get("status"))) {
            return cancel(p, p.get("remark"));
        }
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        if (!"2".equals(p.get("status")) || !"1".equals(shownStatus(o))) {
            return fail("0001", "订单当前状态不能修改");
        }
        o.put("orderStatus", "2");
        return ok();
    }

    /** Checkup orders: flag "1" rewards the doctor with amount, otherwise the service is confirmed done. */
    Map<String, Object> updateCheckupStatus(Map<String, String> p) {
        return "1".equals(p.get("flag")) ? reward(p, p.get("amount")) : finish(p);
    }

    /** Pays a reward for the order from the user's balance; data is the balance left. */
    Map<String, Object> reward(Map<String, String> p, String amount) {
        Map<String, String> o = order(p);
        Accounts.User u = accounts.user(p.get("userId"));
        if (o == null || u == null) {
            return o == null ? noOrder() : fail("0001", "用户不存在");
        }
        double sum = money(amount);
        if (sum <= 0) {
            return fail("0001", "请输入打赏金额");
        }
        if (u.balance < sum) {
            return fail("0502", "余额不足");
        }
        accounts.move(u, "4", "打赏 订单 " + o.get("orderId"), -sum);
        o.put("rewardAmount", money(money(o.get("rewardAmount")) + sum));
        Map<String, Object> m = ok();
        m.put("data", money(u.balance));
        return m;
    }

    /** Seconds left to pay: data (RequestDefaultData) and remainData.remainTime (CountDownTimeData). */
    Map<String, Object> payRemainTime(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        String left = String.valueOf(remainingSeconds(o));
        Map<String, Object> m = ok();
        m.put("data", left);
        m.put("remainData", map("remainTime", left));
        return m;
    }

    private String insuranceText(Map<String, String> o) {
        return catalog.object("insurance").get("text") + "（订单号 " + o.get("orderId") + "）";
    }

    Map<String, Object> insurance(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("url", catalog.object("insurance").get("url"));
        m.put("text", insuranceText(o));
        m.put("data", insuranceText(o));
        return m;
    }

    Map<String, Object> voiceInfo(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("voiceText", insuranceText(o)));
        return m;
    }

    Map<String, Object> payInfo(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        String actual = "2".equals(o.get("payStatus")) ? o.get("payMoney") : money(Math.max(0, money(o.get("price")) - money(o.get("couponAmount"))));
        Map<String, Object> m = ok();
        m.put("data", map("couponamount", o.get("couponAmount"), "vipfee", "0", "vipdiscount", "0", "actuallyfee", actual,
                "prepayfee", o.get("price"), "fee", o.get("price")));
        return m;
    }

    Map<String, Object> serviceIcons(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null) {
            return noOrder();
        }
        List<String> pictures = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            if (!empty(o.get("picture" + i))) {
                pictures.add(o.get("picture" + i));
            }
        }
        Map<String, Object> m = ok();
        m.put("urlNumber", pictures);
        return m;
    }

    /** addShareRecord keeps a share (data: the user's share count); getShareInfo and getShareDialogInfo tell what to share. */
    Map<String, Object> share(String name, Map<String, String> p) {
        if (accounts.user(p.get("userId")) == null) {
            return fail("0001", "用户不存在");
        }
        Map<String, String> o = order(p);
        if ("addShareRecord".equals(name)) {
            shares.add(stringMap("userId", p.get("userId"), "shareId", s(p.get("shareId")), "orderId", s(p.get("orderId")),
                    "shareChannel", s(p.get("shareChannel")), "shareType", s(p.get("shareType"))));
            int count = 0;
            for (Map<String, String> share : shares) {
                if (share.get("userId").equals(p.get("userId"))) {
                    count++;
                }
            }
            Map<String, Object> m = ok();
            m.put("data", String.valueOf(count));
            return m;
        }
        Map<String, Object> m = StubServer.ok(o == null ? "分享 cp365 给好友" : "我在 cp365 预约了" + serviceName(o) + "，推荐给你");
        m.put("data", map("orderId", s(p.get("orderId")), "shareId", s(p.get("shareId"))));
        return m;
    }

    /** getShareVoucher: the share id of the user's order, which the share record then names. */
    Map<String, Object> shareVoucher(Map<String, String> p) {
        Map<String, String> o = order(p);
        if (o == null || !o.get("userId").equals(p.get("userId"))) {
            return noOrder();
        }
        Map<String, Object> m = ok();
        m.put("data", map("id", "S" + o.get("orderId")));
        return m;
    }

    // ---- paying ----

    /** Pays an order from the balance: enough balance pays it, otherwise code "0502". voucherId's coupon is used up. */
    Map<String, Object> payByBalance(Map<String, String> p) {
        Map<String, String> o = order(p);
        Accounts.User u = accounts.user(p.get("userId"));
        if (o == null || u == null) {
            return o == null ? noOrder() : fail("0001", "用户不存在");
        }
        if (!"0".equals(o.get("orderStatus"))) {
            return fail("0001", "-1".equals(o.get("orderStatus")) ? "订单已过期" : "订单无需支付");
        }
        double amount = money(p.get("amount"));
        if (u.balance < amount) {
            return fail("0502", "余额不足，请先充值");
        }
        accounts.move(u, "2", "订单支付 " + o.get("orderId"), -amount);
        o.put("couponAmount", money(accounts.useCoupon(u, p.get("voucherId"))));
        o.put("payMoney", money(amount));
        o.put("payStatus", "2");
        o.put("orderStatus", "1");
        o.put("paidAt", String.valueOf(System.currentTimeMillis()));
        notify(o, "支付成功", "您的订单 " + o.get("orderId") + " 已支付 " + money(amount) + " 元，等待服务。");
        return ok();
    }

    /**
     * payListenOrder (PayActivity's saved orders): pays the order with originalMoney less the coupon from the balance;
     * data tells the app paid ("2", "2") or not ("1", "1"). An orderId that names no order is a listen item.
     */
    Map<String, Object> payListen(Map<String, String> p) {
        if (order(p) == null) {
            return accounts.payListen(p);
        }
        Accounts.User u = accounts.user(p.get("userId"));
        double coupon = 0;
        for (Map<String, Object> c : u == null ? new ArrayList<Map<String, Object>>() : u.coupons) {
            if (c.get("id").equals(p.get("voucherId")) && "0".equals(c.get("status"))) {
                coupon = money((String) c.get("money"));
            }
        }
        Map<String, String> q = new LinkedHashMap<>(p);
        q.put("amount", money(Math.max(0, money(p.get("originalMoney")) - coupon)));
        Map<String, Object> m = payByBalance(q);
        String status = "0000".equals(m.get("code")) ? "2" : "1";
        m.put("data", map("orderStatus", status, "payStatus", status));
        return m;
    }

    /** The to-door tab: each open home service with the doctors offering it (list), the hot services with theirs (hotList). */
    Map<String, Object> visitDoorIndex() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> service : catalog.list("homeServices")) {
            if ("1".equals(service.get("openStatus"))) {
                Map<String, Object> price = catalog.find("prices", "serviceCode", s(service.get("code")));
                list.add(serviceType(s(service.get("code")), price == null ? "" : s(price.get("roleCode")), s(service.get("name"))));
            }
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> service : catalog.list("hotServices")) {
            hot.add(serviceType(s(service.get("firSvCode")), s(service.get("roleCode")), s(service.get("serviceName"))));
        }
        Map<String, Object> m = ok();
        m.put("list", list);
        m.put("hotList", hot);
        return m;
    }

    /** A service type and the catalog doctors offering it; state "1" (shown offline) while the doctor serves a paid order. */
    private Map<String, Object> serviceType(String code, String roleCode, String name) {
        List<Map<String, Object>> doctors = new ArrayList<>();
        for (Map<String, Object> d : catalog.list("doctors")) {
            if (((List<?>) d.get("services")).contains(code)) {
                boolean busy = false;
                for (Map<String, String> o : orders.values()) {
                    busy |= "1".equals(o.get("orderStatus")) && doctorOf(o) == d;
                }
                doctors.add(map("userId", d.get("userId"), "roleId", d.get("roleId"), "distance", "0", "nurserName", d.get("nurserName"),
                        "state", busy ? "1" : "0", "sex", d.get("sex"), "age", d.get("age"), "experience", d.get("experience"),
                        "skilledSymptom", d.get("skilledSymptom"), "department", d.get("department"), "subscribeSize", d.get("subscribeSize"),
                        "userhead_img", ""));
            }
        }
        return map("code", code, "role_code", roleCode, "service_code", code, "name", name, "list", doctors);
    }

    /** Home services and how many catalog doctors offering each are not busy with an order being served. */
    Map<String, Object> onlineNumbers() {
        List<Map<String, Object>> numbers = catalog.doctorsPerService();
        for (Map<String, Object> n : numbers) {
            int busy = 0;
            for (Map<String, String> o : orders.values()) {
                if ("1".equals(o.get("orderStatus")) && n.get("code").equals(o.get("service")) && !doctorOf(o).isEmpty()) {
                    busy++;
                }
            }
            n.put("on_line_number", String.valueOf(Math.max(0, num((String) n.get("on_line_number"), 0) - busy)));
        }
        Map<String, Object> m = ok();
        m.put("data", numbers);
        return m;
    }

    Map<String, Object> dealingOrderNum(Map<String, String> p) {
        int count = 0;
        for (String id : new ArrayList<>(orders.keySet())) {
            Map<String, String> o = order(stringMap("orderId", id));
            if (o.get("userId").equals(p.get("userId")) && ("0".equals(o.get("orderStatus")) || "1".equals(o.get("orderStatus")))) {
                count++;
            }
        }
        Map<String, Object> m = ok();
        m.put("data", String.valueOf(count));
        return m;
    }

    /** Paid orders (to serve or served), newest first, from startIndex (0-based), size of them. */
    Map<String, Object> orderSuccessList(Map<String, String> p) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, String> o : orders.values()) {
            if ("1".equals(o.get("orderStatus")) || "2".equals(o.get("orderStatus"))) {
                Map<String, Object> d = doctorOf(o);
                paid.add(0, map("user_id", s(d.get("userId")), "role_code", s(o.get("roleType")), "distance", "0"));
            }
        }
        int size = Math.max(1, num(p.get("size"), 10));
        int start = Math.max(0, num(p.get("startIndex"), 0));
        Map<String, Object> m = ok();
        m.put("data", map("number", String.valueOf(paid.size()), "succ_list", page(paid, String.valueOf(start / size + 1), String.valueOf(size))));
        return m;
    }

    // ---- recharge ----

    /** A recharge order, unpaid; data is the payload the channel's SDK would take (no SDK pays here). */
    Map<String, Object> createRecharge(Map<String, String> p) {
        Accounts.User u = accounts.user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        if (money(p.get("amount")) <= 0 || catalog.find("channels", "id", p.get("channelId")) == null) {
            return fail("0001", money(p.get("amount")) <= 0 ? "请输入充值金额" : "不支持的支付方式");
        }
        String id = "R" + (100001 + recharges.size());
        recharges.put(id, stringMap("rechargeId", id, "userId", u.id, "amount", money(money(p.get("amount"))), "channelId",
                p.get("channelId"), "orderId", s(p.get("orderId")), "orderType", s(p.get("orderType")), "transferStatus", "0"));
        String payload = "2".equals(p.get("channelId"))
                ? new com.google.gson.Gson().toJson(map("partnerid", "cp365", "prepayid", id, "noncestr", Long.toHexString(System.nanoTime()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "package", "Sign=WXPay"))
                : "rechargeId=" + id + "&amount=" + recharges.get(id).get("amount");
        Map<String, Object> m = ok();
        m.put("rechargeId", id);
        m.put("data", payload);
        return m;
    }

    Map<String, Object> chargeOrder(Map<String, String> p) {
        Map<String, String> r = recharges.get(p.get("rechargeId"));
        if (r == null) {
            return fail("0001", "充值订单不存在");
        }
        Map<String, Object> m = StubServer.ok("充值尚未到账");
        m.put("data", map("transferStatus", r.get("transferStatus")));
        return m;
    }
}
