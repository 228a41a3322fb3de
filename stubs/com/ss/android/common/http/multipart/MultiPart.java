// Stand-in for the maker's common network SDK (not served by any registry): the parts of a
// multipart request body, a parameter type of IHttpClient's post and upload.
package com.ss.android.common.http.multipart;

public class MultiPart {
}
