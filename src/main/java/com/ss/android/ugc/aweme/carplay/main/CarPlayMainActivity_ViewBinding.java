/*
 * Binds the four required child views of the car main activity into its fields and clears them
 * again on unbind. The constructor stores the activity as the target, and unbind uses that
 * reference both to reach the fields and to detect a second call.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.ui.AdAwemeLayout;
import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;
import com.ss.android.ugc.aweme.feed.ui.DisLikeAwemeLayout;

public class CarPlayMainActivity_ViewBinding
implements Unbinder {
    private CarPlayMainActivity target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent from the view or
     * its view is of the wrong type, so layout and field types must stay in step.
     */
    public CarPlayMainActivity_ViewBinding(CarPlayMainActivity carPlayMainActivity, View view) {
        this.target = carPlayMainActivity;
        carPlayMainActivity.mDisLikeAwemeLayout = Utils.findRequiredViewAsType(view, R.id.dislike_layout, "field 'mDisLikeAwemeLayout'", DisLikeAwemeLayout.class);
        carPlayMainActivity.mDisFollowAwemeLauout = Utils.findRequiredViewAsType(view, R.id.disfollow_layout, "field 'mDisFollowAwemeLauout'", DisFollowAwemeLayout.class);
        carPlayMainActivity.fragmentLeft = Utils.findRequiredViewAsType(view, R.id.fragment_left, "field 'fragmentLeft'", FrameLayout.class);
        carPlayMainActivity.adAwemeLayout = Utils.findRequiredViewAsType(view, R.id.ad_aweme_layout, "field 'adAwemeLayout'", AdAwemeLayout.class);
    }

    @Override
    public void unbind() {
        CarPlayMainActivity carPlayMainActivity = this.target;
        // A null target means unbind already ran once, so a second call throws instead of silently
        // doing nothing.
        if (carPlayMainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding holds no reference to the
        // activity afterwards.
        this.target = null;
        carPlayMainActivity.mDisLikeAwemeLayout = null;
        carPlayMainActivity.mDisFollowAwemeLauout = null;
        carPlayMainActivity.fragmentLeft = null;
        carPlayMainActivity.adAwemeLayout = null;
    }
}
