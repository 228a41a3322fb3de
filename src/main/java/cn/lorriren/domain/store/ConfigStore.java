/*
 * Keeps the photo-library and auto-backup path white lists in memory and publishes their sizes.
 * The constructor schedules two jobs on the IO scheduler. One seeds both database tables from a
 * path.json description when both tables are empty; it expands root placeholders into real storage
 * roots and joins each root with each listed sub path. The other reads all stored rows. Both jobs
 * feed rows through the update methods, which merge them into concurrent maps keyed by each
 * entry's key and push the new map size to a BehaviorSubject.
 */
package cn.lorriren.domain.store;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.lorriren.domain.gallery.data.AutoBackupWhiteListDao;
import cn.lorriren.domain.gallery.data.PhotoLibWhiteListDao;
import cn.lorriren.domain.core.entity.AutoBackupWhiteList;
import cn.lorriren.domain.core.entity.PathInfo;
import cn.lorriren.domain.core.entity.PhotoLibWhiteList;
import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.FileUtils;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.StoragePaths;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigStore {
    private final PhotoLibWhiteListDao photoLibWhiteListDao;
    private final AutoBackupWhiteListDao autoBackupWhiteListDao;
    /**
     * Written from IO-scheduler threads by both startup jobs and read by callers, hence a
     * concurrent map.
     */
    private Map<String, PhotoLibWhiteList> photoLibWhiteListMap = new ConcurrentHashMap<>();
    /**
     * Starts at 0, so a subscriber gets a value at once, before any rows are loaded.
     */
    private Subject<Integer> showInLibCountSubject = BehaviorSubject.createDefault(0);
    private Map<String, AutoBackupWhiteList> autoBackupWhiteListMap = new ConcurrentHashMap<>();
    private Subject<Integer> autoBackupCountSubject = BehaviorSubject.createDefault(0);

    /**
     * Set only when the loading job completes, so it does not block repeat loads that start before
     * then.
     */
    private volatile boolean initialized = false;
    private final Context context;

    public ConfigStore(PhotoLibWhiteListDao photoLibWhiteListDao,
                       AutoBackupWhiteListDao autoBackupWhiteListDao) {
        this.photoLibWhiteListDao = photoLibWhiteListDao;
        this.autoBackupWhiteListDao = autoBackupWhiteListDao;
        this.context = AppContext.getContext();
        // Both calls only schedule work and return at once. The seeding job and the loading job
        // can therefore run in either order, and the constructor returns before either map is
        // filled.
        initWhiteList();
        loadConfig();
    }

    private synchronized void loadConfig() {
        if (this.initialized) return;

        // Only the photo-library map is cleared before reloading. The auto-backup map keeps any
        // entries already merged in.
        photoLibWhiteListMap.clear();
        Observable.just(0)
                .subscribeOn(IoScheduler.getScheduler())
                .doOnError(throwable -> AppLog.error(TAG, "onErr:" + throwable))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // load the stored white lists into memory
                        List<PhotoLibWhiteList> photoLibList = photoLibWhiteListDao.getAll();
                        List<AutoBackupWhiteList> autoBackupWhiteLists = autoBackupWhiteListDao.getAll();

                        // Merges rather than replaces. If the seeding job has already put entries
                        // in the maps, rows read here overwrite entries with equal keys.
                        updatePhotoLibConfig(photoLibList);
                        updateAutoBackupConfig(autoBackupWhiteLists);

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(TAG, e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after onNext returns normally. If a DAO call throws,
                        // onError runs instead and the flag stays false.
                        ConfigStore.this.initialized = true;
                    }
                });
    }

    private static final String TAG = "ConfigStore";

    /**
     * Returns null when external storage is not emulated. Otherwise it returns the root with a
     * trailing slash, so a sub path can be appended directly.
     */
    private String getExternalStoragePath() {
        String path = null;
        if (Environment.isExternalStorageEmulated()) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!path.endsWith("/")) {
                path += "/";
            }
        }
        return path;
    }

    private void initWhiteList() {
        // The filter drops the value when either table already has rows. In that case doOnSuccess
        // never runs, and seeding happens only on a first run with empty tables.
        Single.just(0).filter(this::isConfigEmpty)
                .doOnSuccess(this::initWhiteListOnce)
                .subscribeOn(IoScheduler.getScheduler())
                .doOnError((throwable) -> AppLog.error(TAG, "onErr:" + throwable))
                .subscribe();
    }

    private void scanWhiteListConfig() {
        long start = System.currentTimeMillis();
        List<PhotoLibWhiteList> photoLibList = new ArrayList<>();
        List<AutoBackupWhiteList> autoBackupWhiteLists = new ArrayList<>();

        // A null result, from a missing or unparsable description, skips the whole expansion.
        // Empty lists are still inserted, and both counts are still pushed.
        PathInfo pathInfo = readPathInfo("path.json");
        // A set, so a root named twice, or reached both through a placeholder and literally,
        // yields entries only once.
        Set<String> allPaths = new HashSet<>(16);
        if (pathInfo != null) {
            for (String path : pathInfo.root_paths) {
                if (path.equals("$SDCARD$")) {
                    String toAdd = getExternalStoragePath();
                    // Covers the null returned when storage is not emulated.
                    if (!TextUtils.isEmpty(toAdd)) {
                        allPaths.add(toAdd);
                    }
                } else if (path.equals("/storage/$EXT_SDCARD$/")) {
                    List<String> externalPaths = StoragePaths.getExternalVolumePaths(context);
                    for (String extPath : externalPaths) {
                        if (!extPath.endsWith("/")) {
                            extPath += "/";
                        }
                        allPaths.add(extPath);
                    }
                } else if (FileUtils.isDirectory(path)) {
                    allPaths.add(path);
                }
            }

            List<PathInfo.SubPath> subpaths = pathInfo.paths;
            if (subpaths != null) {
                for (PathInfo.SubPath subPath : subpaths) {
                    for (String rootPath : allPaths) {
                        // Every root is joined with every sub path, and the result is lowercased.
                        // For example, the root "/storage/emulated/0/" with the sub path
                        // "DCIM/Camera" gives "/storage/emulated/0/dcim/camera". Two roots and
                        // three sub paths give six entries in each list.
                        String path = (rootPath + subPath.path).toLowerCase();
                        // The sub path's default_import flag becomes the initial enabled state in
                        // both the photo-library list and the auto-backup list.
                        PhotoLibWhiteList photoLibWhiteList = new PhotoLibWhiteList(path, 0, subPath.default_import);
                        AutoBackupWhiteList autoBackupWhiteList = new AutoBackupWhiteList(path, subPath.default_import, AutoBackupWhiteList.TYPE_PATH);
                        photoLibList.add(photoLibWhiteList);
                        autoBackupWhiteLists.add(autoBackupWhiteList);
                    }
                }
            }
        }

        long end2 = System.currentTimeMillis();
        AppLog.debug(TAG, "initPhotoLibWhiteListConfig  cost : " + (end2 - start) + " ms");
        insertPhotoLibWhiteList(photoLibList);
        insertAutoBackupWhiteList(autoBackupWhiteLists);
        long end3 = System.currentTimeMillis();
        AppLog.debug(TAG, "insertWhiteList  cost : " + (end3 - start) + " ms");
    }

    /**
     * Writes to the database first and then merges into memory, so the count pushed afterwards
     * includes the new entries.
     */
    private void insertAutoBackupWhiteList(List<AutoBackupWhiteList> autoBackupWhiteLists) {
        autoBackupWhiteListDao.insert(autoBackupWhiteLists);
        updateAutoBackupConfig(autoBackupWhiteLists);
    }

    private void insertPhotoLibWhiteList(List<PhotoLibWhiteList> photoLibList) {
        photoLibWhiteListDao.insert(photoLibList);
        updatePhotoLibConfig(photoLibList);
    }

    /**
     * The Integer argument is only the filter's input and is ignored.
     */
    private boolean isConfigEmpty(Integer integer) {
        int photoLibCount = photoLibWhiteListDao.count();
        int autoBackupCount = autoBackupWhiteListDao.count();
        return photoLibCount == 0 && autoBackupCount == 0;
    }

    private void initWhiteListOnce(Integer integer) {
        scanWhiteListConfig();
    }

    /**
     * Pushes the number of distinct keys, so rows that share a key count once.
     */
    private void notifyAutoBackupCount() {
        int count = autoBackupWhiteListMap.values().size();
        autoBackupCountSubject.onNext(count);
    }

    private void notifyPhotoLibCount() {
        int count = photoLibWhiteListMap.values().size();
        showInLibCountSubject.onNext(count);
    }

    /**
     * A copy under the app cache directory takes priority over the bundled asset of the same name.
     * A read failure leaves the JSON empty, parsing then yields null or throws, and both cases end
     * in a logged null return.
     */
    private PathInfo readPathInfo(String path) {
        Context context = AppContext.getContext();

        File cachePathFile = new File(context.getCacheDir(), path);
        String json;
        if (cachePathFile.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(cachePathFile);
                json = FileUtils.readStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                json = "";
            }
        } else {
            try {
                InputStream inputStream = context.getAssets().open(path);
                json = FileUtils.readStream(inputStream);
            } catch (IOException e) {
                json = "";
            }
        }
        PathInfo pathInfo = null;
        try {
            pathInfo = JsonUtils.fromJson(json, PathInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pathInfo == null) {
            AppLog.error(TAG, "path info is invalid");
            return null;
        }
        return pathInfo;
    }

    private void updateAutoBackupConfig(List<AutoBackupWhiteList> autoBackupWhiteLists) {
        // Each item is stored under its own key, so a later item with an equal key replaces the
        // earlier one.
        AppLog.debug(TAG, "updateAutoBackupConfig:" + autoBackupWhiteLists.size() + this);
        for (AutoBackupWhiteList item : autoBackupWhiteLists) {
            String key = item.getKey();
            autoBackupWhiteListMap.put(key, item);
        }
        notifyAutoBackupCount();
    }

    private void updatePhotoLibConfig(List<PhotoLibWhiteList> photoLibWhiteLists) {
        AppLog.verbose(TAG, "updateShowInLibConfig:" + photoLibWhiteLists.size());
        for (PhotoLibWhiteList item : photoLibWhiteLists) {
            String key = item.getKey();
            photoLibWhiteListMap.put(key, item);
        }
        notifyPhotoLibCount();
    }

    public Observable<Integer> observeAutoBackupCount() {
        return autoBackupCountSubject;
    }

    /**
     * Returns the map's live values view, so callers see later merges without calling again.
     */
    public Collection<AutoBackupWhiteList> getAutoBackupWhiteLists() {
        return autoBackupWhiteListMap.values();
    }

    /**
     * The argument is lowercased, as the scanned paths are, so a lookup ignores case. The result
     * is null when nothing matches.
     */
    public PhotoLibWhiteList getPhotoLibWhiteList(String path) {
        return photoLibWhiteListMap.get(path.toLowerCase());
    }


}
