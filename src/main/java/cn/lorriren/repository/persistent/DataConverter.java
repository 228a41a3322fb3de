/*
 * Converts values to and from storable forms. Lists, arrays, sets and domain objects become JSON
 * text through one shared Gson instance. Primitive arrays are packed into and out of raw bytes
 * through ByteBuffer views, and the relation enum is stored by its ordinal. Each save or toString
 * method has a restore counterpart that must be used with the same type, because the decode type
 * comes from a TypeToken and not from the JSON itself.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.core.entity.Change;
import cn.lorriren.domain.people.ClusterCenter;
import cn.lorriren.domain.people.PeopleMark;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.List;

public class DataConverter implements Serializable {
    /**
     * Bytes per float: 32 / 8 = 4, used to size the result of floatArrayToByteArray.
     */
    private static final int FLOAT_TO_BYTE = Float.SIZE / Byte.SIZE;

    /**
     * Bytes per char: 16 / 8 = 2.
     */
    private static final int CHAR_TO_BYTE = Character.SIZE / Byte.SIZE;

    /**
     * Built once and reused by every restoreLongArray call.
     */
    private static final Type typeLongArray = new TypeToken<long[]>() {
    }.getType();

    private static final Gson gson = new Gson();

    public static String saveIntList(List<Integer> list) {
        return gson.toJson(list);
    }

    public static List<Integer> restoreIntList(String json) {
        // The anonymous TypeToken subclass keeps the Integer type argument at runtime; with a raw
        // List type, Gson would decode the numbers as Doubles.
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static String saveLongList(List<Long> list) {
        return gson.toJson(list);
    }

    public static List<Long> restoreLongList(String json) {
        Type type = new TypeToken<List<Long>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static String saveLongArrayList(long[] list) {
        return gson.toJson(list);
    }

    public static long[] restoreLongArray(String json) {
        return gson.fromJson(json, typeLongArray);
    }

    public static String saveList(List<String> list) {
        return gson.toJson(list);
    }

    public static List<String> restoreList(String json) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static String saveFloatArrayList(List<float[]> list) {
        return gson.toJson(list);
    }

    public static List<float[]> restoreFloatArrayList(String json) {
        Type type = new TypeToken<List<float[]>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static String saveClusterCenterList(List<ClusterCenter> list) {
        return gson.toJson(list);
    }

    public static List<ClusterCenter> restoreClusterCenterList(String json) {
        Type type = new TypeToken<List<ClusterCenter>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public byte[] floatArrayToByteArray(float[] array) {
        byte[] result = new byte[array.length * FLOAT_TO_BYTE];
        // ByteBuffer is big-endian by default, so 1.0f becomes the bytes 3F 80 00 00;
        // byteArrayToFloatArray reads them back in the same order.
        ByteBuffer.wrap(result).asFloatBuffer().put(array);
        return result;
    }

    public float[] byteArrayToFloatArray(byte[] bytes) {
        FloatBuffer floatBuf = ByteBuffer.wrap(bytes).asFloatBuffer();

        // The view's limit is bytes.length / 4 rounded down: 10 bytes give 2 floats, and the last
        // 2 bytes are ignored.
        float[] arr = new float[floatBuf.limit()];
        floatBuf.get(arr);
        return arr;
    }

    public byte[] charArrayToByteArray(char[] array) {
        byte[] result = new byte[array.length * CHAR_TO_BYTE];
        ByteBuffer.wrap(result).asCharBuffer().put(array);
        return result;
    }

    public char[] byteArrayToCharArray(byte[] byteData) {
        CharBuffer charBuf = ByteBuffer.wrap(byteData).asCharBuffer();

        // Same rounding at 2 bytes per char, so an odd trailing byte is dropped.
        char[] arr = new char[charBuf.limit()];
        charBuf.get(arr);
        return arr;
    }

    public byte[] intArrayToByteArray(int[] array) {
        byte[] result = new byte[array.length * (Integer.SIZE / Byte.SIZE)];
        ByteBuffer.wrap(result).asIntBuffer().put(array);
        return result;
    }

    public int[] byteArrayToIntArray(byte[] byteData) {
        IntBuffer intBuf = ByteBuffer.wrap(byteData).asIntBuffer();

        int[] arr = new int[intBuf.limit()];
        intBuf.get(arr);
        return arr;
    }

    public static List<Change> restoreModification(String json) {
        Type type = new TypeToken<List<Change>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public int relationToInt(PeopleMark.RelationType relation) {
        // Stores the ordinal, so reordering or inserting RelationType constants changes what
        // stored values mean; a null relation throws NullPointerException.
        return relation.ordinal();
    }

    public PeopleMark.RelationType intToRelation(int relationValue) {
        // A value outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        return PeopleMark.RelationType.values()[relationValue];
    }

    /**
     * Pairs with toStringsHashSet; the JSON array follows HashSet iteration order, so equal sets
     * can produce different strings.
     */
    public static String toString(HashSet<String> keys) {
        return gson.toJson(keys);
    }

    public static HashSet<String> toStringsHashSet(String hashes) {
        Type type = new TypeToken<HashSet<String>>() {
        }.getType();
        return gson.fromJson(hashes, type);
    }

    /**
     * Pairs with restoreModification, which decodes the same JSON back into a List<Change>.
     */
    public static String toString(List<Change> modifications) {
        return gson.toJson(modifications);
    }
}
