package a.b;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

/**
 * Helpers of the code-built layouts (com.by.andInflater): the steps LayoutInflater takes for a
 * view from XML that code must take itself.
 */
public final class LayoutUtils {
    private static final String TAG = "LayoutUtils";
    private static volatile Method onFinishInflate;

    private LayoutUtils() {
    }

    /**
     * Layout params of the parent's own type (as LayoutInflater makes from the XML attributes),
     * margin params without a parent of a known type.
     */
    public static ViewGroup.MarginLayoutParams createLayoutParams(ViewGroup parent, int width, int height) {
        if (parent instanceof ConstraintLayout) {
            return new ConstraintLayout.LayoutParams(width, height);
        } else if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        } else if (parent instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        } else if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (parent instanceof RecyclerView) {
            return new RecyclerView.LayoutParams(width, height);
        }
        return new ViewGroup.MarginLayoutParams(width, height);
    }

    /**
     * Finishes a view whose children are all added: calls its onFinishInflate, as LayoutInflater
     * does once a view's XML element is closed.
     */
    public static void prepareView(View view) {
        try {
            Method method = onFinishInflate;
            if (method == null) {
                method = View.class.getDeclaredMethod("onFinishInflate");
                method.setAccessible(true);
                onFinishInflate = method;
            }
            method.invoke(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "onFinishInflate of " + view.getClass().getSimpleName() + " not called", e);
        }
    }
}
