/*
 * Declares an empty object with no members or state.
 */
package com.ss.android.ugc.aweme.carplay.report

object ReportSingleton {
}
