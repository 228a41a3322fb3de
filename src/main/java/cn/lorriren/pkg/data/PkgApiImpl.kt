/*
 * Implements PkgApi and holds one ApiService taken from ApiClient.getOpenApiClient when built.
 */
package cn.lorriren.pkg.data

import cn.lorriren.network.api.ApiClient
import cn.lorriren.network.api.ApiService

class PkgApiImpl : PkgApi {

    private val apiClient: ApiService = ApiClient.getOpenApiClient()

}
