/*
 * A concrete EpError whose codes lie in the 10000–19999 band, created through named static
 * factories that each fix a code and a default message. Construction itself sends a report:
 * EpError's constructor calls onSendMonitor, which this class overrides to add a MemoryUtil
 * snapshot. Calling any factory therefore reports once, even if the returned error is never
 * thrown. Reporting relies on AppContext holding a context, which ConfigManager.init sets.
 */
package cn.lorriren.utils.error;

import cn.lorriren.utils.debug.DebugUtil;
import cn.lorriren.utils.debug.MemoryUtil;
import cn.lorriren.utils.debug.MemoryUtil.MemoryStats;
import cn.lorriren.utils.monitor.EventMonitor;

public class ClientError extends EpError {

    /**
     * The base is BASE_CODE_DIFF (10000), so EpError's strict check accepts codes from 10000 to
     * 19999; every factory here stays in that range.
     */
    public ClientError(int errorCode, String detailMessage, String... humaMsgExt) {
        super(BASE_CODE_DIFF, errorCode, detailMessage, humaMsgExt);
    }

    public static EpError CLIENT_ASSET_CACHE_INCONSISTENT(final String msg) {
        // EpError joins the detail and human parts with " | ", so passing msg as both gives, for
        // example, "a.jpg | a.jpg", with humanMsg "a.jpg".
        return new ClientError(16007, msg, msg);
    }

    public static EpError CLIENT_ASSET_ENTRY_NOT_EXISTS(final String msg) {
        return new ClientError(16002, msg, msg);
    }

    public static EpError CLIENT_ASSET_ENTRY_NOT_HAS_CLOUD(final String msg) {
        return new ClientError(16003, msg, msg);
    }

    public static EpError CLIENT_AUTH_EMPTY_PROFILE(final String... msg) {
        // Several varargs become a human message with each part followed by "."; for example,
        // ("x", "y") gives "profile is empty when login! | x.y.".
        return new ClientError(12001, "profile is empty when login!", msg);
    }

    public static EpError CLIENT_BITMAP_CANNOT_DECODE(final String... msg) {
        return new ClientError(19000, "bitmap cannot decode!", msg);
    }

    public static EpError CLIENT_CREATE_ASSET_FAILED(final String msg) {
        return new ClientError(16006, msg, msg);
    }

    public static EpError CLIENT_CREATE_JNI_HANDLE_FAIL(final String... msg) {
        return new ClientError(17000, "create jni handle fail!", msg);
    }

    public static EpError CLIENT_DATA_LENGTH_INCONSISTENT(final String msg) {
        // The detail is empty, so the message becomes " | " followed by msg.
        return new ClientError(16000, "", msg);
    }

    public static EpError CLIENT_DOWNLOAD_INTERRUPT(final String... msg) {
        return new ClientError(18003, "download interrupt", msg);
    }

    public static EpError CLIENT_FILE_MD5_INCONSISTENT(final String md5, final String path) {
        // The md5 goes into the detail text and the path becomes the human message.
        return new ClientError(18004, "data md5 inconsistent, " + md5, path);
    }

    public static EpError CLIENT_FILE_NOT_EXISTS(final String msg) {
        return new ClientError(16001, msg, msg);
    }

    public static EpError CLIENT_ILLEGAL_STATE_OF_ASSET_ENTRY(final String msg) {
        // Shares code 16005 with CLIENT_LOCAL_ASSET_HAS_NO_PATH, so equals(16005) matches both.
        return new ClientError(16005, msg, msg);
    }

    public static EpError CLIENT_ILLEGAL_STATE_OF_POST_FEED(final String msg) {
        return new ClientError(16004, msg, msg);
    }

    public static EpError CLIENT_INSERT_TAG_ASSET_RELATION_LOST(final String msg) {
        return new ClientError(14000, "lost TagAssetRelation! ", msg);
    }

    public static EpError CLIENT_IO_NOT_ENOUGH_SPACE(final String... msg) {
        return new ClientError(18002, "sdcard no free space", msg);
    }

    public static EpError CLIENT_LOAD_MODEL_FILE_INVALID(final String... msg) {
        return new ClientError(17001, "load smash model fail!", msg);
    }

    public static EpError CLIENT_LOCAL_ASSET_HAS_NO_PATH() {
        // With no varargs, parseMsg yields "", so the message is "client_local_asset_has_no_path |
        // " and humanMsg is "".
        return new ClientError(16005, "client_local_asset_has_no_path");
    }

    public static EpError CLIENT_MONITOR_INVALID_DURATION(final String... msg) {
        return new ClientError(11001, "invalid service duration, end time should bigger than start time!", msg);
    }

    public static EpError CLIENT_MONITOR_SERVICE_NO_STARTED(final String... msg) {
        return new ClientError(11000, "no compared service in timestamp pool!", msg);
    }

    public static EpError CLIENT_NETWORK_UNKNOWN(final String... msg) {
        return new ClientError(10000, "unknown error!", msg);
    }

    public static EpError CLIENT_NO_NETWORK(final String... msg) {
        return new ClientError(10001, "no network!", msg);
    }

    public static EpError CLIENT_OUT_OF_MEM(final String... msg) {
        return new ClientError(13001, "oom!", msg);
    }

    public static EpError CLIENT_PEOPLE_ALREADY_MARKED() {
        return new ClientError(12100, "people already marked");
    }

    public static EpError CLIENT_RENAME_FILE_FAILED(final String path) {
        // The path appears only in the detail; the human message is a fixed text.
        return new ClientError(18006, "cannot rename file, path: " + path, "cannot rename file");
    }

    public static EpError CLIENT_SMASH_HANDLE_INVALID(final String... msg) {
        return new ClientError(17002, "invalid smash handle!", msg);
    }

    public static EpError CLIENT_TARGET_IS_DIRECTORY(final String path, final String msg) {
        return new ClientError(18007, "target path is a directory, path: " + path + ", " + msg, msg);
    }

    public static EpError CLIENT_UNKNOWN_ENUM_STATUS(final String msg) {
        return new ClientError(13002, "", msg);
    }

    public static EpError CLIENT_UNKNOWN_HTTP_METHOD(final String... msg) {
        return new ClientError(10402, "unknown http method!", msg);
    }

    public static EpError CLIENT_VIDEO_PLAY_FAIL(final String msg) {
        return new ClientError(19001, msg, msg);
    }

    public static EpError CLIENT_WEB_SOCKET_NO_HANDLER(final String msg) {
        return new ClientError(12011, msg, msg);
    }

    /**
     * Code 19999 is the top of the valid band. A null exception message becomes the text "null"
     * through string concatenation, and the trace keeps up to 20 frames, starting after the first
     * three.
     */
    public static EpError fromJavaException(Throwable e) {
        return new ClientError(19999,
                e.getMessage() + "\n" + DebugUtil.formatStackTrace(e.getStackTrace(), 20, true));
    }

    /**
     * Runs inside EpError's constructor, so it must not depend on ClientError instance state; it
     * reports the already-joined message under the label "clientError".
     */
    @Override
    protected void onSendMonitor() {
        final MemoryStats memStats = MemoryUtil.getMemoryStats();
        EventMonitor.reportClientError(
                "clientError",
                String.valueOf(getErrorCode()),
                this.getMessage(),
                memStats.getTotalHeap(),
                memStats.getMaxHeap(),
                memStats.getHeapRatio(),
                memStats.getSystemUsed(),
                memStats.getSystemTotal(),
                memStats.getSystemRatio(),
                memStats.getNativeAllocated(),
                memStats.getNativeHeap(),
                memStats.getNativeRatio()
        );
    }
}
