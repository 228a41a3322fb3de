// Stand-in for the security SDK's string decoder (ms.bd.oaid.StringDecoder, not served by any registry).
// The tree calls decode(16777217, 0, 0L, "", bytes) in place of every constant the SDK hid; the encrypted
// payloads are not in the tree, so no decoding can know the plain text. This stand-in decodes nothing and
// returns an empty string for every call (never invented text): the callers compare, look up or log it.
package ms.bd.oaid;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static Object decode(int command, int flags, long seq, String key, byte[] payload) {
        return "";
    }
}
