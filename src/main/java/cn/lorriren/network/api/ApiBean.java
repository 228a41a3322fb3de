/*
 * Holds the description of one HTTP request: the full URL, the method, the class the response is
 * mapped into, an optional body, and whether that body is bytes. ApiBody wraps the payload value
 * together with a retry count.
 */
package cn.lorriren.network.api;

public class ApiBean<T> {
    public final String url;
    public final boolean addCommonParam;
    public final ApiBean.HttpMethod requestMethod;
    public final Class<T> modelClass;
    public final ApiBean.ApiBody body;
    public final boolean bytesBody;

    /**
     * For requests without an ApiBody: passes a null body and bytesBody false.
     */
    ApiBean(String url, boolean addCommonParam, HttpMethod requestMethod, Class<T> modelClass) {
        this(url, addCommonParam, requestMethod, modelClass, null, false);
    }

    @Override
    public String toString() {
        // bytesBody is not printed, and the body part always prints empty because ApiBody.toString
        // returns an empty string.
        return (new StringBuffer("ApiBean{")).append("url='").append
                (this.url).append('\'').append(", addCommonParam=").append(this.addCommonParam).append(", requestMethod=").append(this.requestMethod).append(", classOfModel=").append(this.modelClass).append(", body=").append(this.body).append('}').toString();
    }

    ApiBean(String url, boolean addCommonParam, HttpMethod requestMethod, Class<T> modelClass, ApiBean.ApiBody body, boolean useByteBody) {
        this.url = url;
        this.addCommonParam = addCommonParam;
        this.requestMethod = requestMethod;
        this.modelClass = modelClass;
        this.body = body;
        this.bytesBody = useByteBody;
    }

    public static class ApiBody<R> {
        public R value;
        /**
         * Starts at 0 and, unlike the enclosing bean's fields, is mutable.
         */
        public int retries = 0;

        public ApiBody(R value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    public enum HttpMethod {
        GET,
        POST,
        DELETE,
        PATCH,
        PUT
    }
}
