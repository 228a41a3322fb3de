/*
 * Holds one AuthorApi instance, created on first access for AuthorApi.DOMAIN.
 */
package com.bytedance.auto.lite.author.api

import com.bytedance.auto.lite.network.apiservice.ApiServiceManager

object AuthorServer {
    val authorApi: AuthorApi by lazy {
        ApiServiceManager.getContentApiService(AuthorApi::class.java, AuthorApi.DOMAIN)
    }
}
