/*
 * Declares a final class that holds no fields or methods.
 */
package com.ss.android.ugc.aweme.carplay.main;

public final class CarPlayConstants {
}
