// Stand-in for the maker's device register SDK (not served by any registry): the app's monitor of
// registration. This stand-in reports nothing to it, so the type carries no member.
package com.ss.android.deviceregister.base;

public interface ICustomMonitor {
}
