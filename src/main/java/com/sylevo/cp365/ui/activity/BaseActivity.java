/*
 * Every screen shares this state. Requests are collected per activity and cut off in onDestroy.
 * One lazily made progress dialog is reused. The static currActivity follows the last resumed
 * screen. Failed RxJava 1 requests can show the layout's error view, and a tap on it sends the
 * same request again. Many small helpers (closeDialog aliases, showToast, account lookups) only
 * forward to one method, so a change there reaches every caller.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.ErrorHandlerSubscriber;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen. setContentView binds the views (ButterKnife) and makes the layout's
 * Toolbar (id toolbar, optional) the action bar. Requests go through bindObservable: they run on
 * a background thread, answer on the main thread and end with the activity. The activity is
 * registered with EventBus when it has onEvent* methods.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_INPERSONINFO_CODE = 0x101;
    /** The activity that was resumed last. */
    public static Activity currActivity;

    /**
     * Main-looper handler behind MAIN_THREAD_RX2, so RxJava 2 results are posted to the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * RxJava 2 scheduler built from an Executor that posts each task to MAIN_HANDLER. The RxJava 1
     * overload uses AndroidSchedulers.mainThread() instead, so both overloads deliver on the UI
     * thread by different routes.
     */
    private static final io.reactivex.Scheduler MAIN_THREAD_RX2 = io.reactivex.schedulers.Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });

    /**
     * Instance returned by AppClient.getInstance(). Subclasses and the ExamOrder* helpers take
     * their request Observables from it and pass them to bindObservable.
     */
    protected AppClient mAppClient = AppClient.getInstance();
    protected AccountManager mAccountManager = new AccountManager();
    /** Bound by BaseActivity$$ViewBinder when the layout has them. */
    public Toolbar toolbar;
    public PtrFrameLayout mPtrFrameLayout;
    public View ll_network_error;

    /**
     * Holds every RxJava 1 subscription made by bindObservable and is unsubscribed in onDestroy. A
     * CompositeSubscription that is already unsubscribed unsubscribes anything added later at
     * once, so a request started after onDestroy never delivers.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The RxJava 2 counterpart. After dispose in onDestroy, any later add is disposed immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created by the first showDialog and reused, so later calls only change its message.
     */
    private ProgressDialog progressDialog;

    /** Screens that can reload their data. */
    public interface Freash {
        void refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration depends on a handler being present because greenrobot EventBus's register
        // throws for a subscriber that has no onEvent methods.
        if (hasEventMethods()) {
            EventBus.getDefault().register(this);
        }
    }

    /** True when this class or one of its superclasses below BaseActivity has a public onEvent* method. */
    private boolean hasEventMethods() {
        // Walks from the runtime class up to BaseActivity, leaving BaseActivity itself out, so
        // only subclass methods count. A match must have the shape EventBus dispatches to: public,
        // not static, named onEvent..., with exactly one parameter.
        for (Class<?> cls = getClass(); cls != BaseActivity.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (method.getName().startsWith("onEvent") && Modifier.isPublic(modifiers)
                        && !Modifier.isStatic(modifiers) && method.getParameterTypes().length == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated before ButterKnife.bind, or the binder finds no views. Only
        // this int overload binds and sets the action bar; the View overloads of setContentView
        // are not overridden.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume and never cleared in this class, so it keeps referring to the last
        // resumed activity after that activity pauses or is destroyed.
        currActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cut off before the activity goes away, so no onNext touches a
        // destroyed screen. The dialog is then closed. Unregistering is guarded because onCreate
        // registers only activities that have event methods.
        subscriptions.unsubscribe();
        disposables.dispose();
        closeDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs the request on a background thread and hands its result to onNext on the main thread.
     * An error goes through handleNetworkError, then to onError.
     */
    @SuppressWarnings("unchecked")
    public <T> void bindObservable(final Observable<T> observable, final Action1<? super T> onNext, final Action1<Throwable> onError) {
        // subscribeOn(io) runs the request on the IO pool, and observeOn(mainThread) moves both
        // onNext and the error callback to the UI thread. The error callback may therefore touch
        // views.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // onNext is cast to Action1<T> only so that it can be handed back to
                        // bindObservable for a retry.
                        handleNetworkError(throwable, observable, (Action1<T>) onNext, onError);
                    }
                }));
    }

    /** The same for an RxJava 2 request; an error goes to the subscriber's onError. */
    public <T> void bindObservable(io.reactivex.Observable<T> observable, Consumer<T> onNext, final ErrorHandlerSubscriber<T> onError) {
        // This path never shows the network error view and offers no retry.
        disposables.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MAIN_THREAD_RX2)
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError.onError(throwable);
                    }
                }));
    }

    /**
     * The error path of bindObservable: shows the layout's network error view (ll_network_error),
     * if it has one, where a tap hides it and sends the request again; then calls onErrors.
     */
    public <T> void handleNetworkError(Throwable throwable, final Observable<T> observable, final Action1<T> onNexts,
                                       final Action1<Throwable> onErrors) {
        // A layout without the error view goes straight to onErrors.
        if (ll_network_error != null) {
            ll_network_error.setVisibility(View.VISIBLE);
            // Each failure replaces the listener, so one tap sends exactly one retry. The retry
            // goes through bindObservable again, so a second failure shows the view again and
            // calls onErrors again.
            ll_network_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_network_error.setVisibility(View.GONE);
                    bindObservable(observable, onNexts, onErrors);
                }
            });
        }
        // Runs on every failure, including failures of a retry, and whether or not the error view
        // exists.
        onErrors.call(throwable);
    }

    /** Fetches the user's chat token. The chat SDK here is a stand-in with no connection to open. */
    protected void getRongTokenMethod(String userId, String userName, String headUrl) {
        bindObservable(mAppClient.getRongToken(userId, userName, headUrl), new Action1() {
            @Override
            public void call(Object result) {
            }
        }, new ErrorAction(this));
    }

    /** Opens the private chat with the nurse saved by CaiboSetting.saveNurse/saveChatNurse. */
    public void reconnect(String key, String userName) {
        // When no nurse has been saved, nothing happens.
        Nurse nurse = CaiboSetting.getNurse(this);
        if (nurse != null) {
            RongIM.getInstance().startPrivateChat(this, nurse.getUserId(), nurse.getUserRealName());
        }
    }

    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // show() is called only when the dialog is hidden, so a second call while it is shown just
        // changes the text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeDialog() {
        // Does nothing if showDialog never ran or the dialog is already gone; onDestroy calls it
        // unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * dismissDialog, dissmissDialog and hideProgressDialog all forward to closeDialog, so changing
     * closeDialog changes all three.
     */
    public void dismissDialog() {
        closeDialog();
    }

    public void dissmissDialog() {
        closeDialog();
    }

    public void hideProgressDialog() {
        closeDialog();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards to showToast: a short Toast on this activity.
     */
    public void ditoast(String message) {
        showToast(message);
    }

    public Toolbar getactionBarToolbar() {
        return toolbar;
    }

    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** True for a response code that means success. */
    public boolean isSuccess(String code) {
        // The constant comes first, so a null code gives false instead of throwing.
        return "0000".equals(code);
    }

    /** The name of the escort role, as shown in "正在等待…抢约". */
    public String getPeizhen() {
        return "陪诊员";
    }

    /** The signed-in user's id, or "" when signed out. */
    public String getCurrentUserId() {
        // The account is read on every call, so a sign-out between calls is seen.
        Account account = CaiboApp.getInstance().getCurrentAccount();
        return account == null ? "" : account.userId;
    }

    /**
     * Same value as getCurrentUserId.
     */
    public String getLoginUserId() {
        return getCurrentUserId();
    }

    /** The signed-in user's name, or "" when signed out. */
    public String getUserName() {
        Account account = CaiboApp.getInstance().getCurrentAccount();
        return account == null ? "" : account.userName;
    }

    /** Shows a message (a push message) in a plain dialog. */
    public void showAlert(String message, String title) {
        // TextUtils.isEmpty covers both null and "", so a missing title becomes an empty one. The
        // 确定 button has no listener, so a tap only closes the dialog.
        new AlertDialog.Builder(this).setTitle(TextUtils.isEmpty(title) ? "" : title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /** Whether location by GPS or network is switched on. */
    public boolean isOPen(Context context) {
        // Either provider being on is enough. The LocationManager comes from the context that is
        // passed in, not from this activity.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Asks the user to switch location on and opens the location settings if they agree. */
    public void showOpenGps(final Activity activity) {
        // The dialog is built on the given activity, and that activity also opens the location
        // settings screen. 取消 only closes the dialog.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请打开定位服务，以便为您推荐附近的服务")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void hideKeyBoadr(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request uses the EditText's window token, so it only takes effect while the EditText
        // is attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isKeyBoradOpen() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // InputMethodManager.isActive() with no argument reports whether any view is active in the
        // input method. It does not check whether the keyboard is on screen.
        return imm.isActive();
    }

    /** Shows the soft keyboard when it is hidden and hides it when it is shown. */
    public void showOrhideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // showFlags 0 with HIDE_NOT_ALWAYS means the toggle does not hide a keyboard the user
        // opened explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
