/*
 * Declares a public class with no members.
 */
package com.bytedance.ies.dmt.ui.common;

public class Constant {
}
