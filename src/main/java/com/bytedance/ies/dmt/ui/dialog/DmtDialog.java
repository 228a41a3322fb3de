/*
 * Builds and shows a dialog from options gathered by the nested Builder. The Builder's setters
 * only store values; create() copies them into a new DmtDialog, whose constructor inflates the old
 * or new layout and looks up its child views at once. showDmtDialog binds the stored texts, icon,
 * custom views and click handlers onto those views, then shows the dialog with a fade-and-slide
 * entrance and sets its window width and dim. showDefaultDialog instead builds a standard
 * AlertDialog from only the title, message and button settings.
 */
package com.bytedance.ies.dmt.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.interpolator.EaseOutInterpolator;

/**
 * DmtDialog controls the UI for this dialog.
 *
 * Public DmtDialog Interface (Builder)
 *  setTitle(...)
 *  setMessage(...)
 *  setSecondMessage(...)
 *  setNegativeButton(...)
 *  setPositiveButton(...)
 *  setThemeRes(int themeRes)
 *  setTopBackgroundColor(int color)
 *  setIcon(int resId)
 *  setCustomImageView(View customImageView)
 *  setShowOldStyle(boolean isShowOldStyle)
 *  setCustomView(View mCustomView)
 *  setEnableClose(boolean isClose)
 *  create()
 */
public class DmtDialog {
  private Context mContext;
  private int mThemeRes;
  private int mIcon;
  private String mTitle;
  private String mMessage;
  private String mSecondMessage;
  private String mNegativeText;
  private String mPositiveText;
  private DialogInterface.OnClickListener mNegativeListener;
  private DialogInterface.OnClickListener mPositiveListener;
  private TextView mTvTitle;
  private TextView mTvContent;
  private TextView mSecondContent;
  /**
   * When non-null, this view replaces the title and message inside the custom layout container.
   */
  private View mCustumView;
  /**
   * When non-null, this view takes the place of the icon image in the top area and fills it.
   */
  private View mCustomImageView;
  private TextView mTvRightButton;
  private TextView mTvLeftButton;
  private TextView mTvLine;
  private ImageView mTvImage;
  /**
   * Background color int for the top area; if never set it stays 0, which Android treats as fully
   * transparent.
   */
  private int mTopColor;
  private RelativeLayout mRootView;
  private RelativeLayout mRlCustomLayout;
  private FrameLayout mTopLayout;
  private View mDividerLine;
  private View mCloseView;
  /**
   * Root of the inflated layout, later passed to AlertDialog.Builder.setView.
   */
  private View mView;
  /**
   * Makes the close view visible; a click on it always dismisses, whatever the intercept flags
   * say.
   */
  private boolean isClose;

  /**
   * When true, clicking the negative button does not dismiss the dialog.
   */
  private boolean isNegativeIntercept;

  /**
   * When true, clicking the positive button does not dismiss the dialog.
   */
  private boolean isPositiveIntercept;

  /**
   * Dim amount applied behind the dialog window.
   */
  public static float dimAmount = 0.5F;
  /**
   * Chooses layout_dmt_dialog_m and a screen-relative window width instead of the default layout
   * and a fixed 280 dp width.
   */
  private boolean isShowOldStyle;

  /**
   * This constructor is based on builder pattern.
   *
   * @param builder an instance of a dmtDialog builder.
   */
  private DmtDialog(Builder builder) {
    mContext = builder.mContext;
    mIcon = builder.mIcon;
    mTitle = builder.mTitle;
    mMessage = builder.mMessage;
    mSecondMessage = builder.mSecondMessage;
    mNegativeText = builder.mNegativeText;
    mPositiveText = builder.mPositiveText;
    mPositiveListener = builder.mPositiveListener;
    mNegativeListener = builder.mNegativeListener;
    mCustumView = builder.mCustomView;
    mCustomImageView = builder.mCustomImageView;
    mTopColor = builder.mTopColor;
    mThemeRes = builder.mThemeRes;
    isShowOldStyle = builder.isShowOldStyle;
    isClose = builder.isClose;
    isNegativeIntercept = builder.isNegativeIntercept;
    isPositiveIntercept = builder.isPositiveIntercept;
    // The views are looked up here, so mRootView and the other fields are already set when
    // showDmtDialog runs.
    initContentView();
  }

  /**
   * Any exception from dismiss is dropped, so it never reaches the button listener or the caller.
   */
  private void dismissWithTryCatch(DialogInterface dialog) {
    try {
      dialog.dismiss();
    } catch (Exception e) {
      // do nothing
    }
  }

