/*
 * Backs the home screen: it exposes LiveData for two video feeds, an audio play list, two entrance
 * image URLs and a device authorization result, and fills them from a local cache, a key-value
 * store and network calls. Each feed load reads its cache first and posts it, then goes to the
 * network when the cache is empty, unreadable or older than an interval read from the store.
 * Network results are saved back to the cache with a fresh timestamp. checkCacheIfExpired repeats
 * that expiry test at most once every two minutes per feed. Device activation chains into
 * authorization verification, and updateAppLaunch reports a launch event once per calendar day.
 */
package com.bytedance.auto.lite.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.cube.launch.monitor.AppMonitorInit;
import com.bytedance.cube.launch.DeviceUtils;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.cube.launch.location.LocationSDK;
import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.base.provider.Preference;
import com.bytedance.auto.lite.base.settings.IKeyValueStore;
import com.bytedance.auto.lite.base.settings.SettingsManager;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.base.Authorization;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.cinema.display.CinemaEntranceInfo;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.CinemaListData;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.Element;
import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.TextElement;
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.network.request.NetError;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.request.RequestManager;
import com.bytedance.auto.lite.network.util.RetryWhenUtil;
import com.bytedance.auto.lite.player.AudioLoader;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.common.utility.Lists;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// 首页数据加载
public class MainViewModel extends BaseViewModel {
    public static final String CATEGORY_VIDEO = "video";
    private static final String PARAM_KEY_MODEL = "model";
    public static final String TEMPLATE_TYPE_HOME_PAGE = "home_page";
    private final String TAG = "MainViewModel";
    /**
     * Created lazily by getContentLiveData; the cache and network loaders write to this field
     * directly, so that getter must have run before they deliver data.
     */
    public MutableLiveData<List<Content>> contentLiveData;
    /**
     * Created lazily by getDouyinLiveData; the feed loaders post straight to this field, so the
     * getter has to be called before any load completes.
     */
    public MutableLiveData<List<DouYinItem>> douyinLiveData;
    public final MutableLiveData<String> mCinemaLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> mMotorLiveData = new MutableLiveData<>();

    public  final  MutableLiveData<Authorization> mAuthorizationLiveData = new MutableLiveData<>();

    /**
     * Created lazily by getAudioLiveData; loadAudioList's callback writes to this field directly,
     * so the getter must be called first.
     */
    public MutableLiveData<List<Audio>> mAudioPlayList;
    private final IKeyValueStore mKVStore;
    private final AudioLoader mAudioLoader = new AudioLoader();

    /**
     * In-memory throttle marks for checkCacheIfExpired, one per feed; seeding them with the
     * construction time means checks in the first two minutes do nothing.
     */
    private long mShortVideoTime, mDouYinTime;

    public MainViewModel() {
        // Both marks start at now, so the first real expiry check happens only after two minutes
        // of this instance's life.
        mShortVideoTime = mDouYinTime = System.currentTimeMillis();
        mKVStore = SettingsManager.INSTANCE.getKeyValueStore();
    }

    public LiveData<Authorization> getAuthorizationLiveData(){
        return mAuthorizationLiveData;
    }
    /**
     * 请求异常时，支持重试次数
     */
    private final int RETRY_COUNT_MAX = 30;
    /**
     * 请求异常时，重试间隔
     */
    private final long DELAY_SECOND = 10L;


    public MutableLiveData<List<DouYinItem>> getDouyinLiveData() {
        if (douyinLiveData == null) {
            douyinLiveData = new MutableLiveData<>();
        }
        return douyinLiveData;
    }

    public MutableLiveData<List<Content>> getContentLiveData() {
        if (contentLiveData == null) {
            contentLiveData = new MutableLiveData<>();
        }
        return contentLiveData;
    }

    public MutableLiveData<List<Audio>> getAudioLiveData() {
        if (mAudioPlayList == null) {
            mAudioPlayList = new MutableLiveData<>();
        }
        return mAudioPlayList;
    }

    public void loadAudioList(String colorType) {
        loadAudioList(colorType, true);
    }

