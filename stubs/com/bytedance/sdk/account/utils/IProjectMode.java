// Part of the maker's passport SDK that the tree held (moved here unchanged from src/main/java): the
// stand-ins of this SDK and this file depend on each other, so they build together in stubs/.
package com.bytedance.sdk.account.utils;

/**
 * Deprecated; new code should not implement or call this interface.
 */
@Deprecated
public interface IProjectMode {
    boolean isProjectMode();
}
