// Stand-in for the maker's common network SDK (not served by any registry): the hook that may
// rewrite request urls, held by the ies Api.
package com.ss.android.common.http;

public interface IProcesessUrl {
}
