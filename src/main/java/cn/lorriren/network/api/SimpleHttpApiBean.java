/*
 * Variant of ApiBean whose body is a prebuilt JSON string held in body2. It uses the four-argument
 * parent constructor, so the inherited body stays null and bytesBody false.
 */
package cn.lorriren.network.api;

public class SimpleHttpApiBean<T> extends ApiBean<T> {
    public String body2;

    SimpleHttpApiBean(String url, boolean addCommonParam, HttpMethod requestMethod, Class<T> classOfModel, String body) {
        super(url, addCommonParam, requestMethod, classOfModel);
        this.body2 = body;
    }

    @Override
    public String toString() {
        // body2 is printed twice, once labelled body= near the start and once near the end.
        return (new StringBuffer("SimpleHttpApiBean{")).append("body='").append
                (this.body2).append('\'').append(", url='").append(this.url).append('\'').append(", addCommonParam=").append(this.addCommonParam).append(", requestMethod=").append(this.requestMethod).append(", classOfModel=").append(this.modelClass).append(", body=").append(this.body2).append('}').toString();
    }
}
