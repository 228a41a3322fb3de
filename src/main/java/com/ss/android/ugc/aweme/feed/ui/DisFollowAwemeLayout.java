/*
 * A full-screen mask that offers a horizontal row of option items over a video. The first show or
 * dismiss inflates it and wires an adapter to the shared options list; after that, each call fades
 * the cover and the options. A background tap reports onResult(false) to the listener, but only in
 * disfollow mode, and onTouchEvent consumes touches only in that mode. setCancelDisFollowOptions
 * edits the list and refreshes the adapter.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.common.MaskOption;
import com.ss.android.ugc.aweme.carplay.common.MaskOptionAdapter;
import com.ss.android.ugc.aweme.carplay.common.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisFollowAwemeLayout extends FrameLayout {
    private FrameLayout bgCover;
    private LinearLayout titleAndOptions;
    private final Context context;
    private MaskOptionAdapter optionsAdapter;
    /**
     * The same list instance is handed to the adapter, so edits appear after notifyDataSetChanged.
     */
    public final List<MaskOption> options = new ArrayList(5);
    boolean inDisfollowMode;
    DisFollowListener listener;

    public DisFollowAwemeLayout(Context context) {
        this(context, null);
    }

    public DisFollowAwemeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisFollowAwemeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void hide() {
        setVisibility(GONE);
    }

    public interface DisFollowListener {
        void onResult(boolean confirm);
    }

    /**
     * The body runs once, guarded by bgCover and the child count. View.inflate with this as root
     * returns this layout, so the click listener covers taps outside the options. The adapter
     * copies the listener field here; a listener set later reaches the background tap handler but
     * not the adapter.
     */
    private void ensureInflated() {
        if (this.bgCover == null && getChildCount() == 0) {
            View v = View.inflate(this.context, R.layout.aweme_mask_layer_layout, this);
            this.bgCover = (FrameLayout) findViewById(R.id.dislike_bg_cover);
            RecyclerView optionsList = (RecyclerView) findViewById(R.id.mask_options_list_view);
            this.titleAndOptions = (LinearLayout) findViewById(R.id.title_and_options_container);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DisFollowListener listener = DisFollowAwemeLayout.this.listener;
                    if (listener != null && DisFollowAwemeLayout.this.inDisfollowMode) {
                        listener.onResult(false);
                    }
                }
            });
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
            optionsList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            optionsList.addItemDecoration(new SpacingItemDecoration(12));
            optionsList.setItemAnimator(new DefaultItemAnimator());
            this.optionsAdapter = new MaskOptionAdapter(this.context, this.options);
            MaskOptionAdapter optionsAdapter = this.optionsAdapter;
            optionsAdapter.disfollowListener = this.listener;
            optionsList.setAdapter(optionsAdapter);
        }
    }

    /**
     * The cover fades over 150 ms, and its start action launches the 200 ms options fade, whose
     * end action sets the view GONE, so hiding waits for the longer fade.
     */
    public final void dismiss() {
        ensureInflated();
        this.bgCover.setAlpha(1.0f);
        this.titleAndOptions.setAlpha(1.0f);
        this.bgCover.animate().alpha(0.0f).setDuration(150).withLayer()
                .withStartAction(
                        this.titleAndOptions.animate().alpha(0.0f).setDuration(200).withLayer().withEndAction(
                                () -> hide())::start).start();
    }

    public final void show() {
        ensureInflated();
        // Visibility is set before the alphas drop to 0, so the 150 ms cover fade and the 300 ms
        // options fade, launched together, are both seen.
        setVisibility(View.VISIBLE);
        this.bgCover.setAlpha(0.0f);
        this.titleAndOptions.setAlpha(0.0f);
        this.bgCover.animate().alpha(1.0f).setDuration(150).withLayer()
                .withStartAction(
                        this.titleAndOptions.animate().alpha(1.0f).setDuration(300).withLayer()::start).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("DisFollowAwemeLayout", "onTouchEvent" + event.getAction());
        // Outside disfollow mode it returns false so touches fall through to views below; in the
        // mode it stops parents from intercepting and lets FrameLayout handle the event.
        if (!this.inDisfollowMode) {
            return false;
        }
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    /**
     * Needs the adapter, so show or dismiss must have run first. True removes every option of type
     * 6. False inserts one at the front only while fewer than 3 options exist: with two others
     * present, a second false call finds 3 and adds nothing.
     */
    public void setCancelDisFollowOptions(boolean disfollow) {
        if (disfollow) {
            Iterator<MaskOption> it = this.options.iterator();
            while (it.hasNext()) {
                if (it.next().type == 6) {
                    it.remove();
                }
            }
        } else if (this.options.size() < 3) {
            this.options.add(0, new MaskOption(6, R.drawable.icon_disfollow, R.string.car_play_no_follow));
        }
        this.optionsAdapter.notifyDataSetChanged();
    }

    public void setInDisfollowMode(boolean inDisfollowMode) {
        this.inDisfollowMode = inDisfollowMode;
    }

    public void setListener(DisFollowListener listener) {
        this.listener = listener;
    }
}
