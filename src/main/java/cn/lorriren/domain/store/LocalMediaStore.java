/*
 * Holds an ordered, de-duplicated set of local media and emits a copy of it to subscribers of a
 * BehaviorSubject. The first call to observeMedias decides the mode. With a root path, every call
 * reloads that directory on the calling thread. Without one, a single background job combines
 * scanner and DAO change signals, throttles them, and reloads from the media scanner when
 * auto-import is enabled. queryMedias adds directory contents to the same set and triggers the
 * same notification.
 */
package cn.lorriren.domain.store;

import android.text.TextUtils;

import cn.lorriren.domain.gallery.data.LocalMediaDao;
import cn.lorriren.domain.gallery.data.MediaScanner;
import cn.lorriren.domain.core.entity.LocalMedia;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.ThreadUtils;
import cn.lorriren.utils.property.AppSettings;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LocalMediaStore {

    private final MediaScanner mediaStoreSource;
    private final LocalMediaDao fileSystemSource;

    private final String rootPath;

    /**
     * Duplicates are dropped according to LocalMedia equality, and first-insertion order is kept
     * in every emitted list.
     */
    private Set<LocalMedia> mediaSet = new LinkedHashSet<>();
    /**
     * Replays the last snapshot to each new subscriber.
     */
    private Subject<List<LocalMedia>> mediaSubject = BehaviorSubject.create();
    private CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean initialized;

    public LocalMediaStore(MediaScanner mediaStoreSource, LocalMediaDao fileSystemSource, String rootPath) {
        this.mediaStoreSource = mediaStoreSource;
        this.fileSystemSource = fileSystemSource;
        this.rootPath = rootPath;
        AppLog.debug(TAG, fileSystemSource.toString() + "| Thread:" + Thread.currentThread());
    }

    /**
     * Adds to the existing contents and then emits a fresh snapshot. It shares the instance lock
     * with queryMedias and replaceMedias, which call it while already holding that lock.
     */
    private synchronized void addMedias(List<LocalMedia> medias) {
        mediaSet.addAll(medias);

        notifySubscribers();

    }


    private void ensureLoaded() {
        if (!TextUtils.isEmpty(rootPath)) {
            // Disposes before each directory reload. After a CompositeDisposable has been
            // disposed, anything later added to it is disposed at once.
            disposables.dispose();
            loadFromPath();
            return;
        }

        if (initialized) return;
        // Set before the work is scheduled, so a second caller returns early instead of starting a
        // second change stream.
        initialized = true;

        Observable.just("").doOnNext(this::initLoad)
                .subscribeOn(IoScheduler.getScheduler())
                .retry(3)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        notifySubscribers();
                        AppLog.error(TAG, "init.err:" + e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static final String TAG = "LocalMediaStore";

    /**
     * The string argument exists only to satisfy doOnNext and is ignored.
     */
    private void initLoad(String ignore) {
        observeChanges();
    }

    private void loadFromPath() {
        AppLog.debug(TAG, "loadFromFileSysByPath");
        List<LocalMedia> medias = this.fileSystemSource.loadByDirectory(rootPath, true);
        replaceMedias(medias);
    }


    private void loadFromMediaStore() {
        List<LocalMedia> medias = this.mediaStoreSource.loadAll();
        AppLog.debug(TAG, "loadFromMediaStore() \uff0c size = " + medias.size());
        replaceMedias(medias);
    }


    private synchronized void notifySubscribers() {
        AppLog.debug(TAG, "notifyMedias.size:" + mediaSet.size());
        // Emits a copy, so later changes to the set do not alter lists that subscribers already
        // hold.
        this.mediaSubject.onNext(new ArrayList<>(mediaSet));
    }


    /**
     * Clears and refills under one lock, so no snapshot shows the set half replaced.
     */
    private synchronized void replaceMedias(List<LocalMedia> medias) {
        this.mediaSet.clear();
        addMedias(medias);
    }


    private void observeChanges() {
        // combineLatest emits only after both sources have produced a value. startWith gives the
        // scanner side an initial value, so the first reload waits only for the DAO's first
        // change.
        Observable.combineLatest(this.mediaStoreSource.observeScanned()
                                .doOnNext(o -> AppLog.verbose(TAG, "mediastore change"))
                                .observeOn(IoScheduler.getScheduler())
                                .startWith("initRead"),
                        this.fileSystemSource.observeChanges(),
                        (s, gagResponse) -> "")
                .throttleLatest(5, TimeUnit.SECONDS, IoScheduler.getScheduler())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {

                        // The setting is read again on every signal, so turning it off stops full
                        // reloads. Subscribers then only receive the current set again.
                        boolean autoImportMediaStore = AppSettings.getInstance().isAutoImportMediaStore();
                        if (autoImportMediaStore) {
                            loadFromMediaStore();
                        } else {
                            notifySubscribers();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null mime collection means no filtering, while an empty one returns an empty list before
     * any scan or load. Only the matching media are added to the store and returned. For example,
     * with ten files of which three have other mime types, seven are returned and three are logged
     * as skipped.
     */
    public synchronized List<LocalMedia> queryMedias(List<String> dirs, boolean rescan, Collection<Integer> allowedMimeTypes) {
        ThreadUtils.checkThread();
        String[] dirsArray = new String[dirs.size()];
        dirs.toArray(dirsArray);
        List<LocalMedia> invalidateMedias = new ArrayList<>(dirs.size());
        if (allowedMimeTypes != null && allowedMimeTypes.isEmpty()) {
            AppLog.verbose(TAG, "skip because allowedMimeTypes is empty");
            return invalidateMedias;
        }

        // The directories are passed to the scanner before they are loaded from the file system.
        if (rescan) {
            mediaStoreSource.scanFiles(dirsArray, null);
        }

        int mimeSkipped = 0;
        for (String path : dirs) {

            List<LocalMedia> medias = fileSystemSource.loadByDirectory(path, false);
            for (LocalMedia media : medias) {
                int mime = media.getMime();
                if (allowedMimeTypes != null) {
                    if (!allowedMimeTypes.contains(mime)) {
                        mimeSkipped++;
                        continue;
                    }
                }
                invalidateMedias.add(media);
            }
        }
        AppLog.debug(TAG, mimeSkipped + " files was filtered by mime type");
        addMedias(invalidateMedias);
        return invalidateMedias;
    }

    /**
     * Delegates to the scanner's mime-aware scan of the paths and returns its result. The
     * in-memory set is not changed here.
     */
    public boolean deleteMedias(List<String> dirs) {
        String[] dirsArray = new String[dirs.size()];
        dirs.toArray(dirsArray);
        boolean ok = this.mediaStoreSource.scanFilesWithMime(dirsArray, null);
        return ok;
    }

    /**
     * Loading is triggered by every call. In root-path mode, each call reloads the directory
     * synchronously before returning the subject.
     */
    public Observable<List<LocalMedia>> observeMedias() {
        ensureLoaded();
        return mediaSubject;
    }
}
