package cn.lorriren.utils.config;

/**
 * Callback that hands out a fresh token each time it is asked.
 */
public interface TokenProvider {
    /**
     * Provide new token;
     *
     * @return new token
     */
    String getNewToken();
}
