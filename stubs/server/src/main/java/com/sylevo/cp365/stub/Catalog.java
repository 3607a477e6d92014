// Stand-in for the app's own server, which can't be had here
package com.sylevo.cp365.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.sylevo.cp365.stub.StubServer.empty;
import static com.sylevo.cp365.stub.StubServer.map;
import static com.sylevo.cp365.stub.StubServer.num;
import static com.sylevo.cp365.stub.StubServer.ok;
import static com.sylevo.cp365.stub.StubServer.page;

/** The lists loaded from stubdata.json (banners, services, roles, doctors, prices, ...) and the searches over them. */
final class Catalog {

    final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    Catalog() {
        try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("/stubdata.json"), StandardCharsets.UTF_8)) {
            data = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(in, Map.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String text(String key) {
        return String.valueOf(data.get(key));
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> object(String key) {
        return (Map<String, Object>) data.get(key);
    }

    /** The entry of list key whose field equals value, or null. */
    Map<String, Object> find(String key, String field, String value) {
        for (Map<String, Object> m : list(key)) {
            if (String.valueOf(m.get(field)).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private static boolean matches(Object field, String wanted) {
        return empty(wanted) || wanted.equals(field);
    }

    // ---- home ----

    Map<String, Object> banners() {
        Map<String, Object> m = ok();
        m.put("data", list("banners"));
        m.put("updateTime", text("updateTime"));
        return m;
    }

    Map<String, Object> homePageList() {
        Map<String, Object> m = ok();
        m.put("data", list("homeServices"));
        m.put("voucher_item", text("voucherItem"));
        m.put("updateTime", text("updateTime"));
        if (data.containsKey("activity")) {
            m.put("activity", object("activity"));
        }
        return m;
    }

    Map<String, Object> hotService() {
        Map<String, Object> m = ok();
        m.put("data", list("hotServices"));
        m.put("updateTime", text("updateTime"));
        return m;
    }

    Map<String, Object> homeNotice() {
        Map<String, Object> m = ok();
        m.put("data", text("notice"));
        return m;
    }

    /** Service items of a service (and sub service, role) code; an empty code matches all. */
    Map<String, Object> serviceItems(Map<String, String> p) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : list("serviceItems")) {
            if (matches(item.get("serviceCode"), p.get("serviceCode")) && matches(item.get("subServiceCode"), p.get("subServiceCode"))
                    && matches(item.get("roleCode"), p.get("roleCode"))) {
                items.add(item);
            }
        }
        Map<String, Object> m = ok();
        m.put("data", items);
        return m;
    }

    /** isUpdate: "0" when the app's version is the latest, "1" when older, "2" when older than forceBelow. */
    Map<String, Object> checkUpdate(Map<String, String> p) {
        Map<String, Object> update = object("update");
        String latest = String.valueOf(update.get("version"));
        String version = p.get("version");
        String isUpdate = compareVersions(version, String.valueOf(update.get("forceBelow"))) < 0 ? "2"
                : compareVersions(version, latest) < 0 ? "1" : "0";
        Map<String, Object> m = ok();
        m.put("isUpdate", isUpdate);
        m.put("version", latest);
        m.put("title", update.get("title"));
        m.put("add", update.get("add"));
        if (!"0".equals(isUpdate)) {
            m.put("info", update.get("info"));
        }
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i], 0) : 0) - (i < y.length ? num(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Prices of a role and first service code (serviceCodes is "first,second"), of the sub service or of any. */
    Map<String, Object> servicePrices(Map<String, String> p) {
        String first = empty(p.get("serviceCodes")) ? "" : p.get("serviceCodes").split(",")[0];
        List<Map<String, Object>> prices = new ArrayList<>();
        for (Map<String, Object> price : list("prices")) {
            Object sub = price.get("subServiceCode");
            if (matches(price.get("roleCode"), p.get("roleCode")) && matches(price.get("serviceCode"), first)
                    && ("".equals(sub) || matches(sub, p.get("subServiceCode")))) {
                prices.add(price);
            }
        }
        Map<String, Object> m = ok();
        m.put("data", prices);
        return m;
    }

    /**
     * The registration service fee: the price of doctorId when one is given, else the range "min-max" of the prices of the
     * role's doctors in the city offering the first of serviceCodes (one fee when they agree).
     */
    Map<String, Object> ghServiceFee(Map<String, String> p) {
        String first = empty(p.get("serviceCodes")) ? "" : p.get("serviceCodes").split(",")[0];
        String min = null, max = null;
        for (Map<String, Object> d : list("doctors")) {
            if (matches(d.get("userId"), p.get("doctorId")) && matches(d.get("roleId"), p.get("roleCode"))
                    && (empty(first) || ((List<?>) d.get("services")).contains(first))
                    && (!empty(p.get("doctorId")) || matches(d.get("cityCode"), p.get("cityCode")))) {
                String price = String.valueOf(d.get("price"));
                min = min == null || StubServer.money(price) < StubServer.money(min) ? price : min;
                max = max == null || StubServer.money(price) > StubServer.money(max) ? price : max;
            }
        }
        if (min == null) {
            return StubServer.fail("0001", "该地区暂无可预约的医生");
        }
        Map<String, Object> m = ok();
        m.put("data", min.equals(max) ? min : min + "-" + max);
        return m;
    }

    Map<String, Object> rechargeChannels() {
        Map<String, Object> m = ok();
        m.put("data", list("channels"));
        return m;
    }

    // ---- search ----

    Map<String, Object> roles(Map<String, String> p) {
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Map<String, Object> role : list("roles")) {
            if (matches(role.get("roleId"), p.get("roleId"))) {
                roles.add(role);
            }
        }
        Map<String, Object> m = ok();
        m.put("roleList", roles);
        return m;
    }

    /** Doctors whose name, hospital, department or skills hold the keyword, of the role and profession. */
    Map<String, Object> searchDoctor(Map<String, String> p) {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : list("doctors")) {
            String text = d.get("nurserName") + " " + d.get("hospital") + " " + d.get("department") + " " + d.get("skilledSymptom")
                    + " " + d.get("professionName");
            if (text.contains(keyword) && matches(d.get("roleId"), p.get("roleId")) && matches(d.get("professionId"), p.get("professionId"))) {
                Map<String, Object> e = doctor(d, p.get("location"));
                e.put("sex", num(String.valueOf(d.get("sex")), 0));
                e.put("realName", d.get("nurserName"));
                e.put("roleName", d.get("roleName"));
                e.put("userGender", d.get("sex"));
                e.put("subscribeSize", d.get("subscribeSize"));
                e.put("answerSize", d.get("answerSize"));
                e.put("nurserFirstAnswer", "");
                e.put("userFlag", "1");
                e.put("cardId", d.get("userId"));
                found.add(e);
            }
        }
        Map<String, Object> m = ok();
        m.put("retList", found);
        m.put("size", found.size());
        return m;
    }

    /**
     * Doctors that offer the service, filtered by role, profession, city and target doctor, nearest first, paged.
     * The booking forms send the chosen package's code as professionCode: then the doctors of the package's role
     * that offer its service.
     */
    Map<String, Object> searchMatchDoctor(Map<String, String> p) {
        Map<String, Object> pack = empty(p.get("professionCode")) ? null : find("prices", "code", p.get("professionCode"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : list("doctors")) {
            boolean offers = pack == null ? matches(d.get("professionId"), p.get("professionCode"))
                    : pack.get("roleCode").equals(d.get("roleId")) && ((List<?>) d.get("services")).contains(pack.get("serviceCode"));
            if (matches(d.get("roleId"), p.get("roleId")) && offers
                    && (empty(p.get("serviceCode")) || ((List<?>) d.get("services")).contains(p.get("serviceCode")))
                    && matches(d.get("cityCode"), p.get("cityCode")) && matches(d.get("userId"), p.get("targetUserId"))
                    && (empty(p.get("depart1")) || String.valueOf(d.get("department")).contains(p.get("depart1")))) {
                Map<String, Object> e = doctor(d, p.get("location"));
                e.put("sex", d.get("sex"));
                e.put("price", d.get("price"));
                e.put("heartNum", d.get("heartNum"));
                found.add(e);
            }
        }
        found.sort((a, b) -> Integer.compare(distanceKey(a), distanceKey(b)));
        Map<String, Object> m = ok();
        m.put("retList", page(found, p.get("page"), p.get("pageSize")));
        return m;
    }

    private static int distanceKey(Map<String, Object> doctor) {
        int d = (Integer) doctor.get("distance");
        return d < 0 ? Integer.MAX_VALUE : d;
    }

    /** The fields both searches answer; distance in metres from location "lng_lat", or -1 without one. */
    private static Map<String, Object> doctor(Map<String, Object> d, String location) {
        Map<String, Object> e = map("userId", d.get("userId"), "roleId", d.get("roleId"), "nurserName", d.get("nurserName"),
                "professionName", d.get("professionName"), "age", d.get("age"), "hospital", d.get("hospital"),
                "department", d.get("department"), "nativeplace", d.get("nativeplace"), "experience", d.get("experience"),
                "skilledSymptom", d.get("skilledSymptom"), "userhead_img", "");
        e.put("distance", distance(d, location));
        return e;
    }

    private static int distance(Map<String, Object> d, String location) {
        if (empty(location) || !location.contains("_")) {
            return -1;
        }
        try {
            String[] at = location.split("_");
            double lng1 = Math.toRadians(Double.parseDouble(at[0])), lat1 = Math.toRadians(Double.parseDouble(at[1]));
            double lng2 = Math.toRadians(Double.parseDouble(String.valueOf(d.get("lng"))));
            double lat2 = Math.toRadians(Double.parseDouble(String.valueOf(d.get("lat"))));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Number of catalog doctors offering each home service. */
    List<Map<String, Object>> doctorsPerService() {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Map<String, Object> s : list("homeServices")) {
            count.put(String.valueOf(s.get("code")), 0);
        }
        for (Map<String, Object> d : list("doctors")) {
            for (Object code : (List<?>) d.get("services")) {
                if (count.containsKey(code)) {
                    count.put((String) code, count.get(code) + 1);
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            out.add(map("code", e.getKey(), "on_line_number", String.valueOf(e.getValue())));
        }
        return out;
    }
}
