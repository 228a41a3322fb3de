// Stand-in for the maker's common network SDK (not served by any registry): thrown when a file to
// download is larger than allowed.
package com.ss.android.common.util;

public class DownloadFileTooLargeException extends Exception {
}