  private void initContentView() {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    // Inflated with no parent; the dialog window becomes its parent through setView in
    // showDmtDialog.
    mView = inflater.inflate(
        isShowOldStyle ? R.layout.layout_dmt_dialog_m : R.layout.layout_dmt_dialog, null);
    mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
    mTvContent = (TextView) mView.findViewById(R.id.tv_content);
    mSecondContent = (TextView) mView.findViewById(R.id.tv_second_content);
    mTvImage = (ImageView) mView.findViewById(R.id.ic_img);
    mTvLeftButton = (TextView) mView.findViewById(R.id.tv_left);
    mTvRightButton = (TextView) mView.findViewById(R.id.tv_right);
    mTvLine = (TextView) mView.findViewById(R.id.tv_line);
    mRootView = (RelativeLayout) mView.findViewById(R.id.rootview);
    mRlCustomLayout = (RelativeLayout) mView.findViewById(R.id.rl_custom_view);
    mTopLayout = (FrameLayout) mView.findViewById(R.id.rl_top);
    mDividerLine = mView.findViewById(R.id.divider_line);
    mCloseView = mView.findViewById(R.id.close_iv);
  }

  /**
   * Starts the entrance animation, shows the dialog, then changes the window attributes. Any
   * exception is swallowed, so a failure can leave the dialog unshown or without its width and dim
   * settings.
   */
  private void setLayoutParams(Dialog dialog) {
    try {
      viewAnim(true, mRootView);
      dialog.show();
      Window window = dialog.getWindow();
      // Make sure window background is set to transparent.
      window.setBackgroundDrawableResource(android.R.color.transparent);

      WindowManager.LayoutParams params = window.getAttributes();
      params.dimAmount = dimAmount;
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      params.gravity = Gravity.CENTER_HORIZONTAL;
      if (isShowOldStyle) {
        // Screen width minus 40 dp on each side; for example, a 1080 px screen at density 3 gives
        // 1080 - 120 * 2 = 840 px.
        int width = (int) (UIUtils.getScreenWidth(mContext) - UIUtils.dip2Px(mContext, 40) * 2);
        params.width = width;
      } else {
        // A fixed 280 dp, which is 840 px at density 3.
        int width = (int) UIUtils.dip2Px(dialog.getContext(), 280);
        params.width = width;
      }
      window.setAttributes(params);
    } catch (Exception e) {
    }
  }

  private void showsWithTryCatch(Dialog dialog) {
    try {
      dialog.show();
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * When the title is empty and there is no second message, the message gets a 32 dp top margin
   * and an 8 dp bottom margin so it fills the title's space. The cast assumes mTvContent sits in a
   * LinearLayout.
   */
  private void titleGone(String title) {
    if (TextUtils.isEmpty(title)) {
      mTvTitle.setVisibility(View.GONE);
      // Aligns text vertically.
      if (TextUtils.isEmpty(mSecondMessage)) {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
        params.topMargin = (int) UIUtils.dip2Px(mContext, 32);
        params.bottomMargin = (int) UIUtils.dip2Px(mContext, 8);
        mTvContent.setLayoutParams(params);
      }
    }
  }

  // Animation
  public static void viewAnim(final boolean isIn, final View rootView) {
    if (rootView == null) {
      return;
    }
    // Posting waits until the view has been laid out, so getHeight returns the real height rather
    // than 0 when this is called just before show().
    rootView.post(new Runnable() {
      @Override public void run() {
        // The slide distance is 7.5% of the height: a 400 px view moves 30 px. Entering fades from
        // 0 to 1 over 300 ms while moving up from +30 to 0. Leaving fades from 1 to 0 over 100 ms
        // while moving up from 0 to -30.
        final int height = (int) (rootView.getHeight() * 0.075f);
        int duration = isIn ? 300 : 100;

        ObjectAnimator oa = ObjectAnimator.ofFloat(rootView, "alpha", isIn ? 0f : 1f,
            isIn ? 1f : 0f);
        oa.setDuration(duration);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override public void onAnimationUpdate(ValueAnimator animation) {
            // The animated fraction already has the interpolator applied, so the slide follows the
            // same easing as the alpha.
            float animatedFraction = animation.getAnimatedFraction();
            if (isIn) {
              rootView.setTranslationY((int) (height - (height * animatedFraction)));
            } else {
              rootView.setTranslationY(animatedFraction * -height);
            }
          }
        });
        oa.setInterpolator(new EaseOutInterpolator());
        oa.start();
      }
    });
  }

