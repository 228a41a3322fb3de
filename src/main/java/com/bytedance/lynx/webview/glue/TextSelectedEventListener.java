/*
 * Abstract callback that receives an action code from the constants below together with the
 * associated text.
 */
package com.bytedance.lynx.webview.glue;

import androidx.annotation.Keep;

@Keep
public abstract class TextSelectedEventListener {
    /**
     * Sequential values 0 to 8, not powers of two, so they cannot be combined as flags.
     */
    public static final int COPY = 0;
    public static final int CUT = 1;
    public static final int PASTE = 2;
    public static final int SELECT_ALL = 3;
    public static final int SHARE = 4;
    public static final int WEB_SEARCH = 5;
    public static final int PASTE_AS_PLAIN_TEXT = 6;
    public static final int ON_SHOW = 7;
    public static final int ON_DESTROY = 8;

    public abstract void onTextSelectedEvent(int action, String text);
}
