/*
 * A TypefaceSpan that looks up a custom typeface by family name from FontConfigurator when built
 * and applies it to the paint for both drawing and measuring. If none was found, it falls back to
 * Typeface.create with the family name and the paint's current style. When the chosen typeface
 * lacks bold or italic that the paint's current one has, the missing style is faked.
 */
package com.bytedance.ies.dmt.ui.widget.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 继承TypefaceSpan，实现自定义字体的功能
 */
public class FontSpan extends TypefaceSpan {

    private static final String TAG = "FontSpan";

    /**
     * 字体对象
     * */
    private final Typeface mNewType;

    /**
     * 构造方法
     * @param family 字体名称
     */
    public FontSpan(String family) {
        super(family);
        // Looked up once; a later init of FontConfigurator does not change this span.
        mNewType = FontConfigurator.getConfigurator().getTypeface(family);
    }

    /**
     * 应用自定义字体
     * @param paint 画笔
     * @param tf 字体
     */
    private void applyCustomTypeFace(Paint paint, Typeface tf) {
        if (tf == null) {
            applyDefault(paint);
            return;
        }

        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        // Keeps the styles the old typeface has and the new one lacks, e.g. old BOLD_ITALIC (3)
        // and new BOLD (1) give 3 & ~1 = 2, ITALIC, so only the skew is applied.
        int fakeStyle = oldStyle & ~tf.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        // The family FontName.BOLD always gets fake bold, even when the typeface is already bold.
        if (FontName.BOLD.equals(getFamily())) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to stand in for italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    /**
     * 应用默认字体
     * @param paint 画笔
     */
    private void applyDefault(Paint paint) {
        String family = getFamily();
        Typeface oldFont = paint.getTypeface();
        int oldStyle = oldFont == null ? 0 : oldFont.getStyle();
        Typeface tf = Typeface.create(family, oldStyle);

        int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    /**
     * 应用字体
     * @param drawState 绘制工具
     */
    @Override
    public void updateDrawState(TextPaint drawState) {
        applyCustomTypeFace(drawState, mNewType);
    }

    /**
     * 应用字体
     * @param paint 画笔
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        // Uses the same path as updateDrawState so measured widths match the drawn text.
        applyCustomTypeFace(paint, mNewType);
    }
}