  /**
   * Shows a default dialog in case that {@link #showDmtDialog()} is not intended for use.
   *
   * @return the alertDialog generated.
   */
  public Dialog showDefaultDialog() {
    // Icon, second message, custom views, top color and close flag are not used on this path.
    AlertDialog.Builder builder;
    // A theme of 0 means none was set, so the single-argument constructor and the context's
    // default alert theme are used.
    if (mThemeRes == 0) {
      builder = new AlertDialog.Builder(mContext);
    } else {
      builder = new AlertDialog.Builder(mContext, mThemeRes);
    }
    if (!TextUtils.isEmpty(mTitle)) {
      builder.setTitle(mTitle);
    }

    if (!TextUtils.isEmpty(mMessage)) {
      builder.setMessage(mMessage);
    }

    // Added even when the positive text is empty, while the negative button is added only for
    // non-empty text. Dismissal runs before the listener, so without intercept the listener gets
    // an already-dismissed dialog.
    builder.setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        if (!isPositiveIntercept) {
          dismissWithTryCatch(dialog);
        }
        if (mPositiveListener != null) {
          mPositiveListener.onClick(dialog, which);
        }
      }
    });

    if (!TextUtils.isEmpty(mNegativeText)) {
      builder.setNegativeButton(mNegativeText, new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          if (!isNegativeIntercept) {
            dismissWithTryCatch(dialog);
          }
          if (mNegativeListener != null) {
            mNegativeListener.onClick(dialog, which);
          }
        }
      });
    }

    Dialog dialog = builder.create();
    // If show fails, the exception is swallowed and the created dialog is still returned.
    showsWithTryCatch(dialog);
    return dialog;
  }

  public Dialog showDmtDialog() {
    // The root starts transparent so it doesn't flash at full opacity before the posted entrance
    // animation fades it in.
    mRootView.setAlpha(0f);
    AlertDialog.Builder builder;
    if (mThemeRes == 0) {
      builder = new AlertDialog.Builder(mContext);
    } else {
      builder = new AlertDialog.Builder(mContext, mThemeRes);
    }
    builder.setView(mView);
    mTvTitle.setText(mTitle);
    mTvContent.setText(mMessage);
    // Only null hides the second line; an empty string still makes it visible, while titleGone
    // checks for emptiness instead.
    if (mSecondMessage != null) {
      mSecondContent.setVisibility(View.VISIBLE);
      mSecondContent.setText(mSecondMessage);
    }

    mTvRightButton.setText(mPositiveText);
    mTopLayout.setBackgroundColor(mTopColor);
    if (isClose) {
      mCloseView.setVisibility(View.VISIBLE);
    }

    // With no negative text, the left button and its tv_line separator are hidden.
    if (TextUtils.isEmpty(mNegativeText)) {
      mTvLeftButton.setVisibility(View.GONE);
      mTvLine.setVisibility(View.GONE);
      // If the left button is absent, set background resource of the right button
      // to uikit_bg_bottom_selector.
      mTvRightButton.setBackgroundResource(R.drawable.uikit_bg_bottom_selector);
    } else {
      mTvLeftButton.setText(mNegativeText);
    }

    // A custom view hides the title and message and removes the divider's top margin. Earlier
    // children of the container are removed first, so only this view remains.
    if (mCustumView != null) {
      mTvContent.setVisibility(View.GONE);
      mTvTitle.setVisibility(View.GONE);
      ViewGroup.MarginLayoutParams lp =
          (ViewGroup.MarginLayoutParams) mDividerLine.getLayoutParams();
      lp.topMargin = 0;
      mRlCustomLayout.removeAllViews();
      mRlCustomLayout.addView(mCustumView);
    }

    // Runs after the custom-view step; in that case the title is already hidden, but the message
    // margins may still change.
    titleGone(mTitle);

    // The custom image replaces the default icon view at child index 0, so it is drawn beneath the
    // top area's other children.
    if (mCustomImageView != null) {
      mTopLayout.removeView(mTvImage);
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT);
      mTopLayout.addView(mCustomImageView, 0, params);
    } else {
      // Without a custom image, a positive resource id sets the icon; 0 or a negative value hides
      // the whole top area.
      if (mIcon > 0) {
        mTvImage.setImageResource(mIcon);
      } else {
        mTopLayout.setVisibility(View.GONE);
      }
    }

    // The dialog is created before the click handlers are attached so that each handler can refer
    // to it.
    final Dialog dialog = builder.create();

    // Unless intercepted, the 100 ms exit animation starts and dismissal is posted after the same
    // 100 ms, so the fade finishes first. The listener runs at once with which 0 for negative and
    // 1 for positive, not the DialogInterface BUTTON constants that showDefaultDialog passes on.
    mTvLeftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!isNegativeIntercept) {
          try {
            DmtDialog.viewAnim(false, mRootView);
            // The Handler binds to the looper of the thread running the click, which is the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                dialog.dismiss();
              }
            }, 100);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (mNegativeListener != null) {
          mNegativeListener.onClick(dialog, 0);
        }
      }
    });
    mTvRightButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!isPositiveIntercept) {
          try {
            DmtDialog.viewAnim(false, mRootView);
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                dialog.dismiss();
              }
            }, 100);
          } catch (Exception e){
            e.printStackTrace();
          }
        }

        if (mPositiveListener != null) {
          mPositiveListener.onClick(dialog, 1);
        }
      }
    });
    // The close view ignores both intercept flags and calls no listener.
    mCloseView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DmtDialog.viewAnim(false, mRootView);
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            dialog.dismiss();
          }
        }, 100);
      }
    });

    // This is the point where the dialog is actually shown, so the returned dialog is already
    // showing unless show threw.
    setLayoutParams(dialog);

    return dialog;
  }

  /**
   * This Builder builds a DmtDialog.
   *
   * This Builder contains styles, texts and callback functions.
   */
  public static class Builder {
    private boolean isPositiveIntercept;
    private Context mContext;
    private int mThemeRes;
    private int mIcon;
    private String mTitle;
    private String mMessage;
    private String mSecondMessage;
    private String mNegativeText;
    private String mPositiveText;
    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mPositiveListener;
    private boolean isNegativeIntercept;
    private View mCustomView;
    private View mCustomImageView;
    private int mTopColor;
    private boolean isShowOldStyle = false;
    private boolean isClose = false;

    /**
     * The context resolves string resource ids as soon as the resId setters are called, and later
     * inflates the layout in create.
     */
    public Builder(Context context) {
      this.mContext = context;
    }

    /**
     * Each call inflates a fresh DmtDialog; setters called afterwards do not change dialogs that
     * already exist.
     */
    public DmtDialog create() {
      return new DmtDialog(this);
    }

    public Builder setCustomImageView(View customImageView) {
      mCustomImageView = customImageView;
      return this;
    }

    public Builder setCustomView(View mCustomView) {
      this.mCustomView = mCustomView;
      return this;
    }

    /**
     * Only showDmtDialog uses this flag.
     */
    public Builder setEnableClose(boolean isClose) {
      this.isClose = isClose;
      return this;
    }

    /**
     * Used only when no custom image view is set; a value of 0 or less hides the top area.
     */
    public Builder setIcon(int resId) {
      mIcon = resId;
      return this;
    }

    public Builder setMessage(String message) {
      mMessage = message;
      return this;
    }

    public Builder setMessage(int resId) {
      mMessage = mContext.getString(resId);
      return this;
    }

    /**
     * The overloads chain down to the String form; the forms without an intercept argument pass
     * false, so the button dismisses the dialog.
     */
    public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
      return setNegativeButton(resId, listener, false);
    }

    public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener,
        boolean intercept) {
      return setNegativeButton(mContext.getString(resId), listener, intercept);
    }

    public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
      return setNegativeButton(text, listener, false);
    }

    public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener,
        boolean intercept) {
      mNegativeText = text;
      mNegativeListener = listener;
      isNegativeIntercept = intercept;
      return this;
    }

    public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
      return setPositiveButton(resId, listener, false);
    }

    public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener,
        boolean intercept) {
      return setPositiveButton(mContext.getString(resId), listener, intercept);
    }

    public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
      return setPositiveButton(text, listener, false);
    }

    public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener,
        boolean intercept) {
      mPositiveText = text;
      mPositiveListener = listener;
      isPositiveIntercept = intercept;
      return this;
    }

    public Builder setSecondMessage(String secondMessage) {
      mSecondMessage = secondMessage;
      return this;
    }

    /**
     * Must be set before create, because the layout is chosen when the constructor inflates it.
     */
    public Builder setShowOldStyle(boolean isShowOldStyle) {
      this.isShowOldStyle = isShowOldStyle;
      return this;
    }

    public Builder setThemeRes(int themeRes) {
      this.mThemeRes = themeRes;
      return this;
    }

    public Builder setTitle(int resId) {
      mTitle = mContext.getString(resId);
      return this;
    }

    public Builder setTitle(String title) {
      mTitle = title;
      return this;
    }

    /**
     * Takes a color int, not a resource id, because it goes straight to setBackgroundColor.
     */
    public Builder setTopBackgroundColor(int color) {
      mTopColor = color;
      return this;
    }
  }
}
