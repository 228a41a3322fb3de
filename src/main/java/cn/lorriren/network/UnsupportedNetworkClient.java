package cn.lorriren.network;

import java.util.Map;

/**
 * Default client until NetworkClient.setDefault installs another one. Every request fails with
 * ApiException code 0, which NetworkProxy turns into CLIENT_NETWORK_UNKNOWN. patch, put and
 * postMsgPack are not overridden, so they return the base defaults without throwing.
 */
class UnsupportedNetworkClient extends NetworkClient {
    @Override
    public StreamSource download(String url, Map<String, String> headers) throws ApiException {
        throw new ApiException(0, "not implemented");
    }

    @Override
    public String get(String url, Map<String, String> headers, NetworkClient.RequestOptions requestOptions) throws ApiException {
        throw new ApiException(0, "not implemented");
    }

    @Override
    public String post(String url, UploadFile uploadFile, Map<String, String> headers, NetworkClient.RequestOptions requestOptions) throws ApiException {
        throw new ApiException(0, "not implemented");
    }

    @Override
    public String postMultipart(String url, Map<String, UploadFile> files, Map<String, String> headers, NetworkClient.RequestOptions requestOptions) throws ApiException {
        throw new ApiException(0, "not implemented");
    }

    @Override
    public String post(String url, Map<String, String> params, Map<String, String> headers, NetworkClient.RequestOptions requestOptions) throws ApiException {
        throw new ApiException(0, "not implemented");
    }

    @Override
    public String post(String url, byte[] body, Map<String, String> headers, NetworkClient.RequestOptions requestOptions) throws ApiException {
        throw new ApiException(0, "not implemented");
    }
}
