/*
 * Builds the home screen from one of three layouts picked by the channel checks in AndroidUtils,
 * then feeds an audio list, two endless image carousels and the cinema and car tiles from
 * MainViewModel LiveData. getLayoutId, getOnInflateListener and initFindView must take the same
 * branch, because each find method reads only the binding that the inflate listener filled.
 * initView wires views, adapters and observers, shows the privacy agreement until it has been
 * accepted, and starts device checks that run at most once per two-hour window. Taps on list items
 * are passed to the shared audio bar view model, and account events from EventBus refresh the user
 * avatar and name.
 */
package com.bytedance.auto.lite.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.adapter.AudioAdapter;
import com.bytedance.auto.lite.adapter.ViewPagerAdapter;
import com.bytedance.auto.lite.audiobar.AudioBar;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.eventbus.AccountEvent;
import com.bytedance.auto.lite.base.eventbus.EventBusObserver;
import com.bytedance.auto.lite.base.provider.Preference;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;
import com.bytedance.auto.lite.base.ui.widget.dialog.AgreeDialog;
import com.bytedance.auto.lite.base.ui.widget.dialog.AuthorizationDialog;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.databinding.AudioCardviewBinding;
import com.bytedance.auto.lite.databinding.DouyinCardviewBinding;
import com.bytedance.auto.lite.databinding.IncludeHomeViewBinding;
import com.bytedance.auto.lite.databinding.IncludeUserC211Binding;
import com.bytedance.auto.lite.databinding.IncludeUserCd569Binding;
import com.bytedance.auto.lite.databinding.MainActivityChanganC211Binding;
import com.bytedance.auto.lite.databinding.MainActivityChanganCd569Binding;
import com.bytedance.auto.lite.databinding.MainActivityGuangqiBinding;
import com.bytedance.auto.lite.databinding.ShortvideoCardviewBinding;
import com.bytedance.auto.lite.dataentity.base.Authorization;
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.network.request.TokenLoader;
import com.bytedance.auto.lite.network.util.NetUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.cube.launch.app.UserPrivacyService;
import com.bytedance.cube.launch.monitor.AppMonitorInit;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.auto.lite.player.utils.VideoUtils;
import com.bytedance.auto.lite.viewmodel.MainViewModel;
import com.bytedance.common.utility.Lists;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ss.android.common.applog.TeaAgent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AudioBarActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    // 图片播放初始点，为5000，方便图片中间切换
    private static final int INFINITE_LIST_INIT_POSITION = 5000;

    /**
     * Category tag for items that came from this home list; comparing the current play item
     * against it decides whether the player's list and this adapter hold the same items.
     */
    private final String HOME_AUDIO_CATEGORY = "audio_station_home";

    // 两次设备检查之间的最小间隔（毫秒）
    private final long DEVICE_CHECK = 7200 * 1000;

    private MainViewModel mMainViewModel;
    /**
     * Category requested from MainViewModel when the home audio list is loaded or paged.
     */
    private final String mCategory = "audio_station";

    /**
     * Shows the home audio list; its audio position is the highlighted row, and -1 means no row is
     * highlighted.
     */
    private AudioAdapter mAudioAdapter;
    private AudioBar mAudioBar;

    // FOR c211
    private MainActivityChanganC211Binding mBindingAllWinner;

    /**
     * Fields in this group are filled by whichever find method runs, so each is bound from the
     * layout picked for the current channel.
     */
    private ViewPager2 mShortVideoViewPager;
    private ViewPagerAdapter<Content> mShortVideoAdapter;

    private RecyclerView mAudioRecycler;
    private SmartRefreshLayout mSmartRefreshLayout;

    private CardView mUserCardView;
    private ImageView mUserImg;
    private ImageView mIvCinemaEntrance;
    private ImageView mXiGuaBannerImg;
    private TextView mMoreAudio;
    private ImageView mDouYinBannerImg;
    private ImageView mXiGuaLogo;
    private ImageView mImgAudioLogo;

    // FOR cd569
    private MainActivityChanganCd569Binding mBindingAlps;
    /**
     * Both carousel adapters are indexed with pages near INFINITE_LIST_INIT_POSITION, and click
     * handlers fold a page back into the list with position % size.
     */
    private ViewPagerAdapter<DouYinItem> mDouYinVideoAdapter;
    private ViewPager2 mDouYinViewPager;
    private ImageView mImgCarBg;

    // FOR gq
    private MainActivityGuangqiBinding mBindingGac;

    /**
     * mUserBack and mLoginGoToImg are set only by findViewGq, and the home search views only by
     * findViewAllWinner, so any use of them must sit behind the matching channel check.
     */
    private TextView mUserName;
    private View mUserBack;
    private ImageView mAudioImg;
    private ImageView mLoginGoToImg;


    private TitleImageView mHomeSearch;
    private PressTextView mHomeBackTv;
    private PressTextView mHomeSearchTv;

    /**
     * The GQ channel check comes first, so a GQ build gets the guangqi layout whatever isC211
     * returns; any other non-C211 build falls through to the cd569 layout.
     */
    @Override
    protected int getLayoutId() {
        if (AndroidUtils.isGQChannel()) {
            return R.layout.main_activity_guangqi;
        }

        if (AndroidUtils.isC211()) {
            return R.layout.main_activity_changan_c211;
        }

        return R.layout.main_activity_changan_cd569;
    }


    /**
     * Stores the binding for the inflated layout; the branch order matches getLayoutId so the
     * binding type fits the views that were inflated.
     */
    @Override
    protected ViewStub.OnInflateListener getOnInflateListener() {
        return (stub, inflated) -> {
            if (AndroidUtils.isGQChannel()) {
                mBindingGac = MainActivityGuangqiBinding.bind(inflated);
            } else if (AndroidUtils.isC211()) {
                mBindingAllWinner = MainActivityChanganC211Binding.bind(inflated);
            } else {
                mBindingAlps = MainActivityChanganCd569Binding.bind(inflated);
            }
        };
    }

    /**
     * Binds views first because the adapters, listeners and observers below all use the fields
     * that initFindView sets.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtils.i(TAG, "version: 1.5.8, releaseTime: 20210120-192541, type: release");
        // Scoping the view model to this activity keeps the same instance, with its LiveData,
        // across configuration changes.
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        initFindView();

        // Fixed size and no item animator let notifyDataSetChanged redraw rows without animation
        // when the highlighted row changes.
        mAudioRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAudioRecycler.setHasFixedSize(true);
        mAudioRecycler.setItemAnimator(null);

        mAudioAdapter = new AudioAdapter();
        // The observer ties the adapter's EventBus registration to this activity's lifecycle.
        getLifecycle().addObserver(new EventBusObserver(mAudioAdapter));
        mAudioRecycler.setAdapter(mAudioAdapter);

        mShortVideoAdapter = new ViewPagerAdapter<>();
        mShortVideoViewPager.setOffscreenPageLimit(1);
        mShortVideoViewPager.setAdapter(mShortVideoAdapter);

        mDouYinVideoAdapter = new ViewPagerAdapter<>();
        mDouYinViewPager.setAdapter(mDouYinVideoAdapter);
        mDouYinViewPager.setOffscreenPageLimit(1);

        setListener();
        observeAudioList();
        observeShortVideoContent();
        observeCinemaData();
        observeDouYinData();

        loadUser();

        EventBus.getDefault().register(this);

        // Reads the agreement flag on an io thread; the filter drops the value 1, so the dialog is
        // shown on the main thread only while the stored flag is anything other than 1, including
        // the default 0.
        addDisposable(Single.<Integer>create(emitter -> {
            int userAgree = keyValueStore.getValueWithDefault("user_agree", 0);
            emitter.onSuccess(userAgree);
        }).subscribeOn(Schedulers.io())
                .filter(userAgree -> userAgree != 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userAgree -> {
                    // 展示用户协议
                    checkShowUserAuthorizedDialog();
                }));

        // Runs the time-gated device checks; initAfterConfirmed clears the timestamp and calls
        // this again once the user has agreed.
        verifyDevice();

        mMainViewModel.initApm();
    }

    /**
     * Binds the cd569 layout; this variant hides the base back button, sets the audio bar to mode
     * 3, and shows the capture tile only on the "test" channel.
     */
    private void findViewAlps() {

        ShortvideoCardviewBinding shortvideoCardview = mBindingAlps.shortvideoCardview;
        mShortVideoViewPager = shortvideoCardview.watermelonImg;

        DouyinCardviewBinding douyinCardview2 = mBindingAlps.douyinCardview2;
        mDouYinViewPager = douyinCardview2.douyinViewpager;

        IncludeUserCd569Binding includeUser = mBindingAlps.includeUser;
        mUserImg = includeUser.userImg;

        AudioCardviewBinding audioCardview = mBindingAlps.audioCardview;
        mAudioRecycler = audioCardview.mainAudioRecycler;
        mSmartRefreshLayout = audioCardview.audioListLayout;

        mIvCinemaEntrance = mBindingAlps.cinemaCardview.ivCinemaEntrance;
        mXiGuaBannerImg = shortvideoCardview.bannerImg;
        mMoreAudio = audioCardview.tvAudioMore;
        mDouYinBannerImg = douyinCardview2.bannerDouyinImg;
        mXiGuaLogo = shortvideoCardview.largeXiguaIcon;
        mImgAudioLogo = audioCardview.largeToutiaoIcon;
        mImgCarBg = mBindingAlps.carCardview.imgCarIcon;
        mUserName = includeUser.tvUserName;

        mAudioImg = audioCardview.audioImage;

        mAudioBar = mBindingAlps.audioLayoutBg;
        mAudioBar.setMode(3);
        replaceAudioBar(mAudioBar);

        // The base back button is looked up by id because it belongs to the base layout, not to
        // this binding.
        TitleImageView backButton = findViewById(R.id.base_back_button);
        backButton.setVisibility(View.GONE);

        if ("test".equals(AndroidUtils.getChannel())) {
            mBindingAlps.includeTakePhoto.takePhotoCardview.setVisibility(View.VISIBLE);
            mBindingAlps.includeTakePhoto.takePhotoCardview.setOnClickListener(v ->
                    startActivity("byted://link/capture"));
        }
    }

    /**
     * Binds the GQ layout; only this variant sets mUserBack and mLoginGoToImg, and it leaves the
     * audio bar mode unchanged.
     */
    private void findViewGq() {
        ShortvideoCardviewBinding shortvideoCardview = mBindingGac.shortvideoCardview;
        mShortVideoViewPager = shortvideoCardview.watermelonImg;

        DouyinCardviewBinding douyinCardview2 = mBindingGac.douyinCardview2;
        mDouYinViewPager = douyinCardview2.douyinViewpager;

        mUserImg = mBindingGac.userImg;
        AudioCardviewBinding audioCardview = mBindingGac.audioCardview;
        mAudioRecycler = audioCardview.mainAudioRecycler;
        mSmartRefreshLayout = audioCardview.audioListLayout;

        mIvCinemaEntrance = mBindingGac.cinemaCardview.ivCinemaEntrance;
        mXiGuaBannerImg = shortvideoCardview.bannerImg;
        mMoreAudio = audioCardview.tvAudioMore;
        mDouYinBannerImg = douyinCardview2.bannerDouyinImg;
        mXiGuaLogo = shortvideoCardview.largeXiguaIcon;
        mImgAudioLogo = audioCardview.largeToutiaoIcon;
        mImgCarBg = mBindingGac.imgCarIcon;
        mUserName = mBindingGac.tvUserName;

        mAudioImg = audioCardview.audioImage;
        mUserBack = mBindingGac.viewUser;
        mLoginGoToImg = mBindingGac.imgGotoLogin;

        mAudioBar = mBindingGac.audioLayoutBg;
        replaceAudioBar(mAudioBar);
    }

    /**
     * Binds the C211 layout; only this variant sets mUserCardView and the home and search views
     * that setListener wires.
     */
    private void findViewAllWinner() {
        ShortvideoCardviewBinding shortvideoCardview = mBindingAllWinner.shortvideoCardview;

        mShortVideoViewPager = shortvideoCardview.watermelonImg;

        DouyinCardviewBinding douyinCardview2 = mBindingAllWinner.douyinCardview2;
        mDouYinViewPager = douyinCardview2.douyinViewpager;

        AudioCardviewBinding audioCardview = mBindingAllWinner.audioCardview;
        mAudioRecycler = audioCardview.mainAudioRecycler;
        mSmartRefreshLayout = audioCardview.audioListLayout;

        IncludeUserC211Binding includeUser = mBindingAllWinner.includeUser;
        mUserImg = includeUser.userImg;
        mUserCardView = includeUser.userCardview;

        mIvCinemaEntrance = mBindingAllWinner.cinemaCardview.ivCinemaEntrance;
        mXiGuaBannerImg = shortvideoCardview.bannerImg;
        mMoreAudio = audioCardview.tvAudioMore;
        mDouYinBannerImg = douyinCardview2.bannerDouyinImg;
        mXiGuaLogo = shortvideoCardview.largeXiguaIcon;
        mImgAudioLogo = audioCardview.largeToutiaoIcon;
        mImgCarBg = mBindingAllWinner.carCardview.imgCarIcon;

        mUserName = includeUser.tvUserName;

        mAudioImg = audioCardview.audioImage;

        IncludeHomeViewBinding includeHome = mBindingAllWinner.includeHome;
        mHomeSearch = includeHome.searchImg;
        mHomeBackTv = includeHome.homeView;
        mHomeSearchTv = includeHome.searchView;

        mAudioBar = mBindingAllWinner.audioLayoutBg;
        mAudioBar.setMode(3);
        TitleImageView backButton = findViewById(R.id.base_back_button);
        backButton.setVisibility(View.GONE);
        replaceAudioBar(mAudioBar);
    }

    /**
     * Must run after the inflate listener has set the binding, with the same branch order, or the
     * chosen find method reads a null binding.
     */
    private void initFindView() {
        if (AndroidUtils.isGQChannel()) {
            findViewGq();
        } else if (AndroidUtils.isC211()) {
            findViewAllWinner();
        } else {
            findViewAlps();
        }
    }

    /**
     * A logged-in user opens the user page; otherwise the account manager starts its login flow,
     * and the name and avatar update later through the login event in onMessageEvent.
     */
    private void initUser() {
        if (AccountManager.instance().isLogin()) {
            startActivity("byted://link/user");
        } else {
            AccountManager.instance().login();
        }
    }

    /**
     * Adds click and swipe handlers for the second carousel; clicks need a network and open the
     * item's click link.
     */
    private void douYinViewPagerListener() {
        mDouYinVideoAdapter.setOnItemViewClickListener((itemView, position) -> {
            if (!NetUtils.isNetworkAvailable(MainActivity.this)) {
                ToastUtils.show(getString(R.string.network_offline), this);
                return;
            }
            try {
                // Turns the endless page index into a list index, so page 5003 in a list of 4
                // opens item 3; an empty list makes this throw, and the catch below drops it along
                // with any null link.
                position = position % mDouYinVideoAdapter.getContentList().size();
                String douYinLink = mDouYinVideoAdapter.getContentList().get(position).link_click;
                // Swaps one scheme prefix for another before opening the link; links without that
                // prefix pass through unchanged.
                String prefixLink = douYinLink.replace("snssdk1128", "snssdk2955_SDK");
                startActivity(prefixLink);
                EventReporter.report("event_enter_content_main", 1, map -> {
                    map.put("content", "douyin");
                });
            } catch (Exception ex) {
                // ignore
            }
        });

        // prePosition starts at INFINITE_LIST_INIT_POSITION, so the first selected page is
        // compared against 5000.
        mDouYinViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int prePosition = INFINITE_LIST_INIT_POSITION;
            @Override
            public void onPageSelected(int position) {
                if (prePosition != position) {
                    // A higher page index counts as left to right; moving from page 5001 to 5002
                    // plays banner_anim_left, and reselecting the same page does nothing.
                    boolean isLeftToRight = prePosition < position;
                    bannerAnimation(mDouYinBannerImg, isLeftToRight);
                    prePosition = position;
                    EventReporter.report("event_main_viewpager_swing", 1, map -> {
                        map.put("content", "douyin");
                    });
                }
            }
        });
    }

    /**
     * Same pattern as the second carousel, but a click opens the video page with the selected
     * content converted by VideoUtils.buildVideo.
     */
    private void shortVideoViewPagerListener() {
        mShortVideoAdapter.setOnItemViewClickListener((itemView, position) -> {
            if (!NetUtils.isNetworkAvailable(MainActivity.this)) {
                ToastUtils.show(getString(R.string.network_offline), this);
                return;
            }
            // Returns before the modulo below, which would divide by zero on an empty list.
            if (Lists.isEmpty(mShortVideoAdapter.getContentList())) {
                return;
            }
            // Folds the endless page index into the list; page 5002 in a list of 3 maps to item 2.
            position = position % mShortVideoAdapter.getContentList().size();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("byted://link/video"));
            intent.putExtra("video_list",
                    VideoUtils.buildVideo(mShortVideoAdapter.getContentList().get(position)));
            // The video page starts only if some activity resolves the intent, but the enter event
            // below is reported either way.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            EventReporter.report("event_enter_content_main", 1, map -> {
                map.put("content", "shortvideo");
            });
        });
        mShortVideoViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int prePosition = INFINITE_LIST_INIT_POSITION;
            @Override
            public void onPageSelected(int position) {
                if (prePosition != position) {
                    boolean isLeftToRight = prePosition < position;
                    bannerAnimation(mXiGuaBannerImg, isLeftToRight);
                    prePosition = position;
                    EventReporter.report("event_main_viewpager_swing", 1, map -> {
                        map.put("content", "shortvideo");
                    });
                }
            }
        });
    }

    /**
     * Attaches all click, page and load-more handlers; called from initView after the adapters
     * exist.
     */
    private void setListener() {
        // mUserBack is bound only by findViewGq, so this guard keeps other layouts from hitting a
        // null field.
        if (AndroidUtils.isGQChannel()) {
            mUserBack.setOnClickListener(this);
        }

        // The home, search and user card views are bound only in the C211 layout; the search label
        // forwards its click to the search icon's own handler.
        if (AndroidUtils.isC211()) {
            mHomeBackTv.setOnClickListener(this);
            mHomeSearchTv.setOnClickListener(v -> mHomeSearch.onClick(mHomeSearch));
            mUserCardView.setOnClickListener(v -> initUser());
        }

        mUserImg.setOnClickListener(this);
        mIvCinemaEntrance.setOnClickListener(this);
        mImgCarBg.setOnClickListener(this);

        shortVideoViewPagerListener();
        douYinViewPagerListener();

        // Finishes a pending load-more, clears the row highlight, and opens the audio page,
        // passing the category of the current play item when there is one.
        mMoreAudio.setOnClickListener(v -> {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            }
            mAudioAdapter.setAudioPos(-1);
            AudioItem audioItem = getAudioItem();
            StringBuilder result = new StringBuilder();
            result.append("byted://link/audio");
            if (audioItem != null) {
                result.append('?');
                result.append("audio_category");
                result.append('=');
                result.append(audioItem.category);
            }
            String audioUri = result.toString();
            startActivity(audioUri);
            EventReporter.report("event_enter_content_main", 1, map -> {
                map.put("content", "audiolist");
            });
        });

        // Tapping the row that is already highlighted does nothing, so playback does not restart.
        mAudioAdapter.setOnItemViewClickListener((itemView, position) -> {
            if (mAudioAdapter.getAudioPos() != position) {
                AudioItem audioItem = getAudioItem();
                // When the player holds another category, its play list is replaced with this
                // adapter's list before playing by index; when nothing is playing, the list is not
                // replaced here.
                if (audioItem != null && !HOME_AUDIO_CATEGORY.equals(audioItem.category)) {
                    mAudioBarViewModel.setPlayList(mAudioAdapter.getList());
                }
                mAudioBarViewModel.playAudio(position);
                mAudioAdapter.setAudioPos(position);

                EventReporter.report("event_audio_action", 1, map -> {
                    map.put("select", "home");
                });
            }
        });

        // Offline while loading only ends the spinner; otherwise the next page is requested with
        // false as the second argument, and results arrive through observeAudioList.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!NetUtils.isNetworkAvailable(MainActivity.this) && mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadMore();
            } else {
                mMainViewModel.loadAudioList(mCategory, false);
            }
        });
    }

    /**
     * Every case in the switch opens a screen or runs initUser, but only the cinema and car tiles
     * set an event content to report.
     */
    @Override
    public void onClick(View v) {
        String eventContent = null;
        switch (v.getId()) {
            case R.id.user_cardview:
            case R.id.view_user:
            case R.id.user_img:
                initUser();
                break;
            case R.id.home_view:
                onBackPressed();
                break;
            case R.id.iv_cinema_entrance:
                startActivity("byted://link/long_video");
                eventContent = "cinema";
                break;
            case R.id.img_car_icon:
                startActivity("byted://link/motor");
                eventContent = "motor";
                break;
            default:
                break;
        }

        // The lambda needs an effectively final variable, so the value is copied into content
        // first.
        if (eventContent != null) {
            String content = eventContent;
            EventReporter.report("event_enter_content_main", 1, map -> {
                map.put("content", content);
            });
        }
    }

    /**
     * With the stored behavior at its default of 0, Back sends the task to the background and
     * keeps this activity alive; any other value uses the normal Back handling.
     */
    @Override
    public void onBackPressed() {
        int behavior = keyValueStore.getValueWithDefault("home_back_behavior", 0);
        if (behavior == 0) {
            moveTaskToBack(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing unless more than DEVICE_CHECK ms, which is 7,200,000 ms or two hours, have
     * passed since the stored timestamp; a stored 0 always passes.
     */
    private void verifyDevice() {
        // 距离上次验证是否超过两小时
        long lastVerifyDevice = keyValueStore.getValueWithDefault("verify_device", 0L);
        if (System.currentTimeMillis() - lastVerifyDevice > DEVICE_CHECK) {
            // 展示设备过期对话框
            mMainViewModel.getAuthorizationLiveData().observe(this, authorization -> {
                if (authorization != null && authorization.isShowAlert) {
                    // 展示提示对话框
                    showDeviceExpired(authorization);
                }
            });

            // Waits three seconds on an io thread, then either activates the device or verifies
            // its authorization, depending on the stored activation flag; errors are only logged.
            addDisposable(Observable.timer(3L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(aLong -> {
                        boolean isActivate = keyValueStore.getValueWithDefault("activate_device", false);
                        if (!isActivate) {
                            mMainViewModel.activateDevice();
                        } else {
                            mMainViewModel.verifyDeviceAuthorization();
                        }

                        // The token is cleared only once a server device id exists; otherwise the
                        // flag stays set and the check repeats on the next run that passes the
                        // time window.
                        boolean shouldUpdateToken = keyValueStore.getValueWithDefault("should_update_token", false);
                        if (shouldUpdateToken) {
                            // 服务端设备id已存在时清除token
                            String serverDeviceId = TeaAgent.getServerDeviceId();
                            if (!TextUtils.isEmpty(serverDeviceId)) {
                                keyValueStore.storeValue("should_update_token", false);
                                TokenLoader.getInstance(this).clearToken();
                            }
                        }

                        // 上报应用启动
                        mMainViewModel.updateAppLaunch();
                    }, throwable -> LogUtils.e(TAG, "Error: " + throwable.getMessage())));
        }
    }

    /**
     * The dialog shows the server's alert text; only when action is 1 does OK reset the timestamp,
     * so the next start checks again at once, and close this activity.
     */
    private void showDeviceExpired(Authorization authorization) {
        AuthorizationDialog authorizationDialog = new AuthorizationDialog(this);
        authorizationDialog.show();
        authorizationDialog.setTitle(getString(R.string.dialog_author_title));
        authorizationDialog.setContent(authorization.alertText);
        authorizationDialog.setRightButton(getString(R.string.dialog_ok), view -> {
            authorizationDialog.dismiss();
            if (authorization.action == 1) {
                keyValueStore.storeValue("verify_device", 0L);
                finish();
            }
        });
    }

    /**
     * Leaving finishes the activity; agreeing works only after the dialog reports it was scrolled
     * to the end, and it stores user_agree as 1 so the startup check skips the dialog later.
     */
    private void checkShowUserAuthorizedDialog() {
        AgreeDialog agreeDialog = new AgreeDialog(this);
        agreeDialog.show();
        agreeDialog.setTitle(getString(R.string.user_agree_title));
        // 不同意并退出
        agreeDialog.setLeftButton(getString(R.string.dialog_unused), view -> {
            agreeDialog.dismiss();
            finish();
        });
        // 同意
        agreeDialog.setRightButton(getString(R.string.dialog_agree), view -> {
            // The GPS preference is saved from the dialog's checkbox after the privacy-dependent
            // setup in initAfterConfirmed has run.
            if (agreeDialog.mScrollEnd) {
                agreeDialog.dismiss();
                keyValueStore.storeValue("user_agree", 1);
                initAfterConfirmed();
                Preference.Companion.enableGps(agreeDialog.isChecked());
            } else {
                ToastUtils.show("请仔细阅读隐私协议到末尾！", this);
            }
        });
    }

    /**
     * Only reached after agreement, this runs the privacy-gated setup, then reloads the cached
     * carousels and cinema tile, since loads requested in initView ran before agreement.
     */
    private void initAfterConfirmed() {
        // 初始化第三方sdk，需在用户同意隐私协议之后进行
        ServiceManager.getService(UserPrivacyService.class).permitPolicy();
        AccountManager.instance().init(getApplicationContext());
        // 加载视频列表
        mMainViewModel.loadShortVideoContentFromCache("video");
        // 加载抖音视频列表
        mMainViewModel.loadDouYinContentFromCache();
        // 加载影视娱乐
        mMainViewModel.getCinemaEntrance();
        // Storing 0 makes the elapsed check in verifyDevice pass, so the device checks run right
        // after agreement.
        keyValueStore.storeValue("verify_device", 0L);
        verifyDevice();
    }

    /**
     * Called on each resume; moves both carousels to a random page near
     * INFINITE_LIST_INIT_POSITION without animation, skipping an empty carousel.
     */
    private void refreshBanner() {
        // 重设轮播图当前位置
        int contentSize = mShortVideoAdapter.getContentList().size();
        if (contentSize > 0) {
            mShortVideoViewPager.setCurrentItem(getBannerRandom(contentSize), false);
        }

        int douYinSize = mDouYinVideoAdapter.getContentList().size();
        if (douYinSize > 0) {
            mDouYinViewPager.setCurrentItem(getBannerRandom(douYinSize), false);
        }
    }

    /**
     * For size 4, Math.random() * 4 - 1 lies in [-1, 3), and the int cast truncates toward zero to
     * 0, 1 or 2, giving pages 5000 to 5002; for size 1 it always gives 5000.
     */
    private int getBannerRandom(int size) {
        return (int) (Math.random() * size - 1) + INFINITE_LIST_INIT_POSITION;
    }

    /**
     * Does nothing when logged out; the logout branch of onMessageEvent resets the avatar instead.
     */
    private void loadUser() {
        if (AccountManager.instance().isLogin()) {
            RequestManager glideRequest = Glide.with(this);
            glideRequest.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
            glideRequest.asBitmap().load(AccountManager.instance().getUserImage())
                    .error(R.drawable.ic_user_head_def)
                    .placeholder(R.drawable.ic_user_head_def)
                    .apply(new RequestOptions().circleCrop())
                    .into(mUserImg);

            // Only the GQ and C211 layouts show a user name here.
            if (AndroidUtils.isGQChannel() || AndroidUtils.isC211()) {
                mUserName.setText(AccountManager.instance().getUserName());
                mUserName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each non-empty list ends a pending load-more and refreshes the adapter; an empty or null
     * list leaves the current view as it is.
     */
    private void observeAudioList() {
        mMainViewModel.getAudioLiveData().observe(this, audioList -> {
            // 播放的是首页的音乐，刷新播放栏
            if (!Lists.isEmpty(audioList)) {
                audioHideEmptyView();

                if (mSmartRefreshLayout.isLoading()) {
                    EventReporter.report("event_main_audiolist_loadmore", 1, map -> {
                        map.put("size", mAudioAdapter.getItemCount());
                    });
                    mSmartRefreshLayout.finishLoadMore();
                }
                // The player list is extended only when nothing is playing or the home category is
                // playing, so playback from another category is left alone.
                AudioItem audioItem = getAudioItem();
                if (audioItem == null || HOME_AUDIO_CATEGORY.equals(audioItem.category)) {
                    // The cast requires the LiveData to carry an ArrayList of Audio.
                    mAudioBarViewModel.addPlayList(true, (ArrayList<Audio>) audioList);

                    if (audioItem == null) {
                        mAudioBarViewModel.focusAudio(2);
                    }
                }

                // 刷新数据
                mAudioAdapter.setData(audioList);
                mAudioAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the placeholder background and logo images shown while the list has no items.
     */
    private void audioHideEmptyView() {
        mAudioRecycler.setBackground(null);
        mImgAudioLogo.setVisibility(View.GONE);
        mAudioImg.setVisibility(View.GONE);
    }

    /**
     * The icon loads at 0.8 thumbnail scale and falls back to the bundled cinema image on error;
     * the request after the observer is registered feeds it.
     */
    private void observeCinemaData() {
        observeCar();
        mMainViewModel.getCinemaLiveData().observe(this, cinemaIcon -> {
            Glide.with(this)
                    .asBitmap()
                    .load(cinemaIcon)
                    .thumbnail(0.8f)
                    .error(R.mipmap.cenima_page)
                    .into(mIvCinemaEntrance);
        });

        mMainViewModel.getCinemaEntrance();
    }

    private void observeCar() {
        // The visibility is read once at setup, so a car image hidden by the layout is never
        // observed or loaded.
        if (mImgCarBg.getVisibility() == View.VISIBLE) {
            mMainViewModel.getMotorLiveData().observe(this, carData -> {
                Glide.with(this)
                    .asBitmap()
                    .load(carData)
                    .thumbnail(0.8f)
                    .error(R.mipmap.large_car)
                        .into(mImgCarBg);
            });
        }
    }

    /**
     * Each non-empty result clears the placeholder background, then skips the update when isSame
     * judges the lists equal, so the current page is not reset.
     */
    private void observeDouYinData() {
        mMainViewModel.getDouyinLiveData().observe(this, douyinData -> {
            if (!Lists.isEmpty(douyinData)) {
                if (mDouYinViewPager.getBackground() != null) {
                    mDouYinViewPager.setBackground(null);
                }
                if (isSame(mDouYinVideoAdapter.getContentList(), douyinData)) {
                    return;
                }
                mDouYinVideoAdapter.setData(douyinData);
                // Jumps to a random page near INFINITE_LIST_INIT_POSITION for the new list size.
                mDouYinViewPager.setCurrentItem(getBannerRandom(douyinData.size()), false);
                mDouYinVideoAdapter.notifyDataSetChanged();
            }
        });
        mMainViewModel.loadDouYinContentFromCache();
    }

    /**
     * Lists of different sizes, or of size 2 or less, never count as the same; larger lists of
     * equal size count as the same when the current list contains the new list's first two items
     * by equals.
     */
    private boolean isSame(List<DouYinItem> curList, List<DouYinItem> newList) {
        if (curList.size() != newList.size()) {
            return false;
        }
        if (curList.size() > 2) {
            DouYinItem first = newList.get(0);
            DouYinItem second = newList.get(1);
            if (curList.contains(first) && curList.contains(second)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each non-empty list replaces the adapter data and jumps to a random page; the default logo
     * and background are cleared only when the adapter had no items before.
     */
    private void observeShortVideoContent() {
        mMainViewModel.getContentLiveData().observe(this, contentList -> {
            if (!Lists.isEmpty(contentList)) {
                if (Lists.isEmpty(mShortVideoAdapter.getContentList())) {
                    // 第一次填充数据时，隐藏默认logo的imageview
                    mXiGuaLogo.setVisibility(View.GONE);
                    mShortVideoViewPager.setBackground(null);
                }
                // 填充数据
                mShortVideoAdapter.setData(contentList);
                // 初始化大图轮播起始位置
                mShortVideoViewPager.setCurrentItem(getBannerRandom(contentList.size()), false);

                mShortVideoAdapter.notifyDataSetChanged();
            }
        });

        // 加载短视频内容
        mMainViewModel.loadShortVideoContentFromCache("video");
    }

    /**
     * Called when the player's current item changes; only home-category items move the highlight,
     * and the list scrolls to keep that row on screen.
     */
    @Override
    protected void onCurrentChanged(AudioItem audioItem) {
        if (HOME_AUDIO_CATEGORY.equals(audioItem.category)) {
            mAudioAdapter.setAudioPos(audioItem.position);
            mAudioRecycler.smoothScrollToPosition(audioItem.position);
        }
    }

    /**
     * Called when the player service connects; it reconciles this adapter with the service's play
     * list, then loads the home list if the adapter still has no items.
     */
    @Override
    protected void onConnected() {
        AudioItem audioItem = getAudioItem();
        int playListSize = getPlayListSize();
        // With home playback, a non-empty service list whose size differs from the adapter's
        // replaces the adapter data, so the rows match the service list.
        if (audioItem != null && HOME_AUDIO_CATEGORY.equals(audioItem.category) &&
                playListSize > 0 && playListSize != mAudioAdapter.getItemCount()) {
            LogUtils.i(TAG, "update home audio list with service play list.");
            mAudioAdapter.clearData();
            mAudioAdapter.setData(getPlayListInAudioService());
            mAudioAdapter.setAudioPos(audioItem.position);
            mAudioAdapter.notifyDataSetChanged();
        } else {
            // An empty service list with items in the adapter pushes the adapter list to the
            // player, passes 2 to focusAudio and highlights row 2.
            if (playListSize == 0 && mAudioAdapter.getItemCount() > 0) {
                mAudioBarViewModel.setPlayList(mAudioAdapter.getList());
                mAudioBarViewModel.focusAudio(2);
                mAudioAdapter.setAudioPos(2);
            } else if (audioItem != null) {
                if (HOME_AUDIO_CATEGORY.equals(audioItem.category)) {
                    mAudioRecycler.smoothScrollToPosition(audioItem.position);
                    mAudioAdapter.setAudioPos(audioItem.position);
                } else {
                    mAudioAdapter.setAudioPos(-1);
                }
            }
        }

        // An empty adapter requests the home list through the one-argument loadAudioList;
        // otherwise the empty-state images are hidden.
        if (mAudioAdapter.getItemCount() == 0) {
            // 首页音频列表为空时请求列表
            mMainViewModel.loadAudioList(mCategory);
        } else {
            audioHideEmptyView();
        }
    }

    /**
     * Delivered on the main thread while registered; initView registers and onDestroy unregisters,
     * and event types other than 1 and 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountEvent event) {
        LogUtils.d(TAG, "onMessageEvent: " + event.eventType);
        switch (event.eventType) {
            // 登录
            case 1:
                loadUser();
                // mLoginGoToImg exists only in the GQ layout, so this check and the one below keep
                // other layouts from a null field.
                if (AndroidUtils.isGQChannel()) {
                    mLoginGoToImg.setVisibility(View.GONE);
                }
                break;
            // 退出登录
            case 2:
                mUserImg.setImageResource(R.drawable.ic_user_head_def);
                if (AndroidUtils.isGQChannel()) {
                    mUserName.setText(getString(R.string.please_login));
                    mLoginGoToImg.setVisibility(View.VISIBLE);
                } else if (AndroidUtils.isC211()) {
                    mUserName.setText(getString(R.string.please_login_quick));
                }
                break;
        }
    }

    /**
     * The cast below requires both banner drawables to be AnimationDrawable resources; each call
     * sets a new drawable and starts it.
     */
    private void bannerAnimation(ImageView destImg, boolean isLeftToRight) {
        if (isLeftToRight) {
            destImg.setImageResource(R.drawable.banner_anim_left);
        } else {
            destImg.setImageResource(R.drawable.banner_anim_right);
        }
        AnimationDrawable drawable = (AnimationDrawable) destImg.getDrawable();
        drawable.start();
    }

    /**
     * On each resume the carousels move to a new random page, and account setup runs if it has not
     * finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppMonitorInit.endTrace();
        refreshBanner();
        mMainViewModel.checkCacheIfExpired();

        if (!AccountManager.instance().initDone()) {
            AccountManager.instance().init(getApplicationContext());
        }
    }

    /**
     * Unregisters the EventBus subscriber that initView registered, so no account events arrive
     * after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