    public void loadAudioList(String colorType, boolean isFirstLaunch) {
        // Re-registers the callback on every call, replacing any earlier one, so results always
        // land in the current mAudioPlayList.
        mAudioLoader.setAudioCallBack(data -> mAudioPlayList.setValue(data));
        // A first launch reads the saved play list; later calls ask the loader to load it afresh.
        // Both use the "_home" suffix.
        if (isFirstLaunch) {
            mAudioLoader.loadPlayListFromCache(colorType, "_home");
        } else {
            mAudioLoader.loadPlayList(colorType, "_home");
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the audio loader when the ViewModel is discarded, after the base class has
        // cleared its own state.
        if (mAudioLoader != null) {
            mAudioLoader.release();
        }
    }

    /**
     * 检查哪些数据需要更新
     */
    public void checkCacheIfExpired() {
        long current = System.currentTimeMillis();
        // The in-memory mark limits this check to once per two minutes, without touching the store
        // on the main thread.
        if (current - mShortVideoTime > 2 * 60 * 1000) {
            mShortVideoTime = current;
            asyncTask(() -> {
                // Runs on an io thread via asyncTask, since it reads the key-value store.
                long startTime = mKVStore.getValueWithDefault("short_video_update_time", 0L);
                int interval = mKVStore.getValueWithDefault("home_cache_expired_time", 10);
                // The stored interval is in minutes: the default 10 becomes 600,000 ms.
                long _interval = interval * 60L * 1000L;
                long _current = System.currentTimeMillis();
                if (_current - startTime > _interval) {
                    // Marks the feed as checked, placed two minutes short of expiry instead of at
                    // now. With interval 10 min and now T, the stored value is T-8 min, so at T+2
                    // min the elapsed time is exactly 10 min and expires a moment later. A
                    // successful load overwrites it with the real time, so this only governs how
                    // soon a failed refresh is tried again.
                    mKVStore.storeValue("short_video_update_time", _current - _interval + 2 * 60 * 1000L);
                    //  刷新短视频内容
                    loadShortVideoContent(CATEGORY_VIDEO);
                }
            });
        }

        if (current - mDouYinTime > 2 * 60 * 1000) {
            mDouYinTime = current;
            asyncTask(() -> {
                long startTime = mKVStore.getValueWithDefault("douyin_update_time", 0L);
                int interval = mKVStore.getValueWithDefault("douyin_cache_expired_time", 4);
                // This interval is in hours: the default 4 becomes 14,400,000 ms.
                long _interval = interval * 60L * 60 * 1000L;
                long _current = System.currentTimeMillis();
                if (_current - startTime > _interval) {
                    // Same back-off as the short-video branch: the mark sits two minutes before
                    // expiry until loadDouYinContent stores a real success time.
                    mKVStore.storeValue("douyin_update_time", _current - _interval + 2 * 60 * 1000L);
                    // 刷新抖音内容
                    loadDouYinContent();
                }
            });
        }
    }

    /**
     * Runs the action on the io scheduler and registers the subscription for disposal; subscribe()
     * has no error consumer, so an exception from the action goes to RxJava's global error
     * handler.
     */
    private void asyncTask(Action action) {
        addDisposable(Completable.fromAction(action).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe());
    }

    private Map<String, Object> getNecessaryParam() {
        Map<String, Object> map = new HashMap<>();
        // The vehicle model is added first, then the shared parameters, and the map returned by
        // addStoneParams is what gets sent.
        map.put(PARAM_KEY_MODEL, DeviceUtils.getVehicleType());
        return ApiUtils.addStoneParams(map);
    }

    public void loadDouYinContentFromCache() {
        // The cache read runs on an io thread, so the callbacks below must use postValue rather
        // than setValue.
        addDisposable(CacheUtils.getCachedContentList("douyin", "recommend", DouYinItem.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(data -> {
                    // An empty cache goes straight to the network without posting anything.
                    if (Lists.isEmpty(data.contents)) {
                        loadDouYinContent();
                    } else {
                        // Cached items are shown at once; the expiry check below may then trigger
                        // a network refresh that replaces them.
                        douyinLiveData.postValue(data.contents);
                        // cache 过期判断
                        long startTime = mKVStore.getValueWithDefault("douyin_update_time", 0L);
                        int interval = mKVStore.getValueWithDefault("douyin_cache_expired_time", 4);
                        long _interval = interval * 60L * 60 * 1000L;
                        long _current = System.currentTimeMillis();
                        if (_current - startTime > _interval) {
                            // cache 过期，需要刷新
                            loadDouYinContent();
                        }
                    }
                }, err -> loadDouYinContent()));
    }
    public void loadShortVideoContentFromCache(String category) {
        // Mirrors loadDouYinContentFromCache for the short-video feed, with a minute-based
        // interval instead of hours.
        addDisposable(CacheUtils.getCachedContentList("video", category, Content.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(data -> {
                    // Empty cache for this category: fetch from the network instead of posting.
                    if (Lists.isEmpty(data.contents)) {
                        loadShortVideoContent(category);
                    } else {
                        contentLiveData.postValue(data.contents);
                        // cache 过期判断
                        int interval = mKVStore.getValueWithDefault("home_cache_expired_time", 10);
                        long startTime = mKVStore.getValueWithDefault("short_video_update_time", 0L);
                        long _interval = interval * 60L * 1000L;
                        long _current = System.currentTimeMillis();
                        if (_current - startTime > _interval) {
                            // cache 过期，需要刷新
                            loadShortVideoContent(category);
                        }
                    }
                }, err -> loadShortVideoContent(category)));
    }

    /**
     * 抖音更新
     */
    private void loadDouYinContent() {
        Map<String, Object> params = new HashMap<>();
        // The result of addStoneParams is ignored here, so the shared parameters must be added to
        // params in place for them to be sent.
        ApiUtils.addStoneParams(params);
        // On error the request is resubscribed via RetryWhenUtil with the RETRY_COUNT_MAX and
        // DELAY_SECOND settings before the error reaches the subscriber.
        addDisposable(ApiServer.getInstance().getServer().getDouYinLists(params)
                .retryWhen(new RetryWhenUtil(RETRY_COUNT_MAX, DELAY_SECOND))
                .map(item -> item.feeds)
                .doOnNext(data -> {
                    // Runs before observeOn, so the timestamp and cache write happen on the io
                    // thread, and they happen even when the returned list is empty.
                    mKVStore.storeValue("douyin_update_time", System.currentTimeMillis());
                    CacheUtils.saveContentList("douyin", "recommend", data);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty or null response leaves the current list on screen; only non-empty
                    // lists replace it.
                    if (Lists.notEmpty(data)) {
                        douyinLiveData.setValue(data);
                    }
                }, err -> {

                }));
    }

    /**
     * 西瓜视频更新
     */
    private void loadShortVideoContent(String category) {
        // requestTokenWrapped receives a function that turns its value o into the content-list
        // request parameters for this category.
        addDisposable(RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(),
                o -> ApiServer.getInstance().getServer().getContentList(ApiUtils.getXiGuaContentListParams(category, o)))
                .retryWhen(new RetryWhenUtil(RETRY_COUNT_MAX, DELAY_SECOND))
                .map(BaseResponse::getData)
                .doOnNext(data -> {
                    // Stores the success time before switching to the main thread, resetting the
                    // expiry used by checkCacheIfExpired and the cache loader.
                    mKVStore.storeValue("short_video_update_time", System.currentTimeMillis());
                    CacheUtils.saveContentList("video", category, data);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Keeps the current items when the network returns nothing.
                    if (Lists.notEmpty(data)) {
                        contentLiveData.setValue(data);
                    }
                }, err -> {

                }));
    }

    public void initApm() {
        // Waits three seconds on the io scheduler before starting monitoring, keeping that work
        // off the startup path.
        addDisposable(Observable.timer(3L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                .subscribe(time -> {
                    // 启动性能监控
                    new AppMonitorInit().startApm();
                }, throwable -> {
                    LogUtils.e(TAG, "init apm error");
                }));
    }


    public void getCinemaEntrance() {
        asyncTask(() -> {
            // Stored URLs are posted first so the entrances appear before any network refresh; an
            // empty string means none is saved yet.
            String imgUrl = mKVStore.getValueWithDefault("cinema_entry_page", "");
            String motorUrl = mKVStore.getValueWithDefault("motor_entry_page", "");
            if (!TextUtils.isEmpty(imgUrl)) {
                this.mCinemaLiveData.postValue(imgUrl);
            }
            if (!TextUtils.isEmpty(motorUrl)) {
                this.mMotorLiveData.postValue(motorUrl);
            }

            // 是否需要更新
            long startTime = mKVStore.getValueWithDefault("cinema_entry_page_update_time", 0L);
            long current = System.currentTimeMillis();
            // Entrance images are refetched at most once a day: 24 * 60 * 60 * 1000 = 86,400,000
            // ms.
            if (current - startTime > 24 * 60 * 60 * 1000) {
                // The mark is placed 5 minutes short of a full day, so any call more than 5
                // minutes later fetches again; this method never writes a success time.
                mKVStore.storeValue("cinema_entry_page_update_time", current - 24 * 60 * 60 * 1000 + 5 * 60 * 1000);
                // Subscribed from the io thread of asyncTask; results are delivered with postValue
                // because no observeOn is applied.
                addDisposable(ApiServer.getInstance().getServer().home(getNecessaryParam())
                        .retryWhen(new RetryWhenUtil(RETRY_COUNT_MAX, DELAY_SECOND))
                        .map(r -> r.data)
                        .map(this::parseHome)
                        .flatMap(Observable::fromIterable)
                        .subscribe(info -> {
                            // Only these two names are used; each posts its URL and saves it so
                            // the next launch can show it without the network.
                            if ("long_video_img".equals(info.mName)) {
                                mCinemaLiveData.postValue(info.mImgUrl);
                                mKVStore.storeValue("cinema_entry_page", info.mImgUrl);
                            } else if ("dongche_img".equals(info.mName)) {
                                mMotorLiveData.postValue(info.mImgUrl);
                                mKVStore.storeValue("motor_entry_page", info.mImgUrl);
                            }
                        }, NetError::e));
            }
        });
    }

    /**
     * Only the first template of the list is examined, and only when its template type is
     * TEMPLATE_TYPE_HOME_PAGE. Each TextElement with a non-empty key and non-empty
     * elementInfo.value becomes one entry; other element types are skipped. Null data, a null or
     * empty list, or a null first template return an empty list.
     */
    public List<CinemaEntranceInfo> parseHome(CinemaListData data) {
        List<CinemaEntranceInfo> elementList = new ArrayList<>();
        if (data != null && data.list != null && data.list.size() > 0) {
            CinemaListData.Template element = data.list.get(0);
            if (element == null) {
                return elementList;
            }
            if (TextUtils.equals(element.template, TEMPLATE_TYPE_HOME_PAGE)) {
                List<Element> dataList = element.data;
                for (Element item : dataList) {
                    if (item instanceof TextElement) {
                        TextElement textElement = (TextElement) item;
                        if (textElement.elementInfo != null && !TextUtils.isEmpty(textElement.elementInfo.value) && !TextUtils.isEmpty(textElement.elementKey)) {
                            elementList.add(new CinemaEntranceInfo(textElement.elementKey, textElement.elementInfo.value));
                        }
                    }
                }
            }
        }
        return elementList;
    }

    public LiveData<String> getCinemaLiveData() {
        return this.mCinemaLiveData;
    }

    public LiveData<String> getMotorLiveData() {
        return this.mMotorLiveData;
    }

    public void verifyDeviceAuthorization() {
        // Without a device id no request is made.
        String uuid = DeviceUtils.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("vehicle_type", DeviceUtils.getVehicleType());
        params.put("uuid", DeviceUtils.getUuid());
        // Here the shared parameters go into the query map, unlike activateDevice, which puts them
        // in its headers.
        ApiUtils.addStoneParams(params);
        ApiServer.getInstance().getServer()
                .getDeviceAuthorization(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse2<Authorization>>() {
                    @Override
                    protected void onAddDisposable(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "getDeviceAuthorization onFailed, " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(BaseResponse2<Authorization> data) {
                        // Only a successful response updates state: network info is saved whenever
                        // data is present, the verification time is always stored, and the
                        // LiveData is set only when an alert should be shown.
                        if (data.isSuccess()) {
                            Authorization info = data.data;
                            if(info!=null){
                                Preference.Companion.updateNetFreeInfo(info.isSpecialCDN,info.freeDataDomain);
                            }
                            mKVStore.storeValue("verify_device", System.currentTimeMillis());
                            if(info!=null && info.isShowAlert){
                                mAuthorizationLiveData.setValue(data.data);
                            }

                        }
                    }
                });
    }

    public void activateDevice() {
        String uuid = DeviceUtils.getUuid();
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        // The device fields go in params while the shared parameters go in headers.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();

        params.put("vehicle_type", DeviceUtils.getVehicleType());
        params.put("uuid", DeviceUtils.getUuid());
        params.put("channel", AndroidUtils.getChannel());

        ApiUtils.addStoneParams(headers);

        ApiServer.getInstance().getServer()
                .activateDevice(params, headers)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new NetObserver<BaseResponse2<Object>>() {

                    @Override
                    protected void onAddDisposable(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    protected void onFailed(Throwable e) {
                        LogUtils.e(TAG, "activateDevice onFailed, " + e.getMessage());
                    }

                    @Override
                    protected void onSuccess(BaseResponse2<Object> data) {
                        // Activation is recorded only on success, but verification runs after any
                        // response that reaches onSuccess.
                        if (data.isSuccess()) {
                            mKVStore.storeValue("activate_device", true);
                        }
                        verifyDeviceAuthorization();
                    }
                });
    }


    public void updateAppLaunch(){
        Calendar calendar = Calendar.getInstance();

        // Builds a year-month-day key without zero padding; Calendar.MONTH counts from 0, hence
        // the + 1.
        String dateInfo = calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH);


        // Hour of day, 0 to 23, reported as the launch time.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        String dayActivate = SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault("day_activate","");

        // The stored key equals today's only after a report today, so the event is sent once per
        // calendar day; the empty default makes the first launch always report.
        if(!dateInfo.equals(dayActivate)){
            EventReporter.report("event_launch_day", 4, kvMap -> {
                kvMap.put("launch_time", hour);
                kvMap.put("login", AccountManager.instance().isLogin() ? "1" : "0");
                kvMap.put("device", DeviceUtils.getVehicleType());
                kvMap.put("location", LocationSDK.getCity());
            });
            // Saved after the report call so that later launches today skip it.
            SettingsManager.INSTANCE.getKeyValueStore().storeValue("day_activate",dateInfo);
        }

    }
}
