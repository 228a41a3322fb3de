// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): a screen that shows toasts its own way (UIUtils.displayToast uses it when the context
// implements it).
package com.bytedance.common.utility;

public interface ICustomToast {
    void showCustomToast(String text);

    void showCustomToast(String text, int xOffset, int yOffset);

    /** The int is the caller's first argument (UIUtils.displayToastWithIcon passes the icon). */
    void showCustomToast(int value, String text);

    void showCustomToast(int value, String text, int xOffset, int yOffset);

    void showCustomLongToast(int value, String text);

    void dismissCustomToast();
}
