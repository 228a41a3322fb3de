/*
 * Reads and writes JSON cache files named filename.extension in a content_cache folder under the
 * app cache dir, using Gson and the default charset. Single objects are stored as they are, while
 * lists are wrapped in a CachedContent carrying the save time and version 1. Loading a list
 * discards a file whose version differs. Any read or parse failure deletes the file, so the next
 * load finds nothing. getFile treats a missing, unreadable or zero-length file as absent, and the
 * Single variants run the load when subscribed.
 */
package com.bytedance.auto.lite.dataentity;

import androidx.core.util.Supplier;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.dataentity.shortvideo.CachedContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.agilelogger.ALog;

import com.google.common.io.Files;

import io.reactivex.Single;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Optional;

/**
 * 缓存内容工具类
 */
public class CacheUtils {
    private static final String TAG = "CacheUtils";
    private static final String CONTENT_CACHE_FILENAME = "content_cache";

    private static String buildName(String filename, String extension) {
        return filename + "." + extension;
    }

    public static <T> Single<T> getCachedContent(final String filename, final String extension, final Class<T> clazz) {
        // When the file is absent or fails to parse, the Optional is empty and get() throws
        // NoSuchElementException, which Single.create delivers to the subscriber as an error.
        return Single.create(emitter -> emitter.onSuccess(loadContent(filename, extension, clazz).get()));
    }

    public static <T> Single<CachedContent<T>> getCachedContentList(final String filename, final String extension, final Class<T> clazz) {
        // Emits a new empty CachedContent when there is no file, rather than an error.
        return Single.create(emitter -> emitter.onSuccess(loadContentList(filename, extension, clazz)));
    }

    private static Optional<File> getFile(String filename, String extension) {
        File dir = AUtils.INSTANCE.getApplication().getCacheDir();
        File contentCacheDir = new File(dir, CONTENT_CACHE_FILENAME);
        File cachedFile;

        // The folder is only created by saveText, so before the first save every lookup is empty.
        if (!contentCacheDir.exists()) {
            return Optional.empty();
        }

        cachedFile = new File(contentCacheDir, buildName(filename, extension));
        // A zero-length file counts as absent, so an empty or truncated write is never handed to
        // Gson.
        if (!cachedFile.exists() || !cachedFile.canRead() || cachedFile.length() == 0) {
            return Optional.empty();
        }
        return Optional.of(cachedFile);
    }

    public static <T> Optional<T> loadContent(final String filename, final String extension, final Class<T> clazz) {
        // A null returned from this lambda turns into an empty Optional, so a parse failure reads
        // the same as a missing file, and the bad file is deleted.
        return getFile(filename, extension).map(cachedFile -> {
            T content = null;
            try {
                String stringContent = Files.asCharSource(cachedFile, Charset.defaultCharset()).read();
                content = new Gson().fromJson(stringContent, clazz);
            } catch (Exception e) {
                if (!cachedFile.delete()) {
                    ALog.d(TAG, "loadContentListCache, delete file failed. Path = " + cachedFile.getAbsolutePath());
                }
            }
            return content;
        });
    }

    public static <T> CachedContent<T> loadContentList(String filename, String extension, Class<T> clazz) {
        CachedContent<T> cachedContent = new CachedContent<>();
        Optional<File> optionalFile = getFile(filename, extension);

        // Without a file the caller gets an empty CachedContent, not null.
        if (!optionalFile.isPresent()) {
            return cachedContent;
        }

        File cachedFile = optionalFile.get();
        try {
            String stringContent = Files.asCharSource(cachedFile, Charset.defaultCharset()).read();
            final Gson gson = new Gson();
            // The parameterized type makes Gson decode the contents elements as clazz instead of
            // generic maps.
            final Type type = TypeToken.getParameterized(CachedContent.class, clazz).getType();
            cachedContent = gson.fromJson(stringContent, type);
            // 数据版本不一致, 清空
            if (cachedContent != null && cachedContent.version != 1) {
                cachedContent = null;
                cachedFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!cachedFile.delete()) {
                ALog.d(TAG, "loadContentListCache, delete file failed. Path = " + cachedFile.getAbsolutePath());
            }
        }
        return cachedContent;
    }

    public static <T> void saveContent(final String filename, final String extension, final T content) {
        saveText(filename, extension, new Supplier<String>() {
            @Override
            public String get() {
                Gson gson = new Gson();
                return gson.toJson(content);
            }
        });
    }

    public static <T> void saveContentList(String filename, String extension, List<T> contents) {
        // The version must stay equal to the value checked in loadContentList, or every saved list
        // is discarded on the next load.
        CachedContent<T> cachedContent = new CachedContent<>();
        cachedContent.time = System.currentTimeMillis();
        cachedContent.version = 1;
        cachedContent.contents = contents;

        // The supplier runs inside saveText's try block, so a Gson failure is caught and the file
        // deleted like a write failure.
        saveText(filename, extension, new Supplier<String>() {
            @Override
            public String get() {
                Gson gson = new Gson();
                return gson.toJson(cachedContent);
            }
        });
    }

    public static <T> void saveText(final String filename, final String extension, final Supplier<String> contentSupplier) {
        File dir = AUtils.INSTANCE.getApplication().getCacheDir();
        File contentCacheDir = new File(dir, CONTENT_CACHE_FILENAME);

        // On the first save the folder is created; if that fails nothing is written.
        if (!contentCacheDir.exists()) {
            if (!contentCacheDir.mkdirs()) {
                ALog.e(TAG, "Create cache file failed.");
                return;
            }
        }

        File cachedFile = new File(contentCacheDir, buildName(filename, extension));
        try {
            // Overwrites any existing file with the same name.
            Files.asCharSink(cachedFile, Charset.defaultCharset())
                    .write(contentSupplier.get());
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so that a later load does not parse it.
            if (!cachedFile.delete()) {
                ALog.d(TAG, "saveContentListCache, delete file failed, path = " + cachedFile.getAbsolutePath());
            }
        }
    }
}
