/*
 * Shows a full-screen ad overlay over a video. On its first call, show inflates the children,
 * fills them from the aweme's raw ad data, fades the mask and content in, sets bit 64 in
 * AutoPlayManager's shared state and posts message 16 to arrive 5 seconds later. When that message
 * arrives, handleMsg fades the overlay out and asks the next-item listener to move on. A tap on
 * the mask or the replay button, or closing the detail page, goes through dismiss instead, which
 * cancels the pending message and notifies the dismiss listener. fadeOut serves both exits and
 * hides the view when its fade ends.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.ui.CircleImageView;
import com.ss.android.ugc.aweme.carplay.ad.AdDetailPage;
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

public class AdAwemeLayout extends FrameLayout implements WeakHandler.IHandler {
    private FrameLayout bgMask;
    private LinearLayout adContent;
    /**
     * Created on the first show and used to post and cancel the 5-second auto-advance message with
     * what 16; null until then.
     */
    protected WeakHandler handler;
    private Context context;
    private CircleImageView headIcon;
    private TextView titleView;
    private MentionTextView descView;
    private View maskView;
    private Button replayButton;
    private Button checkDetailButton;
    /**
     * Cleared by dismiss; otherwise set only from outside through setInAdMode.
     */
    private boolean inAdMode;

    private NextItemListener nextItemListener;

    private AdDismissListener listener;

    public AdAwemeLayout(Context context) {
        this(context, null);
    }

    public AdAwemeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdAwemeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AdAwemeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public interface AdDismissListener {
        void onDismiss();
    }

    public interface NextItemListener {
        void onNextItem();
    }

    /**
     * The user-driven exit: unlike the timed path in handleMsg, it cancels the pending
     * auto-advance so onNextItem is not called as well, and it reports to the dismiss listener
     * instead.
     */
    private void dismiss() {
        fadeOut();
        this.inAdMode = false;
        if (this.handler.hasMessages(16)) {
            this.handler.removeMessages(16);
        }
        AdDismissListener listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // 遮罩点击
    private void onMaskClick(View view) {
        dismiss();
    }

    // 重播按钮点击
    private void onReplayClick(View view) {
        dismiss();
    }

    public AdDismissListener getListener() {
        return this.listener;
    }

    public NextItemListener getNextItemListener() {
        return this.nextItemListener;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 16) {
            fadeOut();
            NextItemListener nextItemListener = this.nextItemListener;
            if (nextItemListener != null) {
                nextItemListener.onNextItem();
            }
            this.handler.removeMessages(16);
        }
    }

    public void setInAdMode(boolean inAdMode) {
        this.inAdMode = inAdMode;
    }

    private static void onAvatarClick(View view) {// 头像
        Logger.i("AdAwemeLayout", "dispatch ad detail");
    }

    /**
     * Fills the views inflated by show, so show must have inflated them first; the raw ad and its
     * label must be non-null. Color.parseColor throws IllegalArgumentException if either label
     * colour string is not a valid colour.
     */
    public void setInfo(Aweme aweme) {
        this.titleView.setText(aweme.getAwemeRawAd().getWebTitle());
        TextView textView = this.descView;
        final String source = aweme.getAwemeRawAd().getSource();
        String label = " " + aweme.getAwemeRawAd().getLabel().getText();
        final String textColor = aweme.getAwemeRawAd().getLabel().getColorText();
        final String bgColor = aweme.getAwemeRawAd().getLabel().getColor();
        // The label is given a leading space, and the spans start one character past the source so
        // the space stays uncolored. For example, source "Shop" (4) and label " Ad" (3) give "Shop
        // Ad", with both spans covering 5..7, which is "Ad".
        SpannableString ss = new SpannableString(source + label);
        ss.setSpan(new BackgroundColorSpan(Color.parseColor(bgColor)), source.length() + 1,
                source.length() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), source.length() + 1,
                source.length() + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // The avatar is loaded at 50 by 50 only when the aweme has an author, but its URL comes
        // from the raw ad, not from the author.
        if (aweme.getAuthor() != null) {
            AwemeImageLoader.displayUrlSized(headIcon, aweme.getAwemeRawAd().getAvatarUrl(), 50, 50);
        }
        // Both click listeners are reassigned on every setInfo, so the detail button always opens
        // the most recently shown aweme.
        this.headIcon.setOnClickListener(view -> onAvatarClick(view));

        this.checkDetailButton.setOnClickListener(view -> onCheckDetailClick(aweme, view));

        this.checkDetailButton.setBackgroundColor(
                this.context.getResources().getColor(R.color.dark_red));
    }

    /**
     * Cancels the auto-advance so the overlay stays up while the detail page is open; closing that
     * page then dismisses the overlay. The view's context must be an Activity, or the cast throws
     * ClassCastException.
     */
    private void onCheckDetailClick(Aweme aweme, View view) {// 查看详情
        if (this.handler.hasMessages(16)) {
            this.handler.removeMessages(16);
        }
        AdDetailPage.open((Activity) view.getContext(), aweme).onCloseListener = () -> onDetailClosed();
    }

    private void onDetailClosed() {
        dismiss();
    }

    public void setListener(AdDismissListener listener) {
        this.listener = listener;
    }

    public void setNextItemListener(NextItemListener nextItemListener) {
        this.nextItemListener = nextItemListener;
    }

    public final void show(Aweme aweme) {
        // Inflation happens only once, when bgMask is null and the layout has no children.
        // View.inflate with this as root attaches the layout and returns this layout itself, so
        // maskView is this view and its listener catches taps that no child consumes.
        if (this.bgMask == null && getChildCount() == 0) {
            this.maskView = View.inflate(this.context, R.layout.ad_aweme_mask_layer_layout, this);
            this.bgMask = (FrameLayout) findViewById(R.id.bg_mask);
            this.adContent = (LinearLayout) findViewById(R.id.ad_content);
            this.headIcon = (CircleImageView) findViewById(R.id.ad_head_icon);
            this.titleView = (TextView) findViewById(R.id.ad_title);
            this.descView = (MentionTextView) findViewById(R.id.ad_desc);
            this.checkDetailButton = (Button) findViewById(R.id.ad_check_detail);
            this.replayButton = (Button) findViewById(R.id.ad_aweme_replay);
            this.replayButton.setOnClickListener(view -> onReplayClick(view));
            this.maskView.setOnClickListener(view -> onMaskClick(view));
            this.handler = new WeakHandler(this);
        }
        setInfo(aweme);
        setVisibility(View.VISIBLE);
        // Both alphas are reset to 0 so that a repeated show also fades in from blank; the mask
        // takes 150 ms and the content 200 ms, and both start together.
        this.bgMask.setAlpha(0.0f);
        this.adContent.setAlpha(0.0f);
        ObjectAnimator bgmaskOA = ObjectAnimator.ofFloat(this.bgMask, "alpha", new float[]{0.0f, 1.0f});
        bgmaskOA.setDuration(150);
        ObjectAnimator contentOA = ObjectAnimator.ofFloat(this.adContent, "alpha", new float[]{0.0f, 1.0f});
        contentOA.setDuration(200);
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.play(bgmaskOA).with(contentOA);
        showAnim.start();
        // OR-ing bit 64 under AutoPlayManager.lock keeps the other bits, so a state of 1 becomes
        // 65; fadeOut calls AutoPlayManager.exitAdMaskPage on the way out.
        synchronized (AutoPlayManager.lock) {
            AutoPlayManager.state |= 64;
            Logger.d("AutoPlayManager", "enter ad mask page, mState=" + AutoPlayManager.state);
        }
        // 5 秒后自动切到下一条
        this.handler.sendMessageDelayed(this.handler.obtainMessage(16), 5000L);
    }

    /**
     * Mirrors the fade of show with the same 150 and 200 ms durations. The view is set GONE only
     * when the whole set ends, so it stays visible and keeps receiving touches during the fade.
     */
    private void fadeOut() {
        ObjectAnimator bgmaskOA = ObjectAnimator.ofFloat(this.bgMask, "alpha", new float[]{1.0f, 0.0f});
        bgmaskOA.setDuration(150);
        ObjectAnimator contentOA = ObjectAnimator.ofFloat(this.adContent, "alpha", new float[]{1.0f, 0.0f});
        contentOA.setDuration(200);
        AnimatorSet showAnim = new AnimatorSet();
        showAnim.play(bgmaskOA).with(contentOA);
        showAnim.start();
        AutoPlayManager.exitAdMaskPage();
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AdAwemeLayout.this.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
    }
}
