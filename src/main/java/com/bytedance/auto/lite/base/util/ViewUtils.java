/*
 * Formats large counts into short strings using ten-thousand and hundred-million units from string
 * resources, and decides whether a touch falls outside an EditText.
 */
package com.bytedance.auto.lite.base.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bytedance.auto.lite.base.R;

import java.text.DecimalFormat;

public class ViewUtils {
    private static final long COUNT_TEN_TH = 10000;
    private static final long COUNT_TEN_TH_POINT = 1000;
    private static final long COUNT_BILLION = 100000000;
    private static final long COUNT_BILLION_POINT = 10000000;

    /**
     * Keeps at most one decimal digit and uses DecimalFormat's default half-even rounding.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.#");

    public static String formatCount(Context context, long count) {
        // 12345 becomes 1.2345, formatted as "1.2" and passed to num_ten_th. Counts below 10,000
        // are returned as plain digits.
        if (count >= COUNT_BILLION) {
            return context.getResources().getString(R.string.num_format_billion,
                    DECIMAL_FORMAT.format(count * 1f / (COUNT_BILLION) * 1f));
        } else if (count >= COUNT_TEN_TH) {
            return context.getResources().getString(R.string.num_ten_th,
                    DECIMAL_FORMAT.format(count * 1f / (COUNT_TEN_TH) * 1f));
        }
        return String.valueOf(count);
    }

    /**
     * Unlike formatCount, this truncates and takes its unit text from num_th or num_billion.
     */
    public static String getDigCount(Context context, long count) {
        StringBuilder sb = new StringBuilder();
        if (count >= COUNT_BILLION) {
            final long integerPart = count / COUNT_BILLION;
            final long remainder = count % COUNT_BILLION;
            // The decimal is the first digit of the remainder, truncated. For example, 12,999
            // gives 1 with remainder 2999, so the result is "1.2". For 10,500 the remainder 500 is
            // below 1000, so the result is just "1".
            final long decimalPart = remainder >= COUNT_BILLION_POINT ? remainder / COUNT_BILLION_POINT : 0;
            if (decimalPart > 0) {
                sb.append(integerPart).append(".").append(decimalPart);
            } else {
                sb.append(integerPart);
            }
            sb.append(context.getString(R.string.num_billion));
        } else if (count >= COUNT_TEN_TH) {
            final long integerPart = count / COUNT_TEN_TH;
            final long remainder = count % COUNT_TEN_TH;
            final long decimalPart = remainder >= COUNT_TEN_TH_POINT ? remainder / COUNT_TEN_TH_POINT : 0;
            if (decimalPart > 0) {
                sb.append(integerPart).append(".").append(decimalPart);
            } else {
                sb.append(integerPart);
            }

            sb.append(context.getString(R.string.num_th));
        } else {
            sb.append(count);
        }
        return sb.toString();
    }

    /**
     * Any EditText loses focus as a side effect, whatever the result. Returns true when the
     * event's getX/getY lies outside the field's window-relative box, and a point on the border
     * counts as outside. Other views always return false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            v.clearFocus();
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int top = location[1];
            int bottom = top + v.getHeight();
            int left = location[0];
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
