package cn.lorriren.utils.config;

/**
 * The token source before the host gives one: there is no token to fetch.
 */
public class NoopTokenProvider implements TokenProvider {
    @Override
    public String getNewToken() {
        return "";
    }
}
