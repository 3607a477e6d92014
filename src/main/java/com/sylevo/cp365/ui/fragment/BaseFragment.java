/*
 * Shared plumbing for the app's fragments. onCreate decides EventBus registration by scanning the
 * subclass, and onViewCreated binds views. onDestroy cancels every request held in one
 * CompositeSubscription, dismisses the progress dialog and unregisters. The progress dialog is
 * created once and reused, and DataThread fills localData from a raw resource off the main thread.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PreHomeData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.UserInfoDao;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments. onViewCreated binds the views (ButterKnife); requests go through
 * bindObservable (or subscribe): they run on a background thread, answer on the main thread and
 * end with the fragment. The fragment is registered with EventBus when it has onEvent* methods.
 */
public abstract class BaseFragment extends Fragment {
    public AppClient appClient = AppClient.getInstance();
    /**
     * Refers to the same AppClient instance as appClient.
     */
    public AppClient apiRequests = appClient;
    public UserInfoDao userInfoDao = new UserInfoDao();
    /** Bound by BaseFragment$$ViewBinder when the layout has it. */
    public PtrFrameLayout mPtrFrameLayout;
    /** The bundled home data (res/raw/predata), loaded by DataThread. */
    public PreHomeData localData;

    /**
     * In RxJava 1, once this composite is unsubscribed in onDestroy, anything added later is
     * unsubscribed at once, so a request bound after onDestroy never delivers.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;

    /** Loads the bundled home data (res/raw/predata) into localData. */
    class DataThread extends Thread {
        @Override
        public void run() {
            try {
                localData = new Gson().fromJson(StringUtil.readStream(CaiboApp.getInstance().getResources()
                        .openRawResource(R.raw.predata)), PreHomeData.class);
            } catch (Exception e) {
                // On any failure localData keeps its earlier value, which is null if it was never
                // loaded.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus 2 throws when registering an object with no onEvent methods, so fragments
        // without handlers are not registered.
        if (hasEventMethods()) {
            EventBus.getDefault().register(this);
        }
    }

    /** True when this class or one of its superclasses below BaseFragment has a public onEvent* method. */
    private boolean hasEventMethods() {
        // Example: for MyFragment extends ListBase extends BaseFragment, it checks MyFragment,
        // then ListBase, and stops at BaseFragment. A public onEventMainThread(Foo) in ListBase
        // gives true; private, static or two-argument methods are ignored.
        for (Class<?> cls = getClass(); cls != BaseFragment.class; cls = cls.getSuperclass()) {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses must call super.onViewCreated before touching bound fields; bind uses the
        // generated binder for the runtime class.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        closeDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Runs the request on a background thread and hands the result or error over on the main thread. */
    public <T> void bindObservable(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        // Both callbacks run on the main thread, so they may touch views; errors reach onError
        // instead of being thrown.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /** The same as bindObservable. */
    public <T> void subscribe(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        bindObservable(observable, onNext, onError);
    }

    public void showDialog(String message) {
        // Made once against the current activity. A call while it is already showing only swaps
        // the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /** dp to pixels on this screen. */
    public int dip2px(float dp) {
        // Example: density 1.5 and dp 3 give 4.5 + 0.5 = 5.0, cast to 5; dp 10 gives 15.5, cast to
        // 15. The 0.5 rounds non-negative values to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
