/*
 * Fills the menu fragment's avatar size from its dimension resource. The deprecated view
 * constructor passes the view's context on, and unbind has nothing to clear because no views are
 * held.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.ss.android.ugc.aweme.R;

public class CarplayMenuFragment_ViewBinding
implements Unbinder {
    @Deprecated
    public CarplayMenuFragment_ViewBinding(CarplayMenuFragment carplayMenuFragment, View view) {
        this(carplayMenuFragment, view.getContext());
    }

    private CarplayMenuFragment_ViewBinding(CarplayMenuFragment carplayMenuFragment, Context context) {
        carplayMenuFragment.size = context.getResources().getDimensionPixelSize(R.dimen.challenge_detail_avatar_size);
    }

    @Override
    public void unbind() {
    }
}
