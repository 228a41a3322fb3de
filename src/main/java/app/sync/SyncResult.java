/*
 * Outcome of a sync call: a success flag, a message, and an item with a code and text.
 */
package app.sync;

public class SyncResult {
    public boolean success;
    public String message;
    public SyncResultItem item;

    public static class SyncResultItem {
        public int code;
        public String text;
    }
}
