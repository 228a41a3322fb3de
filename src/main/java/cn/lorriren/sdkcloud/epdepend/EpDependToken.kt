/*
 * Supplies a fresh token string each time getNewToken is called.
 */
package cn.lorriren.sdkcloud.epdepend

interface EpDependToken {
    fun getNewToken(): String
}
