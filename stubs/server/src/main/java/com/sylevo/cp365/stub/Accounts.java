// Stand-in for the app's own server, which can't be had here
package com.sylevo.cp365.stub;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.sylevo.cp365.stub.StubServer.empty;
import static com.sylevo.cp365.stub.StubServer.fail;
import static com.sylevo.cp365.stub.StubServer.log;
import static com.sylevo.cp365.stub.StubServer.map;
import static com.sylevo.cp365.stub.StubServer.money;
import static com.sylevo.cp365.stub.StubServer.num;
import static com.sylevo.cp365.stub.StubServer.ok;
import static com.sylevo.cp365.stub.StubServer.page;

/** Users, sessions and verification codes, and what belongs to a user: balance, addresses, patients, messages, coupons, cart. */
final class Accounts {

    static final class User {
        final String id;
        final String mobile;
        String password = "";
        String nickName = "";
        String realName = "";
        String idCardNo = "";
        String sex = "";
        String headPicUrl = "";
        String birthday = "";
        String email = "";
        String address = "";
        double balance;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> patients = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        /** Balance movements, newest first: type ("1" charge, "2" payment, "3" refund, "4" reward), TITLE, AMOUNT, CREATE_DATE_STR. */
        final List<Map<String, Object>> cashFlows = new ArrayList<>();
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final Set<String> boughtListen = new HashSet<>();

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        /** "2" once real name and id card are given. */
        String status() {
            return empty(realName) || empty(idCardNo) ? "0" : "2";
        }
    }

    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> verifyTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int nextId = 1;

    Accounts(Catalog catalog) {
        this.catalog = catalog;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user named by the field userId, or else the one signed in with the header token. */
    User caller(Map<String, String> p) {
        User u = user(p.get("userId"));
        return u != null ? u : user(sessions.get(p.get("@token")));
    }

    private User create(String mobile) {
        User u = new User(newId("u"), mobile);
        u.nickName = "";
        users.put(u.id, u);
        for (Map<String, Object> c : catalog.list("newUserCoupons")) {
            u.coupons.add(map("id", newId("c"), "name", c.get("name"), "money", c.get("money"), "status", "0"));
        }
        for (Map<String, Object> m : catalog.list("newUserMessages")) {
            String id = newId("m");
            addMessage(u, id, (String) m.get("TITLE"), (String) m.get("CONTENT"), (String) m.get("MSG_TYPE"),
                    map("orderType", m.get("orderType"), "orderId", "2".equals(m.get("orderType")) ? id : "", "url", m.get("url")));
        }
        log("new user " + u.id + " (" + mobile + ")");
        return u;
    }

    void addMessage(User u, String id, String title, String content, String type, Map<String, Object> other) {
        u.messages.add(0, map("msg_id", id, "TITLE", title, "CONTENT", content, "MSG_TYPE", type, "STATUS", "0",
                "CREATE_DATE_STR", now(), "OTHER_MSG", new com.google.gson.Gson().toJson(other)));
    }

    void credit(String mobile, String amount) {
        User u = byMobile(mobile);
        if (u == null) {
            u = create(mobile);
        }
        move(u, "1", "充值", money(amount));
        log("credited " + amount + " to " + mobile + ", balance " + money(u.balance));
    }

    /** Changes the balance by amount and records the movement of that type. */
    void move(User u, String type, String title, double amount) {
        u.balance += amount;
        u.cashFlows.add(0, map("type", type, "TITLE", title, "AMOUNT", (amount > 0 ? "+" : "") + money(amount), "CREATE_DATE_STR", now()));
    }

    /** The user's balance movements of type ("0" or empty: all), newest first, paged. */
    Map<String, Object> cashFlowList(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> f : u.cashFlows) {
            if (empty(p.get("type")) || "0".equals(p.get("type")) || p.get("type").equals(f.get("type"))) {
                found.add(map("TITLE", f.get("TITLE"), "AMOUNT", f.get("AMOUNT"), "CREATE_DATE_STR", f.get("CREATE_DATE_STR")));
            }
        }
        return listAnswer(page(found, p.get("page"), p.get("pageSize")));
    }

