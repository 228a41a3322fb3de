/*
 * A text view that sizes its compound drawables from XML attributes, keeps a left drawable centred
 * together with its text, and dims itself while pressed. init reads the attributes once, then
 * setDrawableSize resizes the four compound drawables through setDrawableBound and reapplies them.
 * onDraw shifts the canvas before the normal draw. onTouchEvent switches alpha between the pressed
 * value and 1 around the regular touch handling.
 */
package com.bytedance.auto.lite.base.ui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.auto.lite.base.R;

public class PressTextView extends AppCompatTextView {
    private boolean mGravityCenter = true;
    private int mLeftWidth = 0;
    private int mLeftHeight = 0;
    private int mTopWidth = 0;
    private int mTopHeight = 0;
    private int mRightWidth = 0;
    private int mRightHeight = 0;
    private int mBottomWidth = 0;
    private int mBottomHeight = 0;
    private boolean mPressEnable = true;
    /**
     * Alpha applied while a press is down. It defaults to 0.7 and can be changed by the pressAlpha
     * attribute or setTransAction.
     */
    private float mTransAction = 0.7f;

    /**
     * This constructor skips init, so the field defaults apply and the drawables keep their own
     * bounds.
     */
    public PressTextView(Context context) {
        super(context);
    }

    public PressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PressTextView);
        mGravityCenter = typedArray.getBoolean(R.styleable.PressTextView_gravityCenter, true);
        mLeftWidth = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableLeftWidth, 0);
        mLeftHeight = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableLeftHeight, 0);
        mTopWidth = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableTopWidth, 0);
        mTopHeight = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableTopHeight, 0);
        mRightWidth = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableRightWidth, 0);
        mRightHeight = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableRightHeight, 0);
        mBottomWidth = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableBottomWidth, 0);
        mBottomHeight = typedArray.getDimensionPixelOffset(R.styleable.PressTextView_drawableBottomHeight, 0);
        mPressEnable = typedArray.getBoolean(R.styleable.PressTextView_pressEnable, true);
        mTransAction = typedArray.getFloat(R.styleable.PressTextView_pressAlpha, 0.7f);
        typedArray.recycle();

        setDrawableSize();
    }

    //根据宽高等比例调整drawable
    private void setDrawableBound(Drawable drawable, int newWidth, int newHeight) {
        if (drawable == null) {
            return;
        }
        // Height-to-width ratio, used to fill in whichever target side is 0. For a 40x20 drawable
        // the ratio is 0.5.
        double ratioHW = (double) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        //如果宽度或高度都为0返回，
        if (newWidth == 0 && newHeight == 0) {
            return;
        }
        // When both sizes are given they are applied as is, even if they distort the image.
        drawable.setBounds(0, 0, newWidth, newHeight);
        Rect bound = drawable.getBounds();
        if (bound.right == 0 && bound.bottom == 0) {
            return;
        }
        // Only the height was given: width = height / ratio. With ratio 0.5 and height 10, the
        // width becomes 20.
        if (bound.right == 0) {
            bound.right = (int) (bound.bottom / ratioHW);
            drawable.setBounds(bound);
        }
        // Only the width was given: height = width * ratio. With ratio 0.5 and width 30, the
        // height becomes 15.
        if (bound.bottom == 0) {
            bound.bottom = (int) (bound.right * ratioHW);
            drawable.setBounds(bound);
        }
    }

    private void setDrawableSize() {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns them in the order left, top, right, bottom, which matches
        // the cases below.
        for (int i = 0; i < drawables.length; ++i) {
            switch (i) {
                case 0:
                    setDrawableBound(drawables[0], mLeftWidth, mLeftHeight);
                    break;
                case 1:
                    setDrawableBound(drawables[1], mTopWidth, mTopHeight);
                    break;
                case 2:
                    setDrawableBound(drawables[2], mRightWidth, mRightHeight);
                    break;
                case 3:
                    setDrawableBound(drawables[3], mBottomWidth, mBottomHeight);
                    break;
                default:
                    break;
            }
        }
        // setCompoundDrawables keeps each drawable's current bounds, so the sizes just set take
        // effect.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the left drawable triggers centring. Views without one, or with gravityCenter off,
        // draw normally.
        Drawable startDrawable = getCompoundDrawables()[0];
        if (startDrawable != null && mGravityCenter) {
            float measureText = getPaint().measureText(getText().toString());
            int compoundDrawablePadding = getCompoundDrawablePadding();
            // Total content width is text + intrinsic drawable width + padding. For a 300 px view
            // with 100 px text, a 24 px drawable and 8 px padding, that is 132, so the canvas
            // shifts floor(168/2) = 84 px.
            float width = measureText + startDrawable.getIntrinsicWidth() + compoundDrawablePadding;
            canvas.translate((float) Math.floor((getWidth() - width) / 2), 0);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MOVE is not handled, so the dimmed alpha lasts until the finger lifts or the
        // gesture is cancelled.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (mPressEnable) {
                    setAlpha(mTransAction);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressEnable) {
                    setAlpha(1f);
                }
                break;
        }
        // The super result is returned untouched, so click and press handling stay as in the base
        // view.
        return super.onTouchEvent(event);
    }

    /**
     * The new value is used from the next ACTION_DOWN onward. The current alpha is not changed.
     */
    public void setTransAction(float transAction) {
        mTransAction = transAction;
    }
}
