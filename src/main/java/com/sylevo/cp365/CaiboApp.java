/*
 * Keeps app-wide state for the signed-in user. The Application instance is reachable statically,
 * and the account and session id are stored in CaiboSetting under fixed keys. The account is read
 * back lazily from its stored JSON and cached in a field. setCurrentAccount and logout update that
 * cache and the stored copy together. Location and city values are plain public fields shared by
 * whoever holds the instance.
 */
package com.sylevo.cp365;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.CaiboSetting;

/**
 * The application. It holds the signed-in Account and the session id; both are kept in
 * CaiboSetting (SharedPreferences), so a restart keeps the user signed in until logout().
 */
public class CaiboApp extends Application {
    private static final String KEY_ACCOUNT = "account_json";
    private static final String KEY_SESSION_ID = "session_id";
    /**
     * Set in onCreate, so getInstance and the static setSessionId see null if called before the
     * Application has been created.
     */
    private static CaiboApp instance;

    /** The chosen city's name; the home page falls back to "北京市" when it is empty. */
    public String cityName = "北京市";
    /** Longitude and latitude, handed on as Intent extras "longtitude" and "latitude". */
    public String longitude = "";
    public String latitude = "";
    public String appId = "";
    public String appSecret = "";

    private Account account;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CaiboApp getInstance() {
        return instance;
    }

    /** Keeps the session id handed out at sign-in. */
    public static void setSessionId(String sessionId) {
        CaiboSetting.putString(instance, KEY_SESSION_ID, sessionId);
    }

    public String getSessionId() {
        return CaiboSetting.getString(this, KEY_SESSION_ID, "");
    }

    /** The signed-in account, or null when signed out. */
    public Account getCurrentAccount() {
        // Reads storage only while the cache is empty; once an account has been parsed, later
        // calls return the cached object without touching CaiboSetting.
        if (account == null) {
            String json = CaiboSetting.getString(this, KEY_ACCOUNT, "");
            // An empty string means signed out, so account stays null. After
            // setCurrentAccount(null), Gson stores the text "null", which passes this check and
            // parses back to null, so isLogin still reports false.
            if (json.length() > 0) {
                account = new Gson().fromJson(json, Account.class);
            }
        }
        return account;
    }

    public Account getCurrentUser() {
        return getCurrentAccount();
    }

    /** Stores the signed-in account (AccountManager and UserInfoDao call this). */
    public void setCurrentAccount(Account account) {
        this.account = account;
        // The field and the stored JSON are written together, so the cached copy matches what the
        // next start will load.
        CaiboSetting.putString(this, KEY_ACCOUNT, new Gson().toJson(account));
    }

    public boolean isLogin() {
        return getCurrentAccount() != null;
    }

    public void logout() {
        // Clearing the cache first matters: without it getCurrentAccount would keep returning the
        // old account after the stored JSON is blanked.
        account = null;
        CaiboSetting.putString(this, KEY_ACCOUNT, "");
        CaiboSetting.putString(this, KEY_SESSION_ID, "");
        // Also blanks a third stored key that nothing else in this class reads.
        CaiboSetting.putString(this, "user_info_json_info", "");
    }

    /** The stored account as JSON, "" when signed out. */
    public String getAccountInfo() {
        return CaiboSetting.getString(this, KEY_ACCOUNT, "");
    }

    /** No hotline is configured, so callers offer their fixed number. */
    public String getServiceHotline() {
        return "";
    }

    /** The device id sent with a third-party sign-in. */
    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void setCityCode(String cityCode) {
        CaiboSetting.putString(this, "CITYCODE", cityCode);
    }

    public String getCityCode() {
        // "131" is returned until setCityCode has stored a code.
        return CaiboSetting.getString(this, "CITYCODE", "131");
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display metrics, in pixels.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
