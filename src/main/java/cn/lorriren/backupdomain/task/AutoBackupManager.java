/*
 * Runs automatic backup of local assets while the auto-backup setting is on. setupAutoBackup
 * subscribes to the setting, a ConfigStore count and library changes. The setting starts or stops
 * a stream that combines a timer, the entry count, whiteListSubject and the DozeSignal state, and
 * each true state runs doAutoBackup. A run builds a query, collects the local ids needing backup,
 * drops main-task assets missing from that set and enqueues the ids. Setup handlers and each run
 * execute on the one-thread scheduler made in the constructor.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.domain.core.entity.AssetEntry;
import cn.lorriren.domain.core.entity.AssetQuery;
import cn.lorriren.domain.core.entity.Change;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.NamedThreadFactory;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 负责配置相册到 云空间
 */

@SuppressWarnings("all")
public class AutoBackupManager {

  private final SpaceContext settings;
  private final BackupSettings backupSetting;
  private final BackupTaskManager backupRepo;
  private final BackupMgr backupTaskManager;
  private final AssetQueryMgr assetEntryRepo;
  private final AssetEntryManager assetRepo;
  private final DozeSignal whiteListRepo;
  private final ConfigStore changeRepo;
  private final ChangeStore libraryRepo;
  /**
   * Set by onSettingChanged before it starts or stops the stream; each doAutoBackup run checks it
   * first and does nothing when it is false.
   */
  private volatile boolean autoBackupEnabled;

  //白名单数量或图库变化时发送信号，触发自动备份检查
  private BehaviorSubject<String> whiteListSubject = BehaviorSubject.createDefault("");
  /**
   * Backed by one fixed thread, so setting handlers and backup runs happen one at a time, in queue
   * order.
   */
  private Scheduler scheduler;
  private Disposable backupSubscription;
  /**
   * When non-null, this value from setQuery replaces the default whitelist query for every later
   * run.
   */
  private AssetQuery queryOverride;

  public AutoBackupManager(SpaceContext settings, BackupSettings backupSetting,
                           BackupTaskManager backupRepo, BackupMgr backupTaskManager,
                           AssetQueryMgr assetEntryRepo, AssetEntryManager assetRepo,
                           DozeSignal whiteListRepo,
                           ConfigStore changeRepo, ChangeStore libraryRepo) {
    this.settings = settings;
    this.backupSetting = backupSetting;
    this.backupRepo = backupRepo;
    this.backupTaskManager = backupTaskManager;
    this.assetEntryRepo = assetEntryRepo;
    this.assetRepo = assetRepo;
    this.changeRepo = changeRepo;
    this.libraryRepo = libraryRepo;
    this.whiteListRepo = whiteListRepo;

    initScheduler();
  }

  /**
   * combineLatest emits nothing until all four sources have emitted once, so the first run waits
   * for the first timer tick, an entry count and a DozeSignal state. After that, any source
   * re-emits the latest state, and only true reaches triggerBackup. A count must stay unchanged
   * for two seconds before it counts, and state changes pass at most once per second.
   */
  private void startAutoBackup() {
    AppLog.debug("tmp", "scheduleAutoBackup");

    // 2秒后首次触发，之后每10小时触发一次
    backupSubscription = Observable.combineLatest(
        Observable.interval(2, 60 * 60 * 10, TimeUnit.SECONDS, IoScheduler.getScheduler()),
        assetRepo.observeEntryCount().toObservable()
            .distinctUntilChanged()
            .debounce(2, TimeUnit.SECONDS),
        whiteListSubject,
        whiteListRepo.getState()
            .throttleLatest(1, TimeUnit.SECONDS, IoScheduler.getScheduler()),
        (tick, count, signal, state) -> state)
        .filter(aBoolean -> aBoolean)
        .doOnNext(this::triggerBackup)
        .subscribeOn(scheduler)
        .subscribe();
  }

  /**
   * Reads the override once into a local so a concurrent setQuery cannot change it between the
   * check and the return.
   */
  private AssetQuery getAutoBackupQuery() {
    AssetQuery query = queryOverride;
    if (query != null) {
      return query;
    }

    return AssetQuery.create(settings)
        .filterBackupPathWhiteList() // 相册白名单
        .hasCloud(false);
  }

  /**
   * Disposes the periodic stream if one was started, then has BackupMgr cancel its pending items.
   */
  private void stopAutoBackup() {
    AppLog.debug("tmp", "cancelAutoBackup");

    Disposable subscription = backupSubscription;
    if (subscription != null) {
      subscription.dispose();
    }
    backupTaskManager.cancelPendingItems();
  }

