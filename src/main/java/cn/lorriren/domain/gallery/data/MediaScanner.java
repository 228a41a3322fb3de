/*
 * Media scanning contract built on Android's MediaScannerConnection callback type. Files are
 * scanned with a completion listener or with matching MIME types, and an Observable emits scanned
 * strings.
 */
package cn.lorriren.domain.gallery.data;

import android.media.MediaScannerConnection;

import cn.lorriren.domain.core.entity.LocalMedia;

import io.reactivex.Observable;
import java.util.List;

public interface MediaScanner {
    boolean scanFiles(String[] paths,
                      MediaScannerConnection.OnScanCompletedListener listener);

    boolean scanFilesWithMime(String[] paths, String[] mimeTypes);

    Observable<String> observeScanned();

    /**
     * Unlike the scan calls, this returns its LocalMedia list directly rather than through a
     * listener or stream.
     */
    List<LocalMedia> loadAll();
}
