/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.bytedance.ug.sdk.poi.monitor;

class PoiMonitorConst {
}
