/*
 * Reports whether project mode is on; the interface is marked deprecated.
 */
package com.bytedance.sdk.account.utils;

@Deprecated
public interface IProjectMode {
    boolean isProjectMode();
}
