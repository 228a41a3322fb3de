/*
 * Starts gallery-side background work once and sends a single count report for a fixed set of
 * category tag ids. start() sets the monitor reporter, asks AssetEntryManager to observe its entry
 * count, restarts LocationUpdater and subscribes to TagStore's tag stream. The stream is debounced
 * by sixty seconds. The first value that gets through triggers the report, and the subscription is
 * then disposed, so the report goes out at most once per instance.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.injection.LocationUpdater;
import cn.lorriren.utils.monitor.EventMonitor;
import cn.lorriren.utils.monitor.SdkMonitorReporter;

import io.reactivex.disposables.Disposable;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

public class CategoryTagManager {
    private final AssetEntryManager assetRepository;
    /**
     * Volatile and set only inside the synchronized start, and never reset, so start does its work
     * only on the first call.
     */
    private volatile boolean started = false;
    private Disposable tagSubscription;
    private TagStore tagRepository;
    private LocationUpdater prefs;

    public CategoryTagManager(LocationUpdater prefs, AssetEntryManager assetRepository,
                              TagStore tagRepository) {
        this.prefs = prefs;
        this.assetRepository = assetRepository;
        this.tagRepository = tagRepository;
    }

    /**
     * Asks TagStore, for each id in turn, for the assets carrying that tag and stores the size at
     * the same index. Example: twenty-two ids give twenty-two counts in that order.
     */
    private Object[] countAssetsPerTag(long... tags) {
        Object[] counts = new Object[tags.length];
        for (int i = 0; i < tags.length; i++) {
            Long tag = tags[i];
            counts[i] = tagRepository.getAssetIdsWithTag(tag).size();
        }
        return counts;
    }

    /**
     * Reporting comes before disposal, so the report goes out even though the subscription ends
     * here; later tag changes are not seen.
     */
    private void onTagsChanged(Collection tags) {
        reportCategoryTags();

        if (tagSubscription != null && !tagSubscription.isDisposed()) {
            tagSubscription.dispose();
            tagSubscription = null;
        }
    }

    private void subscribeTags() {
        // A quiet period of sixty seconds is needed before a value passes. After two retries,
        // errors go to an empty handler and the stream stops silently.
        tagSubscription = tagRepository.getTagsObservable().debounce(60, TimeUnit.SECONDS)
                .retry(2)
                .subscribe(this::onTagsChanged, e -> {
                });
    }


    private void reportCategoryTags() {
        // asset count for each reported category tag id
        EventMonitor.cvEvent("categoryTags", countAssetsPerTag(
                6,
                25,
                7,
                31,
                19,
                12,
                13,
                28,
                5,
                9,
                24,
                27,
                22,
                20,
                71,
                21,
                30,
                26,
                23,
                11,
                29,
                33
        ));
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // The reporter is set before the tag subscription so that the later categoryTags event
        // goes through it.
        EventMonitor.setReporter(SdkMonitorReporter.getInstance());
        assetRepository.observeEntryCount();
        prefs.restart();
        subscribeTags();
    }


}
