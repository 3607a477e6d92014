/*
 * update changes the account object CaiboApp returns and hands it back through setCurrentAccount;
 * it does nothing when no account is signed in or the userId differs.
 */
package com.sylevo.cp365.util;

import android.content.ContentValues;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;

/**
 * Updates the stored record of the signed-in user (BaseFragment.userInfoDao).
 */
public class UserInfoDao {

    /**
     * Copies the given values (true_name, userIdCardNo, userStatus) into the stored account when
     * userId is the signed-in user's.
     */
    public void update(String userId, ContentValues values) {
        Account account = CaiboApp.getInstance().getCurrentAccount();
        if (account == null || !account.userId.equals(userId)) {
            return;
        }
        // Only keys present in values are copied; a missing key leaves the field as it was.
        if (values.containsKey("true_name")) {
            account.trueName = values.getAsString("true_name");
        }
        if (values.containsKey("userIdCardNo")) {
            account.userIdCardNo = values.getAsString("userIdCardNo");
        }
        if (values.containsKey("userStatus")) {
            account.userStatus = values.getAsString("userStatus");
        }
        CaiboApp.getInstance().setCurrentAccount(account);
    }
}
