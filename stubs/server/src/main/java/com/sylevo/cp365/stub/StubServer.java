// Stand-in for the app's own server, which can't be had here
package com.sylevo.cp365.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's server over in-memory state. Every call is POST /api/NAME with form fields (uploads are
 * multipart with a part "file"); the answer is the JSON of the app's result bean, with code "0000" on
 * success. Uploaded files are served back at GET /files/NAME. Requests are handled one at a time.
 */
public final class StubServer {

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    final Catalog catalog;
    final Accounts accounts;
    final Orders orders;
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        this.catalog = new Catalog();
        this.accounts = new Accounts(catalog);
        this.orders = new Orders(catalog, accounts);
        http.createContext("/", this::handle);
        http.setExecutor(null);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.start();
        log("listening on http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String mobile) {
        return accounts.codes.get(mobile);
    }

    public synchronized void credit(String mobile, String amount) {
        accounts.credit(mobile, amount);
    }

    /** A provider grabs the paid order, as the providers' own app would (it is not rebuilt here). */
    public synchronized boolean grab(String orderId) {
        return orders.grab(orderId);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8365);
    }

    static void log(String text) {
        System.out.println("[stub-server] " + text);
    }

    // ---- answers ----

    static Map<String, Object> ok() {
        return answer("0000", "成功");
    }

    static Map<String, Object> ok(String message) {
        return answer("0000", message);
    }

    static Map<String, Object> fail(String code, String message) {
        return answer(code, message);
    }

    private static Map<String, Object> answer(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    /** A map from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The items of one page; page counts from 1. */
    static <T> List<T> page(List<T> all, String page, String pageSize) {
        int size = num(pageSize, all.size());
        int from = (Math.max(num(page, 1), 1) - 1) * size;
        return size <= 0 || from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double money(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            synchronized (this) {
                if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                    out = files.get(path.substring(7));
                    type = "application/octet-stream";
                } else if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
                    Map<String, String> p = new HashMap<>();
                    byte[] body = readAll(ex.getRequestBody());
                    String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    if (contentType != null && contentType.startsWith("multipart/form-data")) {
                        multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), p);
                    } else {
                        form(new String(body, StandardCharsets.UTF_8), p);
                    }
                    form(ex.getRequestURI().getRawQuery(), p);
                    p.put("@token", ex.getRequestHeaders().getFirst("token"));
                    String name = path.substring(5);
                    Object result = dispatch(name, p);
                    if (result == null) {
                        status = 404;
                        result = fail("0404", "not found: " + name);
                    }
                    String json = GSON.toJson(result);
                    log(name + " " + describe(p) + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
                    out = json.getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 404;
                    out = GSON.toJson(fail("0404", "not found: " + path)).getBytes(StandardCharsets.UTF_8);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = GSON.toJson(fail("0500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static String describe(Map<String, String> p) {
        Map<String, String> shown = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!empty(e.getValue()) && !e.getKey().equals("@file")) {
                shown.put(e.getKey(), e.getValue());
            }
        }
        return shown.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void form(String body, Map<String, String> p) throws IOException {
        if (empty(body)) {
            return;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go into p; the part "file" is kept as bytes under "@file" with its name under "@filename". */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            int next = text.indexOf(delimiter, start);
            if (next < 0 || text.startsWith("--", start)) {
                break;
            }
            String part = text.substring(start + 2, next - 2);
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                p.put("@filename", filename);
                lastUpload = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private byte[] lastUpload;

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** Keeps the uploaded file and answers its URL (UploadPicData). */
    private Map<String, Object> upload(Map<String, String> p) {
        if (lastUpload == null || empty(p.get("@filename"))) {
            return fail("0001", "没有收到文件");
        }
        String name = (files.size() + 1) + "-" + p.get("@filename").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, lastUpload);
        lastUpload = null;
        Map<String, Object> m = ok();
        m.put("url", "http://127.0.0.1:" + port() + "/files/" + name);
        return m;
    }

    private Object dispatch(String name, Map<String, String> p) {
        switch (name) {
            // home
            case "getBanner":
            case "getBanners":
                return catalog.banners();
            case "getHomePageList":
                return catalog.homePageList();
            case "getHotService":
                return catalog.hotService();
            case "getHomeNotice":
                return catalog.homeNotice();
            case "getServiceList":
            case "getServiceItems":
                return catalog.serviceItems(p);
            case "getOnlineNumbers":
                return orders.onlineNumbers();
            case "getDealingOrderNum":
                return orders.dealingOrderNum(p);
            case "getOrderSuccessList":
                return orders.orderSuccessList(p);
            case "getVisitDoorIndex":
                return orders.visitDoorIndex();
            case "checkUpdate": {
                // the app hands "add" to DownloadManager, which takes only absolute http(s) addresses
                Map<String, Object> update = catalog.checkUpdate(p);
                update.put("add", "http://127.0.0.1:" + port() + "/" + update.get("add"));
                return update;
            }
            // login / register / session
            case "sendVerifyCode":
                return accounts.sendVerifyCode(p);
            case "register":
                return accounts.register(p);
            case "loginByCode":
                return accounts.loginByCode(p);
            case "loginByPassword":
                return accounts.loginByPassword(p);
            case "loginByThirdParty":
                return accounts.loginByThirdParty(p);
            case "getRongToken":
                return accounts.rongToken(p);
            // user / coupons / uploads
            case "getUserInfo":
                return accounts.userInfo(p);
            case "updateUserInfo":
                return accounts.updateUserInfo(p);
            case "uploadPic":
            case "uploadFile":
                return upload(p);
            case "getUnreadMessageCount":
            case "getUnReadMsgNum":
                return accounts.unreadCount(p);
            case "getCurTime": {
                Map<String, Object> now = ok();
                now.put("curTime", Accounts.now());
                return now;
            }
            case "getCouponList":
            case "getCoupons":
                return accounts.coupons(p);
            case "getCashFlowList":
                return accounts.cashFlowList(p);
            // addresses and patients
            case "getAddressList":
            case "getRecieverAddressList":
                return accounts.addressList(p);
            case "addAddress":
            case "updateAddress":
                return accounts.saveAddress(p);
            case "setDefaultAddress":
                return accounts.setDefaultAddress(p);
            case "deleteAddress":
                return accounts.deleteAddress(p);
            case "getPatientList":
                return accounts.patientList(p);
            case "addPatient":
            case "editPatient":
            case "updatePatient":
                return accounts.savePatient(name, p);
            case "setDefaultPatient":
                return accounts.setDefaultPatient(p);
            case "deletePatient":
                return accounts.deletePatient(p);
            // messages
            case "getMessageList":
                return accounts.messageList(p);
            case "updateMessageStatus":
            case "readMessage":
                return accounts.readMessage(p);
            case "deleteMessage":
                return accounts.deleteMessage(p);
            case "checkOrder":
                return orders.checkOrder(p);
            // orders
            case "saveOrder":
            case "saveSubscribeOrder":
                return orders.save(name, p);
            case "getOrderDetail":
            case "getAppointmentDetail":
                return orders.detail(p);
            case "getPatientOrderDetail":
                return orders.patientOrderDetail(p);
            case "getOrderStatus":
                return orders.orderStatus(p);
            case "getServiceProgress":
                return orders.serviceProgress(p);
            case "getServiceStatus":
                return orders.serviceStatus(p);
            case "getServiceTimes":
                return orders.serviceTimes(p);
            case "confirmServiceTimes":
                return orders.confirmTimes(p, "serviceNumber");
            case "confirmNurseService":
                return orders.confirmTimes(p, "serviceTimes");
            case "confirmOrderFinished":
                return orders.finish(p);
            case "cancelOrder":
            case "cancelAppointment":
                return orders.cancel(p, p.get("reason"));
            case "getCancelOrder":
                return orders.cancelWindow(p);
            case "getCancelTip":
                return orders.cancelTip(p);
            case "updateOrderStatus":
                return orders.updateStatus(p);
            case "updateCheckupOrderStatus":
                return orders.updateCheckupStatus(p);
            case "rewardNurse":
                return orders.reward(p, p.get("amount"));
            case "getPayRemainTime":
                return orders.payRemainTime(p);
            case "getOrderInsurance":
                return orders.insurance(p);
            case "getOrderVoiceInfo":
                return orders.voiceInfo(p);
            case "getOrderPayInfo":
                return orders.payInfo(p);
            case "getServiceIcons":
                return orders.serviceIcons(p);
            case "addShareRecord":
            case "getShareInfo":
            case "getShareDialogInfo":
                return orders.share(name, p);
            case "getShareVoucher":
                return orders.shareVoucher(p);
            case "getServicePrices":
                return catalog.servicePrices(p);
            case "getGhServiceFee":
                return catalog.ghServiceFee(p);
            // payment / recharge
            case "payListenOrder":
                return orders.payListen(p);
            case "payOrderByBalance":
                return orders.payByBalance(p);
            case "getRechargeChannels":
                return catalog.rechargeChannels();
            case "createRechargeOrder":
                return orders.createRecharge(p);
            case "getChargeOrder":
                return orders.chargeOrder(p);
            // search
            case "getRoles":
                return catalog.roles(p);
            case "searchDoctor":
                return catalog.searchDoctor(p);
            case "searchMatchDoctor":
                return catalog.searchMatchDoctor(p);
            // pedometer
            case "getStepRankList":
                return accounts.stepRanks(p);
            // listen list / medicine cart
            case "getListenList":
                return accounts.listenList(p);
            case "updateCart":
                return accounts.updateCart(p);
            case "getCart":
                return accounts.cart(p);
            case "submitCart":
                return accounts.cartFee(p);
            default:
                return null;
        }
    }
}
