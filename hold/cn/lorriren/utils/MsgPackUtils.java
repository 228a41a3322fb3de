package cn.lorriren.utils;

import java.io.IOException;

import k.b.a.a_2;
import k.b.a.f_2;
import k.b.a.l_2;

public class MsgPackUtils {

    /**
     * Packs the JSON text of data rather than its fields, so fromBytes must decode it through
     * JsonUtils2. The full JSON is logged at info level. Returns null on IOException.
     */
    public static <T> byte[] toBytes(T data) {
        a_2 packer = f_2.a();

        try {
            String json = JsonUtils2.toJson(data);
            AppLog2.info("MsgPackAdapter", json);
            packer.G(json);
            return packer.p0();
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

    /**
     * Returns null when unpacking fails.
     */
    public static <T> T fromBytes(byte[] data, Class<T> cls) {
        l_2 unpacker = f_2.b(data);
        try {
            if (false) {
                throw (IOException) null;
            }
            return JsonUtils2.fromJson(unpacker.p0(), cls);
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
