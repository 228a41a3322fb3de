/*
 * Serializes objects as a single MessagePack string that holds their JSON text, and reverses the
 * process. toBytes packs the JsonUtils output; fromBytes unpacks that string and hands it to
 * JsonUtils with the target class. Both methods close their packer or unpacker in finally and
 * return null on IOException.
 */
package cn.lorriren.utils;

import java.io.IOException;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
public class MsgPackUtils {

    /**
     * Packs the JSON text of data rather than its fields, so fromBytes must decode it through
     * JsonUtils. The full JSON is logged at info level. Returns null on IOException.
     */
    public static <T> byte[] toBytes(T data) {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();

        try {
            String json = JsonUtils.toJson(data);
            AppLog.info("MsgPackAdapter", json);
            packer.packString(json);
            return packer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                packer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> T fromBytes(byte[] data, Class<T> cls) {
        // Expects the first packed value to be the string that toBytes wrote.
        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
        try {
            if (false) {
                throw (IOException) null;
            }
            return JsonUtils.fromJson(unpacker.unpackString(), cls);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (false) {
                    throw (IOException) null;
                }
                unpacker.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
