// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, an open library that no
// registry here serves), only the parts the FPS chart screen uses: a bar chart view. It draws the
// bars of its data, the left axis labels (6 steps over the fixed or data range), the x labels at
// each whole x position through the x axis formatter, grid lines as switched, bar shadows, and
// the values through each set's formatter above (or inside the top of) the bars while there are
// fewer bars than the visible value limit. Zoom gestures are not handled; their switches are kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart, which draws its legend, its description and the labels of an enabled
 * right axis, this stub never reads the legend or the description, and for the right axis it only
 * sets aside label width. It also splits the left axis range into six equal steps rather than
 * rounded intervals.
 */
public class BarChart extends View {
    private static final int Y_LABEL_COUNT = 6;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowPaint.setColor(Color.rgb(215, 215, 215));
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1f);
        backgroundPaint.setColor(Color.rgb(240, 240, 240));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    /**
     * This switch and the double-tap switch are only stored, because nothing here handles touch;
     * in MPAndroidChart they control zoom gestures.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        // The x range covers every bar; the y range is the axis' fixed one or the data's.
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) {
            minY = axisLeft.getAxisMinimum();
        }
        if (axisLeft.isAxisMaxCustom()) {
            maxY = axisLeft.getAxisMaximum();
        }
        // Unlike MPAndroidChart, which by default adds 10 percent space above the data maximum,
        // this stub adds none, so the tallest bar reaches the top edge of the content area.
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
        float half = data.getBarWidth() / 2f;
        float fromX = minX - half;
        float toX = maxX + half;

        float left = getPaddingLeft() + (axisLeft.isEnabled() ? textPaint.measureText("0000") : 0f);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? textPaint.measureText("0000") : 0f);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + textHeight * (xAxis.isEnabled() && !xBottom ? 2f : 1f);
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xBottom ? textHeight * 1.5f : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        viewPortHandler.setContentRect(left, top, right, bottom);
        float xScale = (right - left) / (toX - fromX);
        float yScale = (bottom - top) / (maxY - minY);

        if (drawGridBackground) {
            canvas.drawRect(left, top, right, bottom, backgroundPaint);
        }

        // Left axis labels and horizontal grid lines.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= Y_LABEL_COUNT; i++) {
            float value = minY + (maxY - minY) * i / Y_LABEL_COUNT;
            float y = bottom - (value - minY) * yScale;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value, axisLeft),
                        left - 4f, y + textHeight / 3f, textPaint);
            }
        }

        // X labels at each whole position, and vertical grid lines.
        if (xAxis.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            float labelY = xBottom ? bottom + textHeight * 1.2f : top - textHeight * 0.5f;
            int step = Math.max(1, (int) Math.ceil((maxX - minX + 1) * textPaint.measureText("000") / (right - left)));
            for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
                float px = left + (x - fromX) * xScale;
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, bottom, gridPaint);
                }
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px, labelY, textPaint);
            }
        }

        // Bars, their shadows and their values.
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        textPaint.setTextAlign(Paint.Align.CENTER);
        float zeroY = bottom - (Math.max(minY, Math.min(maxY, 0f)) - minY) * yScale;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float barLeft = left + (e.getX() - half - fromX) * xScale;
                float barRight = left + (e.getX() + half - fromX) * xScale;
                float valueY = bottom - (Math.max(minY, Math.min(maxY, e.getY())) - minY) * yScale;
                if (drawBarShadow) {
                    canvas.drawRect(barLeft, top, barRight, bottom, shadowPaint);
                }
                canvas.drawRect(barLeft, Math.min(valueY, zeroY), barRight, Math.max(valueY, zeroY), barPaint);
                if (drawValues) {
                    String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler);
                    float textY = drawValueAboveBar ? valueY - 4f : valueY + textHeight + 2f;
                    canvas.drawText(text, (barLeft + barRight) / 2f, textY, textPaint);
                }
            }
        }
    }
}