  /**
   * A null query falls back to AssetQuery.create(settings); filterNeedAutoBackup is called on that
   * query object and its result is ignored. Ids go into a HashSet, so entries with local ids a, a
   * and b yield {a, b}.
   */
  private Set<String> collectLocalIds(AssetQuery requestedQuery) {
    AssetQuery query = requestedQuery;
    if (query == null) {
      query = AssetQuery.create(settings);
    }
    query.filterNeedAutoBackup();

    List<AssetEntry> assetEntries = assetEntryRepo.queryOnce(query);
    Set<String> ret = new HashSet<>();
    AppLog.verbose("tmp", "assetEntries.size = " + assetEntries.size());
    for (int i = 0; i < assetEntries.size(); i++) {
      ret.add(assetEntries.get(i).asset.getLocalId());
    }
    AppLog.verbose("tmp", "ret.size = " + ret.size());
    return ret;
  }

  private void initScheduler() {
    scheduler = Schedulers.from(
        Executors.newFixedThreadPool(1, new NamedThreadFactory("AutoBackupMgr", false))
    );
  }

  private boolean isAutoBackupEnabled(String hint) {
    return autoBackupEnabled;
  }

  private AssetQuery buildQuery(String hint) {
    return getAutoBackupQuery();
  }

  /**
   * Removes main-task assets whose ids are not in localIds: remainAssets {a, b, c} and localIds
   * {b, d} intersect to {b}, so {a, c} are removed. With no main task, nothing is removed.
   * doAutoBackup calls this before its empty check, so an empty localIds removes every remaining
   * asset.
   */
  private void removeStaleItems(Set<String> localIds) {
    BackupTask mainTask = backupRepo.findMainTask();
    Set<String> needRemoveItem = new HashSet<>();
    if (mainTask != null) {
      needRemoveItem.addAll(mainTask.remainAssets);
      Set<String> localMediaInTask = new HashSet<>(mainTask.remainAssets);
      localMediaInTask.retainAll(localIds);
      needRemoveItem.removeAll(localMediaInTask);
    }
    AppLog.debug("AutoBackupMgr", "need remove Item.size = " + needRemoveItem.size());
    if (needRemoveItem.size() > 0) {
      backupRepo.removeAssets(new ArrayList<>(needRemoveItem));
    }
  }

  private void requestBackup(Set<String> localIds) {
    AppLog.debug("tmp", "doAutoBackup requestMedias:" + localIds);
    backupRepo.enqueueAssets(1, new ArrayList<>(localIds));
  }

  private void triggerBackup(Boolean aBoolean) {
    doAutoBackup();
  }

  /**
   * Stores the flag before starting or stopping, so runs from the restarted stream read the new
   * value.
   */
  private void onSettingChanged(Boolean autoBackupEnabled) {
    AppLog.debug("AutoBackupMgr", "backupSetting.autoBackupEnable() = " + autoBackupEnabled);
    this.autoBackupEnabled = autoBackupEnabled;
    if (autoBackupEnabled) {
      startAutoBackup();
    } else {
      stopAutoBackup();
    }
  }

  /**
   * The new value makes combineLatest re-emit the latest DozeSignal state, so a true state starts
   * another pass; the size is only logged.
   */
  private void onWhiteListSizeChanged(Integer size) {
    AppLog.verbose("AutoBackupMgr", "autoBackupWhiteList.size = " + size);
    whiteListSubject.onNext("");
  }

  private void onLibraryChanged(Change change) {
    whiteListSubject.onNext("");
  }

  public void setQuery(AssetQuery query) {
    queryOverride = query;
  }

  /**
   * Each call adds three more subscriptions, and none is kept for disposal; observeOn moves every
   * handler onto the scheduler thread.
   */
  public void setupAutoBackup() {
    // TODO_REFACTOR: 需要一个订阅终止条件
    //setup change trigger

    AppLog.debug("AutoBackupMgr", "setupAutoBackup()");

    backupSetting.observeAutoBackupEnabled()
        .observeOn(scheduler)
        .doOnNext(this::onSettingChanged)
        .subscribe();

    changeRepo.observeAutoBackupCount()
        .observeOn(scheduler)
        .doOnNext(this::onWhiteListSizeChanged)
        .subscribe();
    libraryRepo.observeChanges()
        .observeOn(scheduler)
        .doOnNext(this::onLibraryChanged)
        .subscribe();
  }

  /**
   * The placeholder item only drives the chain, and the hint-taking methods ignore it. A false
   * flag or an empty id set ends the chain early. onErrorReturnItem(false) turns an exception in
   * any step into a false item. subscribeOn runs the whole pass on the scheduler thread, and the
   * boolean result is discarded.
   */
  Disposable doAutoBackup() {
    AppLog.debug("tmp", "trigger doAutoBackup");
    return Observable.just("test")
        .filter(this::isAutoBackupEnabled)
        .map(this::buildQuery)
        .map(this::collectLocalIds)
        .doOnNext(localIds -> AppLog.debug("tmp", "doAutoBackup requestMedias:" + localIds.size()))
        .doOnNext(this::removeStaleItems)
        .filter(localIds -> !localIds.isEmpty())
        .doOnNext(this::requestBackup)
        .map(__ -> true)
        .onErrorReturnItem(false)
        .takeLast(1)
        .subscribeOn(scheduler)
        .subscribe();
  }
}
