/*
 * Lists the device's images and videos from Android's MediaStore and reports media changes as a
 * stream of strings. The constructor registers a content observer on the external image and video
 * tables and a broadcast receiver for scan, mount and eject events. Both push into one shared
 * PublishSubject, which observeScanned exposes. loadAll runs a single MediaStore query, newest
 * first, and turns each usable row into a LocalMedia. scanFiles and scanFilesWithMime ask the
 * system media scanner to index the given paths.
 */
package cn.lorriren.core.repoimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.lorriren.domain.core.entity.LocalMedia;
import cn.lorriren.domain.core.entity.MimeTypeKt;
import cn.lorriren.domain.gallery.data.MediaScanner;
import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.property.AppSettings;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android media store repo
 */
public class MediaStoreRepoImpl implements MediaScanner {
    private ContentObserver mediaObserver;
    private BroadcastReceiver mediaReceiver;

    /**
     * A PublishSubject replays nothing, so subscribers get only events emitted after they
     * subscribe. Each item is either a changed content URI string or a broadcast action name.
     */
    private Subject<String> changes = PublishSubject.create();

    public MediaStoreRepoImpl() {
        observeMediaChanges();
        observeScanEvents();
    }

    private List<LocalMedia> queryAllMedia() {
        // Queries the combined external files table; the selection in queryByUri narrows it to
        // images and videos.
        return queryByUri(MediaStore.Files.getContentUri("external"));
    }

