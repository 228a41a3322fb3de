package cn.lorriren.network.api;

/**
 * The API client of the current hosts (see ApiServiceImpl.getInstance()).
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static ApiService getOpenApiClient() {
        return ApiServiceImpl.getInstance();
    }
}
