/*
 * Passes the account straight on to CaiboApp.setCurrentAccount; AccountManager holds no state of
 * its own, so any instance does the same.
 */
package com.sylevo.cp365.util;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;

/**
 * Keeps the signed-in account (BaseActivity.mAccountManager).
 */
public class AccountManager {

    /** Stores the account as the signed-in one; CaiboApp keeps it across restarts. */
    public void saveAccount(Account account) {
        CaiboApp.getInstance().setCurrentAccount(account);
    }
}