    private void observeMediaChanges() {
        AppLog.debug("MediaStoreRepoImpl", "observeChange");
        // With a null Handler, onChange runs directly on a binder thread, so emissions reach
        // subscribers on that thread.
        mediaObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                AppLog.verbose("MediaStoreRepoImpl", "onChange,selfChange:" + selfChange + ",uri:" + uri);
                changes.onNext(uri.toString());
            }
        };

        // notifyForDescendants is true, so changes to individual item URIs under each table also
        // trigger onChange.
        AppContext.getContext().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);

        AppContext.getContext().getContentResolver().registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
    }

    private void observeScanEvents() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // These broadcasts carry a file: data URI, and a filter without a matching scheme would
        // not receive them.
        intentFilter.addDataScheme("file");

        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppLog.verbose("MediaStoreRepoImpl", "broadcastReceiver:" + intent.getAction());
                changes.onNext(intent.getAction());
            }
        };

        // Registered without a Handler, so onReceive runs on the main thread.
        AppContext.getContext().registerReceiver(mediaReceiver, intentFilter);
    }

    private List<LocalMedia> queryByUri(Uri uri) {

        List<LocalMedia> resultList = new ArrayList<>();

        String[] projections = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_TAKEN,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                "resolution",
                MediaStore.Video.Media.DURATION,
                MediaStore.Images.Media.LONGITUDE,
                MediaStore.Images.Media.LATITUDE,
                MediaStore.MediaColumns.SIZE,
        };
        // Keeps only non-empty image or video files; the constants are written straight into the
        // SQL, which is why selectionArgs is empty.
        final String selection = "_size > 0 and " +
                " (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        // A non-empty path filter is applied per row in Java as a substring match on the file
        // path, not in the SQL.
        String path_filter = AppSettings.getInstance().getLibraConfig().getPathFilter();
        String[] selectionArgs = new String[]{
        };

        Cursor cursor = null;

        try {

            // Sorted by DATE_TAKEN descending, so the newest captures come first. If query returns
            // null, the next line throws, and the outer catch logs the error and leaves the list
            // empty.
            cursor = AppContext.getContext().getContentResolver().query(uri, projections,
                    selection,
                    selectionArgs,
                    MediaStore.Files.FileColumns.DATE_TAKEN + " DESC");

            // A projected column the provider lacks makes getColumnIndexOrThrow throw
            // IllegalArgumentException, which ends the query with no rows.
            int index_id = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            int index_data = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            int index_date_taken = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN);
            int index_mime_type = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
            int index_media_type = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
            int index_size = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
            int index_orientation = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
            int index_width = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH);
            int index_height = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT);
            int index_resolution = cursor.getColumnIndexOrThrow("resolution");
            int index_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int index_latitude = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
            int index_longitude = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);

            while (cursor.moveToNext()) {
                // The inner try confines a bad row, such as an unparsable resolution, to a logged
                // skip; later rows still load.
                try {
                    long id = cursor.getLong(index_id);
                    String data = cursor.getString(index_data);

                    if (TextUtils.isEmpty(data)) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(path_filter) && !data.contains(path_filter)) {
                        continue;
                    }

                    long dateTaken = cursor.getLong(index_date_taken);
                    String mime = cursor.getString(index_mime_type);
                    // Indices below 1 mean an unsupported MIME type, and such rows are skipped
                    // with a warning.
                    int mimeType = MimeTypeKt.getMimeIndex(mime);
                    if (mimeType < 1) {
                        AppLog.warn("MediaStoreRepoImpl", "can not support mime = " + mime + ", " + data);
                        continue;
                    }

                    int media_type = cursor.getInt(index_media_type);
                    int orientation = cursor.getInt(index_orientation);
                    int width = cursor.getInt(index_width);
                    int height = cursor.getInt(index_height);
                    // videos report their size through the "WxH" resolution column
                    if (media_type == 3) {
                        String resolution = cursor.getString(index_resolution);
                        if (resolution != null) {
                            // 3 is MediaStore's MEDIA_TYPE_VIDEO. For example, "1920x1080" gives
                            // width 1920 and height 1080; a string that doesn't match keeps the
                            // WIDTH and HEIGHT column values.
                            Matcher matcher = resolutionPattern.matcher(resolution);
                            if (matcher.find()) {
                                width = Integer.parseInt(matcher.group(1));
                                height = Integer.parseInt(matcher.group(2));
                            }
                        }
                    }

                    long size = cursor.getLong(index_size);
                    double latitude = cursor.getDouble(index_latitude);
                    double longitude = cursor.getDouble(index_longitude);

                    // The cast keeps only the low 32 bits of the stored milliseconds.
                    int duration = (int) cursor.getLong(index_duration);

                    LocalMedia media = new LocalMedia(data,
                            id,
                            dateTaken,
                            duration,
                            media_type,
                            mimeType,
                            size,
                            orientation,
                            width,
                            height,
                            latitude,
                            longitude);

                    resultList.add(media);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.debug("MediaStoreRepoImpl", "queryByUri.item.e:" + e.toString());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.debug("MediaStoreRepoImpl", "queryByUri.e:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLog.debug("MediaStoreRepoImpl", "queryByUri:" + resultList.size());
        // Never null: a failure before the loop leaves the list empty.
        return resultList;
    }

    @Override
    public List<LocalMedia> loadAll() {
        return queryAllMedia();
    }

    @Override
    public Observable<String> observeScanned() {
        // Returns the shared subject itself, so every caller sees the same live stream.
        return changes;
    }

    @Override
    public boolean scanFiles(String[] paths, MediaScannerConnection.OnScanCompletedListener listener) {
        // Passing null MIME types lets the scanner infer them from each path. The callback runs
        // once per path, logs it, then forwards to the listener if one was given. The method
        // returns true at once, before any scan completes.
        MediaScannerConnection.scanFile(AppContext.getContext(), paths, null,
                (path, uri) -> {
                    AppLog.verbose("MediaStoreRepoImpl", "scan: " + path + "| " + String.valueOf(uri));
                    if (listener != null) {
                        listener.onScanCompleted(path, uri);
                    }
                });
        return true;
    }

    @Override
    public boolean scanFilesWithMime(String[] paths, String[] mimeTypes) {
        // Starts the scan and returns true at once; each completed path is only logged, with no
        // caller callback.
        MediaScannerConnection.scanFile(AppContext.getContext(), paths, null,
                (path, uri) -> AppLog.debug("MediaStoreRepoImpl", "delete: " + path + "| " + String.valueOf(uri)));
        return true;
    }

    /**
     * Captures two digit runs around x or X; for example, 1280X720 gives 1280 and 720.
     */
    private static final Pattern resolutionPattern = Pattern.compile("(\\d+)[xX](\\d+)");
}