    /** A coupon's money, marking it used; 0 when voucherId names no unused coupon of the user. */
    double useCoupon(User u, String voucherId) {
        for (Map<String, Object> c : u.coupons) {
            if (c.get("id").equals(voucherId) && "0".equals(c.get("status"))) {
                c.put("status", "1");
                return money((String) c.get("money"));
            }
        }
        return 0;
    }

    // ---- codes, registration and sign-in ----

    Map<String, Object> sendVerifyCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile)) {
            return fail("0001", "请输入手机号");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(mobile, code.toString());
        String token = UUID.randomUUID().toString();
        verifyTokens.put(mobile, token);
        log(("1".equals(p.get("codeType")) ? "voice" : "SMS") + " verification code for " + mobile + ": " + code);
        Map<String, Object> m = ok();
        m.put("data", token);
        return m;
    }

    /** A failed sign-in: LoginByThirdPartyInfo has no code field, the app shows toastMsg (result stays null). */
    private static Map<String, Object> loginFail(String code, String message) {
        Map<String, Object> m = fail(code, message);
        m.put("toastMsg", message);
        return m;
    }

    private boolean codeOk(String mobile, String code) {
        return !empty(code) && code.equals(codes.get(mobile));
    }

    /** LoginByThirdPartyInfo of a signed-in user, with a new session token. */
    private Map<String, Object> signedIn(User u, String sessionType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        Map<String, Object> m = ok();
        m.put("pwdExist", !empty(u.password));
        m.put("sessionType", sessionType);
        m.put("sessionId", token);
        m.put("headPic", u.headPicUrl);
        m.put("nickName", u.nickName);
        m.put("token", token);
        m.put("result", userInfo(u));
        return m;
    }

    private static Map<String, Object> userInfo(User u) {
        return map("userId", u.id, "userMobile", u.mobile, "nickName", u.nickName, "userRealName", u.realName, "userType", "0",
                "userName", u.mobile, "userAccountStatus", "0", "userHeadPicUrl", u.headPicUrl, "userSex", u.sex,
                "userIdCardNo", u.idCardNo, "userStatus", u.status(), "height", "", "weight", "",
                "passwordStatus", empty(u.password) ? "0" : "1", "userAge", "", "realLogin", true, "userImgCode", "");
    }

    Map<String, Object> register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!codeOk(mobile, p.get("verifyCode"))
                || (!empty(p.get("verifyToken")) && !p.get("verifyToken").equals(verifyTokens.get(mobile)))) {
            return loginFail("0002", "验证码错误");
        }
        if (byMobile(mobile) != null) {
            return loginFail("0003", "该手机号已注册");
        }
        User u = create(mobile);
        u.password = p.get("password") == null ? "" : p.get("password");
        return signedIn(u, "");
    }

    /** Sign-in by verification code; an unknown mobile gets an account. */
    Map<String, Object> loginByCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!codeOk(mobile, p.get("verifyCode"))) {
            return loginFail("0002", "验证码错误");
        }
        User u = byMobile(mobile);
        return signedIn(u != null ? u : create(mobile), "");
    }

    Map<String, Object> loginByPassword(Map<String, String> p) {
        User u = byMobile(p.get("mobile"));
        if (u == null || empty(u.password) || !u.password.equals(p.get("password"))) {
            return loginFail("0004", "手机号或密码错误");
        }
        return signedIn(u, "");
    }

    /** No third-party account is ever bound here: the answer sends the app to bind a mobile. */
    Map<String, Object> loginByThirdParty(Map<String, String> p) {
        Map<String, Object> m = ok();
        m.put("pwdExist", false);
        m.put("sessionType", p.get("sessionType"));
        m.put("sessionId", p.get("openId"));
        m.put("headPic", "");
        m.put("nickName", "");
        m.put("toastMsg", "该账号尚未绑定手机号");
        return m;
    }

    Map<String, Object> rongToken(Map<String, String> p) {
        if (user(p.get("userId")) == null) {
            return fail("0001", "用户不存在");
        }
        Map<String, Object> m = ok();
        m.put("data", "rong-" + p.get("userId") + "-" + UUID.randomUUID());
        return m;
    }

    // ---- user ----

    Map<String, Object> userInfo(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        Map<String, Object> m = ok();
        m.put("user", map("ableUseFee", money(u.balance), "userValidFee", money(u.balance), "userHeadPicUrl", u.headPicUrl,
                "userStatus", u.status(), "nickName", u.nickName, "userRealName", u.realName, "userIdCardNo", u.idCardNo));
        return m;
    }

    /** Sets the fields that are given (not empty). */
    Map<String, Object> updateUserInfo(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        u.nickName = pick(p.get("nickName"), u.nickName);
        u.realName = pick(p.get("realName"), u.realName);
        u.idCardNo = pick(p.get("idCardNo"), u.idCardNo);
        u.sex = pick(p.get("sex"), u.sex);
        u.headPicUrl = pick(p.get("headPicUrl"), u.headPicUrl);
        u.birthday = pick(p.get("birthday"), u.birthday);
        u.email = pick(p.get("email"), u.email);
        u.address = pick(p.get("address"), u.address);
        return ok();
    }

    private static String pick(String given, String old) {
        return empty(given) ? old : given;
    }

    /** Unread messages of the user; with targetUserId (getUnReadMsgNum) only those from that user: none, since no chats are kept. */
    Map<String, Object> unreadCount(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        int unread = 0;
        for (Map<String, Object> msg : u.messages) {
            if (!"1".equals(msg.get("STATUS")) && (!p.containsKey("targetUserId") || p.get("targetUserId").equals(msg.get("fromUserId")))) {
                unread++;
            }
        }
        Map<String, Object> m = ok();
        m.put("data", String.valueOf(unread));
        return m;
    }

    /** The user's coupons of the status ("0" unused, "1" used), usable for amount when one is given, paged. */
    Map<String, Object> coupons(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            if ((empty(p.get("status")) || p.get("status").equals(c.get("status")))
                    && (empty(p.get("amount")) || money((String) c.get("money")) <= money(p.get("amount")))) {
                found.add(c);
            }
        }
        Map<String, Object> m = ok();
        m.put("data", map("count", String.valueOf(found.size()), "list", page(found, p.get("page"), p.get("pageSize"))));
        return m;
    }

    // ---- addresses and patients ----

    /** The record with key ID in any user's list (addresses or patients), and its owner. */
    private Object[] record(String id, boolean patients) {
        for (User u : users.values()) {
            for (Map<String, Object> r : patients ? u.patients : u.addresses) {
                if (r.get("ID").equals(id)) {
                    return new Object[]{u, r};
                }
            }
        }
        return null;
    }

    private static void makeDefault(List<Map<String, Object>> list, Map<String, Object> chosen) {
        for (Map<String, Object> r : list) {
            r.put("ISDEFAULT", r == chosen ? "1" : "0");
        }
    }

    private static Map<String, Object> listAnswer(List<Map<String, Object>> list) {
        Map<String, Object> m = ok();
        m.put("data", list);
        return m;
    }

    /** getAddressList and getRecieverAddressList: the user's addresses. */
    Map<String, Object> addressList(Map<String, String> p) {
        User u = user(p.get("userId"));
        return u == null ? fail("0001", "用户不存在") : listAnswer(u.addresses);
    }

    /** addAddress (no addressId) and updateAddress (addressId): sets the given fields; the first address is the default. */
    @SuppressWarnings("unchecked")
    Map<String, Object> saveAddress(Map<String, String> p) {
        User u;
        Map<String, Object> a;
        if (empty(p.get("addressId"))) {
            u = user(p.get("userId"));
            if (u == null) {
                return fail("0001", "用户不存在");
            }
            a = map("ID", newId("a"), "ISDEFAULT", u.addresses.isEmpty() ? "1" : "0");
            u.addresses.add(a);
        } else {
            Object[] found = record(p.get("addressId"), false);
            if (found == null) {
                return fail("0001", "地址不存在");
            }
            u = (User) found[0];
            a = (Map<String, Object>) found[1];
        }
        String[][] fields = {{"address", "ADDRESS"}, {"doorplate", "DOORPLATE"}, {"latitude", "LATITUDE"}, {"longitude", "LONGITUDE"},
                {"cityCode", "CITYCODE"}, {"userName", "USER_NAME"}, {"gender", "GENDER"}, {"phone", "PHONE"}};
        for (String[] f : fields) {
            if (!empty(p.get(f[0])) || !a.containsKey(f[1])) {
                a.put(f[1], p.get(f[0]) == null ? "" : p.get(f[0]));
            }
        }
        if ("1".equals(p.get("isDefault"))) {
            makeDefault(u.addresses, a);
        }
        Map<String, Object> m = ok();
        m.put("data", a.get("ID"));
        return m;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> setDefaultAddress(Map<String, String> p) {
        Object[] found = record(p.get("addressId"), false);
        if (found == null) {
            return fail("0001", "地址不存在");
        }
        makeDefault(((User) found[0]).addresses, (Map<String, Object>) found[1]);
        return ok();
    }

    Map<String, Object> deleteAddress(Map<String, String> p) {
        Object[] found = record(p.get("addressId"), false);
        if (found == null) {
            return fail("0001", "地址不存在");
        }
        ((User) found[0]).addresses.remove(found[1]);
        return ok();
    }

    Map<String, Object> patientList(Map<String, String> p) {
        User u = user(p.get("userId"));
        return u == null ? fail("0001", "用户不存在") : listAnswer(u.patients);
    }

    /**
     * addPatient makes one (the first is the default); editPatient and updatePatient set the given fields of patientId.
     * A stored ID number sets AGE from the birth date it holds.
     * updatePatient also makes it the default unless isDefault is "0".
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> savePatient(String name, Map<String, String> p) {
        User u;
        Map<String, Object> patient;
        if ("addPatient".equals(name)) {
            u = user(p.get("userId"));
            if (u == null) {
                return fail("0001", "用户不存在");
            }
            patient = map("ID", newId("p"), "ISDEFAULT", u.patients.isEmpty() ? "1" : "0");
            u.patients.add(patient);
        } else {
            Object[] found = record(p.get("patientId"), true);
            if (found == null) {
                return fail("0001", "就诊人不存在");
            }
            u = (User) found[0];
            patient = (Map<String, Object>) found[1];
        }
        String[][] fields = {{"realName", "REAL_NAME"}, {"sex", "SEX"}, {"age", "AGE"}, {"relationship", "RELATIONSHIP"},
                {"idCardNo", "IDCARD_NO"}, {"mobile", "MOBILE"}, {"address", "ADDRESS"}, {"remark", "REMARK"}};
        for (String[] f : fields) {
            if (!empty(p.get(f[0])) || !patient.containsKey(f[1])) {
                patient.put(f[1], p.get(f[0]) == null ? "" : p.get(f[0]));
            }
        }
        if (!empty(p.get("idCardNo"))) {
            patient.put("AGE", ageOf(p.get("idCardNo"), String.valueOf(patient.get("AGE"))));
        }
        if ("updatePatient".equals(name) && !"0".equals(p.get("isDefault"))) {
            makeDefault(u.patients, patient);
        }
        return ok();
    }

    /** Whole years from the birth date in an ID number (yyyyMMdd from its 7th digit) to today; age when it holds none. */
    static String ageOf(String idCardNo, String age) {
        try {
            LocalDate birth = LocalDate.parse(idCardNo.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return String.valueOf(Period.between(birth, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return age;
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> setDefaultPatient(Map<String, String> p) {
        Object[] found = record(p.get("patientId"), true);
        if (found == null) {
            return fail("0001", "就诊人不存在");
        }
        makeDefault(((User) found[0]).patients, (Map<String, Object>) found[1]);
        return ok();
    }

    Map<String, Object> deletePatient(Map<String, String> p) {
        Object[] found = record(p.get("patientId"), true);
        if (found == null) {
            return fail("0001", "就诊人不存在");
        }
        ((User) found[0]).patients.remove(found[1]);
        return ok();
    }

    // ---- messages ----

    Map<String, Object> messageList(Map<String, String> p) {
        User u = user(p.get("userId"));
        return u == null ? fail("0001", "用户不存在") : listAnswer(page(u.messages, p.get("page"), p.get("pageSize")));
    }

    /** The message and its owner; userId, when given, must be the owner. */
    private Map<String, Object> message(Map<String, String> p, boolean remove) {
        for (User u : users.values()) {
            if (empty(p.get("userId")) || u.id.equals(p.get("userId"))) {
                for (Map<String, Object> msg : u.messages) {
                    if (msg.get("msg_id").equals(p.get("msgId"))) {
                        if (remove) {
                            u.messages.remove(msg);
                        }
                        return msg;
                    }
                }
            }
        }
        return null;
    }

    Map<String, Object> readMessage(Map<String, String> p) {
        Map<String, Object> msg = message(p, false);
        if (msg == null) {
            return fail("0001", "消息不存在");
        }
        msg.put("STATUS", "1");
        return ok();
    }

    Map<String, Object> deleteMessage(Map<String, String> p) {
        return message(p, true) == null ? fail("0001", "消息不存在") : ok();
    }

    // ---- step ranks ----

    /** The catalog's friends and the user, most steps first, paged; newRankNo is the user's place. */
    Map<String, Object> stepRanks(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> f : catalog.list("stepRanks")) {
            all.add(new LinkedHashMap<>(f));
        }
        Map<String, Object> me = map("nickName", empty(u.nickName) ? u.mobile : u.nickName, "headImage", u.headPicUrl,
                "stepNum", "0", "amount", "0");
        all.add(me);
        all.sort((a, b) -> num((String) b.get("stepNum"), 0) - num((String) a.get("stepNum"), 0));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("rankNo", String.valueOf(i + 1));
            all.get(i).put("getMoneyFlag", money((String) all.get(i).get("amount")) > 0 ? "1" : "0");
        }
        Map<String, Object> m = ok();
        m.put("totalSize", all.size());
        m.put("data", map("ranklist", page(all, p.get("page"), p.get("pageSize")), "newRankNo", me.get("rankNo")));
        return m;
    }

    // ---- listen list ----

    Map<String, Object> listenList(Map<String, String> p) {
        User u = caller(p);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : catalog.list("listen")) {
            Map<String, Object> e = new LinkedHashMap<>(item);
            e.put("isBuy", money((String) item.get("price")) == 0 || (u != null && u.boughtListen.contains(item.get("listenId"))) ? "1" : "0");
            items.add(e);
        }
        Map<String, Object> m = ok();
        m.put("data", page(items, p.get("page"), p.get("pageSize")));
        return m;
    }

    /** Buys a listen item (orderId is its listenId) from the balance, less the coupon. */
    Map<String, Object> payListen(Map<String, String> p) {
        User u = user(p.get("userId"));
        Map<String, Object> item = catalog.find("listen", "listenId", p.get("orderId"));
        if (u == null || item == null) {
            Map<String, Object> m = fail("0001", u == null ? "用户不存在" : "内容不存在");
            m.put("data", map("orderStatus", "1", "payStatus", "1"));
            return m;
        }
        double price = money((String) item.get("price"));
        Map<String, Object> coupon = null;
        for (Map<String, Object> c : u.coupons) {
            if (c.get("id").equals(p.get("voucherId")) && "0".equals(c.get("status"))) {
                coupon = c;
            }
        }
        double due = Math.max(0, price - (coupon == null ? 0 : money((String) coupon.get("money"))));
        if (u.boughtListen.contains(item.get("listenId"))) {
            Map<String, Object> m = fail("0001", "已购买");
            m.put("data", map("orderStatus", "2", "payStatus", "2"));
            return m;
        }
        if (u.balance < due) {
            Map<String, Object> m = fail("0502", "余额不足");
            m.put("data", map("orderStatus", "1", "payStatus", "1"));
            return m;
        }
        if (coupon != null) {
            coupon.put("status", "1");
        }
        move(u, "2", "购买 " + item.get("title"), -due);
        u.boughtListen.add((String) item.get("listenId"));
        Map<String, Object> m = ok();
        m.put("data", map("orderStatus", "2", "payStatus", "2"));
        return m;
    }

    // ---- medicine cart ----

    /** action "update" sets the count of one medicine (0 removes it), "del" removes the comma-separated medicines. */
    Map<String, Object> updateCart(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null || empty(p.get("medicineIds"))) {
            return fail("0001", u == null ? "用户不存在" : "请选择药品");
        }
        if ("update".equals(p.get("action"))) {
            String id = p.get("medicineIds");
            if (catalog.find("medicines", "id", id) == null) {
                return fail("0001", "药品不存在");
            }
            int count = num(p.get("count"), 0);
            if (count > 0) {
                u.cart.put(id, count);
            } else {
                u.cart.remove(id);
            }
        } else if ("del".equals(p.get("action"))) {
            for (String id : p.get("medicineIds").split(",")) {
                u.cart.remove(id);
            }
        } else {
            return fail("0001", "未知操作");
        }
        return ok();
    }

    private static double unitPrice(Map<String, Object> medicine) {
        double promotion = money((String) medicine.get("promotionPrice"));
        return promotion > 0 ? promotion : money((String) medicine.get("price"));
    }

    Map<String, Object> cart(Map<String, String> p) {
        User u = user(p.get("userId"));
        if (u == null) {
            return fail("0001", "用户不存在");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            Map<String, Object> medicine = catalog.find("medicines", "id", e.getKey());
            Map<String, Object> item = new LinkedHashMap<>(medicine);
            item.put("num", String.valueOf(e.getValue()));
            items.add(item);
            total += unitPrice(medicine) * e.getValue();
        }
        Map<String, Object> m = ok();
        m.put("totalPrice", items.isEmpty() ? "" : money(total));
        m.put("medicineList", items);
        return m;
    }

    private static double cents(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** The fee of the medicines and counts (comma-separated, same order); transport is free from freeTransFrom. */
    Map<String, Object> cartFee(Map<String, String> p) {
        if (user(p.get("userId")) == null || empty(p.get("medicineIds"))) {
            return fail("0001", "请选择药品");
        }
        String[] ids = p.get("medicineIds").split(",");
        String[] counts = (p.get("counts") == null ? "" : p.get("counts")).split(",");
        double only = 0, reduce = 0;
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> medicine = catalog.find("medicines", "id", ids[i]);
            if (medicine == null) {
                return fail("0001", "药品不存在");
            }
            int count = i < counts.length ? num(counts[i], 1) : 1;
            only += money((String) medicine.get("price")) * count;
            reduce += (money((String) medicine.get("price")) - unitPrice(medicine)) * count;
        }
        double trans = only - reduce >= money(catalog.text("freeTransFrom")) ? 0 : money(catalog.text("transFee"));
        Map<String, Object> m = ok();
        m.put("data", map("totalPrice", cents(only - reduce + trans), "totalPriceOnly", cents(only), "transFee", trans,
                "originalTransFee", money(catalog.text("transFee")), "reducePrice", cents(reduce)));
        return m;
    }
}
