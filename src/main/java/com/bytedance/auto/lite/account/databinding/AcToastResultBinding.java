/*
 * View binding for ac_toast_result, holding its root ConstraintLayout, result icon and result
 * text. Both inflate overloads create the layout and hand off to bind. bind looks up each required
 * child by id and throws, naming the first view it cannot find.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.account.R;

public final class AcToastResultBinding implements ViewBinding {
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final TextView resultText;
    @NonNull
    private final ConstraintLayout rootView;


    private AcToastResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView resultIcon, @NonNull TextView resultText) {
        this.rootView = rootView;
        this.resultIcon = resultIcon;
        this.resultText = resultText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AcToastResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AcToastResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean setContentView) {
        // Inflates with attachToRoot false, so viewGroup only supplies layout params; attaching
        // happens below only when asked. A true setContentView with a null viewGroup throws.
        View root = layoutInflater.inflate(R.layout.ac_toast_result, viewGroup, false);
        if (setContentView) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcToastResultBinding bind(@NonNull View view) {
        int id;
        // Labeled block: when both views are found it returns early. A miss breaks out with id
        // still holding the lookup that failed, e.g. result_text when only the icon exists.
        missingId:
        {
            id = R.id.result_icon;
            ImageView resultIcon = view.findViewById(id);
            if (resultIcon != null) {
                id = R.id.result_text;
                TextView resultText = view.findViewById(id);
                if (resultText != null) {
                    // The root is cast to ConstraintLayout; a root of any other type throws
                    // ClassCastException.
                    return new AcToastResultBinding((ConstraintLayout) view, resultIcon, resultText);
                }
            }
            break missingId;
        }
        // Uses the resource name rather than the numeric id so the error message names the view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
