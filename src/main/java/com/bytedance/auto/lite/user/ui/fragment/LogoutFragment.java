/*
 * Shows a logout button; a tap records a settings event, signs the account out off the main thread
 * and then closes the hosting activity. The subscription is kept in a field so onDestroy can
 * dispose it, which stops the finish callback from running after the fragment is destroyed.
 */
package com.bytedance.auto.lite.user.ui.fragment;

import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.user.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LogoutFragment extends Fragment {

    private Button mLogoutBtn;
    private Disposable disposable;

    public LogoutFragment() {
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The event is reported before sign-out starts, so it is sent even when the logout later
        // fails.
        EventReporter.report("event_user_settings", 1,
                params -> params.put("action", "logout"));

        // AccountManager logout runs on an io thread, and true is emitted only after it returns.
        // The result is observed on the main thread, where the activity is finished. A thrown
        // error is only logged, and the screen stays open.
        disposable = Observable.create(emitter -> {
            AccountManager.instance().logout();
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> requireActivity().finish(),
                        error -> LogUtils.e("Logout", "Error: " + error.getMessage()));
    }

    public static LogoutFragment newInstance() {
        return new LogoutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_logout, container, false);
        mLogoutBtn = root.findViewById(R.id.logout_button);
        mLogoutBtn.setOnClickListener(v -> logout());

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
