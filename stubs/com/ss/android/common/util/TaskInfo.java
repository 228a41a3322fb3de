// Stand-in for the maker's common network SDK (not served by any registry): a download task's
// handle, a parameter type of IHttpClient's downloads.
package com.ss.android.common.util;

public class TaskInfo {
}
