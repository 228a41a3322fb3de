/*
 * View binding for account_activity. The root view is itself the FragmentContainerView exposed as
 * accountMain, so bind needs no child lookup. The inflate overloads create the layout and hand it
 * to bind.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.account.R;

import java.util.Objects;

public final class AccountActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView accountMain;
    @NonNull
    private final FragmentContainerView rootView;

    private AccountActivityBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView accountMain) {
        this.rootView = rootView;
        this.accountMain = accountMain;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AccountActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean setContentView) {
        // attachToRoot is false; the view is added to viewGroup only when setContentView is true,
        // and that path needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.account_activity, viewGroup, false);
        if (setContentView) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountActivityBinding bind(@NonNull View view) {
        // A null root fails at once with the message "rootView".
        Objects.requireNonNull(view, "rootView");

        // accountMain and the root are the same object; a root of another type throws
        // ClassCastException.
        @NonNull FragmentContainerView accountMain = (FragmentContainerView) view;

        return new AccountActivityBinding((FragmentContainerView) view, accountMain);
    }
}
