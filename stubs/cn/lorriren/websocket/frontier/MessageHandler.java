// Stand-in for the cloud album SDK's push channel "frontier" (not served by any registry): turns a
// pushed text into data and handles it.
package cn.lorriren.websocket.frontier;

public interface MessageHandler<T> {

    void handle(T data);

    T parse(String message);

    /** The topic data belongs to. */
    String messageKey(T data);
}
