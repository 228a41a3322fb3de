// Stand-in for the maker's device register SDK (not served by any registry): the app's logger for
// registration. This stand-in logs through android.util.Log, so the type carries no member.
package com.ss.android.deviceregister.base;

public interface ILogDepend {
}
