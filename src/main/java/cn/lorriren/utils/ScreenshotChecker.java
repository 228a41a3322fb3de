/*
 * Treats a path as a screenshot when it contains "screenshots" in any case, or the Chinese term
 * 截屏; null returns false.
 */
package cn.lorriren.utils;

public final class ScreenshotChecker {
    public static boolean isScreenshot(String path) {
        if (path == null) {
            return false;
        }

        if (path.toLowerCase().contains("screenshots")) {
            return true;
        }

        if (path.contains("截屏")) {
            return true;
        }

        return false;
    }
}
