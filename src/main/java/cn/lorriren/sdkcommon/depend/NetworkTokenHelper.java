package cn.lorriren.sdkcommon.depend;

import cn.lorriren.network.NetworkClient;
import cn.lorriren.utils.config.TokenProvider;

public class NetworkTokenHelper {
    //设置依赖方的token

    public void setDependToken(TokenProvider tokenProvider) {
        // A null provider is ignored, so whatever token NetworkClient already holds stays in
        // place.
        if (tokenProvider != null) {
            NetworkClient.setDependToken(tokenProvider);
        }

    }

    public static NetworkTokenHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //helper: 单例
    private static class InstanceHolder {
        private final static NetworkTokenHelper INSTANCE = new NetworkTokenHelper();
    }
}
