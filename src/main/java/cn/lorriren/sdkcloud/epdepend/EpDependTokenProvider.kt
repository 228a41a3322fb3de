/*
 * Adapts an EpDependToken to TokenProvider by passing each getNewToken call straight through.
 */
package cn.lorriren.sdkcloud.epdepend

import cn.lorriren.utils.config.TokenProvider

class EpDependTokenProvider(private val epDependToken: EpDependToken) : TokenProvider {
    override fun getNewToken(): String {
        return this.epDependToken.getNewToken()
    }
}
