/*
 * Drives the car menu. Each tab view maps to an integer id (0 profile, 1 feed content, 2 nearby, 3
 * settings, 4 search), and clicks or voice commands set selectedTab and then call selectTab and
 * showTab. showTab gets the tab's fragment from createFragment, which reuses a cached instance or
 * one found in the fragment manager by tag before building a new one. It then hides the current
 * fragment and adds or shows the new one in a single transaction. The chosen tab survives
 * recreation through saved instance state, and the avatar follows user-manager updates and avatar
 * refresh events.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;

import com.bytedance.apm.util.LogUtils;
import com.bytedance.auto.lite20.R;
import com.bytedance.common.utility.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.app.ad.AvatarRefreshEvent;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AvatarImageView;
import com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayBaseFragment;
import com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayContentFragment;
import com.ss.android.ugc.aweme.carplay.nearby2.NearbyFeedFragment;
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFragment;
import com.ss.android.ugc.aweme.carplay.setting.view.CarPlaySettingFragment;
import com.ss.android.ugc.aweme.carplay.utils.ViewClickStats;
import com.ss.android.ugc.aweme.carplay.view.LeftMenuTextView;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.discover.model.SearchParam;
import com.ss.android.ugc.aweme.discover.param.SearchEnterParam;
import com.ss.android.ugc.aweme.discover.ui.SearchFragment;
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.login.LoginNavigator;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.anim.ViewAnimator;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;
import com.ss.android.ugc.aweme.utils.SharedStringHolder;
import com.ss.android.ugc.aweme.utils.childmode.ChildModeUtils;
import com.ss.android.ugc.aweme.utils.location.LocationHelper;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarplayMenuFragment
extends AwemeBaseFragment
implements View.OnClickListener {
    private final String tag = "CarplayMenuFragment";
    /**
     * The fragment now shown in the details container; showTab compares against it to skip
     * redundant transactions and hides it when switching.
     */
    Fragment currentFragment;
    private LeftMenuTextView feedTab;
    /**
     * Tab id to fragment, filled lazily by createFragment so each tab keeps one instance across
     * switches.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray(5);
    int itemCount = 36;
    private LeftMenuTextView myTab;
    private LeftMenuTextView nearbyTab;
    private View rootView;
    private LeftMenuTextView searchTab;
    /**
     * Tab id to show, defaulting to 1 (feed content); restored in onCreate and written to the
     * saved state.
     */
    private int selectedTab = 1;
    private View settingView;
    /**
     * Tab id to menu view, read by selectTab to set the selected state; an entry may hold null
     * when the layout lacks that view.
     */
    private SparseArray<View> tabViews = new SparseArray(5);
    /**
     * Registered in onViewCreated so a changed current user triggers updateAvatar.
     */
    private final UserManager.UserUpdateListener userListener = user -> this.updateAvatar(user);
    /**
     * Last avatar thumbnail loaded; updateAvatar compares URIs against it to avoid reloading the
     * same image.
     */
    private UrlModel avatarUrl;
    AvatarImageView avatar;
    /**
     * True on vertical screens; then the avatar view gets no click listener and profile fragments
     * receive the from_main argument.
     */
    boolean useMenuAvatar = false;
    /**
     * Avatar edge in pixels, filled by the generated binding and used for both width and height in
     * loadAvatar.
     */
    @BindDimen(R.dimen.challenge_detail_avatar_size)
    int size;
    boolean isFirstLoad = true;
    private View backView;
    private final int clickThreshold = 10;

    /**
     * Users without a thumbnail are ignored, and a thumbnail whose URI equals the stored one is
     * not reloaded.
     */
    private void updateAvatar(User user) {
        if (user.getAvatarThumb() == null) {
            return;
        }
        UrlModel urlModel = this.avatarUrl;
        if (urlModel != null && urlModel.getUri().equals(user.getAvatarThumb().getUri())) {
            return;
        }
        this.avatarUrl = user.getAvatarThumb();
        this.loadAvatar(user.getAvatarThumb());
    }

    /**
     * Looks up the cache first, then the fragment manager by the menu_fragment_ tag, which finds
     * fragments the system restored after recreation; only when both miss is a new one built for
     * the type. Whatever is found or built is cached. Any type outside 0 to 4 yields null, which
     * showTab then skips.
     */
    private Fragment createFragment(int n) {
        Fragment fragment = this.fragmentCache.get(n);
        if (fragment == null) {
            fragment = this.getFragmentManager().findFragmentByTag(CarplayMenuFragment.menuFragmentTag(n));
            if (fragment == null) {
                StringBuilder stringBuilder = new StringBuilder("createFragment: type:");
                stringBuilder.append(n);
                Logger.d("CarplayMenuFragment", stringBuilder.toString());
                if (n == 0) {
                    fragment = new CarPlayProfileFragment();
                } else if (n == 1) {
                    fragment = new CarPlayContentFragment();
                } else if (n == 4) {
                    // Search opens with fixed entry parameters: search source 17 and an enter
                    // source of homepage_hot with business flag 1. Previous page and group id are
                    // copied from a fresh builder.
                    SearchParam searchParam = new SearchParam().setSearchFrom(17);
                    SearchEnterParam.Builder builder = SearchEnterParam.Companion.newBuilder();
                    builder.enterSearchFrom = "homepage_hot";
                    builder.enterSearchFromBusiness = 1;
                    SearchEnterParam searchEnterParam = new SearchEnterParam();
                    searchEnterParam.setEnterSearchFrom(builder.enterSearchFrom);
                    searchEnterParam.setPreviousPage(builder.previousPage);
                    searchEnterParam.setGroupId(builder.groupId);
                    searchEnterParam.setEnterSearchFromBusiness(builder.enterSearchFromBusiness);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("searchParam", searchParam);
                    bundle.putSerializable("search_enter_param", searchEnterParam);
                    fragment = new SearchFragment();
                    fragment.setArguments(bundle);
                } else if (n == 2) {
                    // Nearby is a feed of type 7 tagged homepage_nearby, with the surface-view
                    // flag set in its arguments.
                    fragment = new NearbyFeedFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 7);
                    bundle.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_nearby");
                    bundle.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", true);
                    fragment.setArguments(bundle);
                } else if (n == 3) {
                    fragment = new CarPlaySettingFragment();
                }
            }
            this.fragmentCache.put(n, fragment);
        }
        return fragment;
    }

    /**
     * Marks only the view whose key equals n as selected and clears the rest; null entries are
     * skipped, so a missing settings view does no harm.
     */
    private void selectTab(final int n) {
        StringBuilder stringBuilder = new StringBuilder("selectTab: ");
        stringBuilder.append(n);
        Logger.d("CarplayMenuFragment", stringBuilder.toString());
        int n2 = 0;
        while (n2 < this.tabViews.size()) {
            int n3 = this.tabViews.keyAt(n2);
            View view = this.tabViews.get(n3);
            if (view != null) {
                boolean bl = n3 == n;
                view.setSelected(bl);
            }
            ++n2;
        }
    }

    /**
     * For example, tab 3 gives menu_fragment_3; createFragment and showTab both rely on this exact
     * tag to find added fragments.
     */
    private static String menuFragmentTag(int n) {
        StringBuilder stringBuilder = new StringBuilder("menu_fragment_");
        stringBuilder.append(n);
        return stringBuilder.toString();
    }

    /**
     * Only feed-list fragments are paused; any other current fragment is left playing.
     */
    private void pauseFeedFragment() {
        Object object = this.currentFragment;
        if (object instanceof FeedListFragment) {
            object = (FeedListFragment)object;
            ((FeedListFragment)object).pausePlay();
        }
    }

    /**
     * Playback stops before the fade starts; the root stays visible at zero alpha rather than
     * being hidden.
     */
    public final void fadeOut() {
        this.pauseFeedFragment();
        View view = this.rootView;
        if (view != null) {
            ViewAnimator.animateAlpha(view, view.getAlpha(), 0.0f);
        }
    }

    public final void fadeIn() {
        View view = this.rootView;
        if (view != null) {
            // Visibility is set before animating so the fade-in is seen even when the root was not
            // visible.
            view.setVisibility(View.VISIBLE);
            ViewAnimator.animateAlpha(view, view.getAlpha(), 1.0f);
        }
    }

    @Override
    public final int getPageType() {
        return 1;
    }

    @Override
    public void onClick(View view) {
        boolean bl = false;
        // Every menu click clears this shared flag before handling the tab.
        AudioManagerHelper.pausedBeforeExit = false;
        Object object = new StringBuilder("onClick() called with: v = [");
        ((StringBuilder)object).append(view);
        ((StringBuilder)object).append("]");
        Logger.d("DemoUser", ((StringBuilder)object).toString());
        // Feed tab: always selects tab 1, and also counts rapid taps for the device info dialog.
        if (view.getId() == com.ss.android.ugc.aweme.R.id.txt_feed) {
            this.selectedTab = 1;
            view = this.feedTab;
            boolean bl2 = bl;
            // Ten quick taps on the feed tab open the device info dialog
            if (view != null) {
                long l;
                object = ViewClickStats.getLastClickTimeMap().get((Object)view);
                if (object == null) {
                    object = 0L;
                }
                l = ((Long)object).longValue();
                // Taps at most 500 ms after the previous one add one to the count, and a longer
                // gap resets it to 1. So ten taps each within 500 ms of the last reach 10, while a
                // pause after the ninth starts again at 1.
                if (System.currentTimeMillis() - l <= 500L) {
                    object = (Integer)ViewClickStats.getClickCountMap().get((Object)view);
                    if (object != null) {
                        ViewClickStats.getClickCountMap().put(view, (Integer)object + 1);
                    }
                } else {
                    ViewClickStats.getClickCountMap().put(view, 1);
                }
                ViewClickStats.getLastClickTimeMap().put(view, System.currentTimeMillis());
                object = (Integer)ViewClickStats.getClickCountMap().get((Object)view);
                bl2 = bl;
                // A missing count is treated as 1, so the dialog needs a stored count of at least
                // 10.
                if ((object == null ? 1 : ((Integer)object).intValue()) >= 10) {
                    bl2 = true;
                }
            }
            if (bl2) {
                AppExpireUtils.showDeviceInfoDialog(this.getActivity());
            }
        } else if (view.getId() == com.ss.android.ugc.aweme.R.id.txt_search) {
            SharedStringHolder.cachedValue = "search_page";
            this.selectedTab = 4;
        } else if (view.getId() == com.ss.android.ugc.aweme.R.id.txt_nearby) {
            // Nearby switches only when locating succeeds; otherwise selectedTab keeps its old
            // value and the current tab is simply shown again.
            if (LocationHelper.INSTANCE.locate(this.requireActivity())) {
                SharedStringHolder.cachedValue = "fresh_page";
                EventLogger.logEvent("enter_homepage_fresh", null, null, null, null);
                this.selectedTab = 2;
            }
        } else if (view.getId() == com.ss.android.ugc.aweme.R.id.menu_avatar) {
            // In the super app the avatar acts as a back button and no tab changes.
            if (CarModelDetector.isSuperApp()) {
                this.getActivity().onBackPressed();
                return;
            }
            // Logged-out users go to login and return early, so neither selectTab nor showTab
            // runs; the settings and my tabs follow the same pattern.
            if (!UserManager.inst().isLogin()) {
                LoginNavigator.recordEnterMethod(null, "personal_homepage_icon");
                LoginCallbackUtils.startLogin(this.getActivity());
                return;
            }
            // In child mode the avatar click falls through and the current tab is shown again.
            if (!ChildModeUtils.getInstance().enabled) {
                SharedStringHolder.cachedValue = "personal_homepage_icon";
                this.selectedTab = 0;
            }
        } else if (view.getId() == com.ss.android.ugc.aweme.R.id.txt_my) {
            if (!UserManager.inst().isLogin()) {
                LoginNavigator.recordEnterMethod(null, "personal_homepage_mine");
                LoginCallbackUtils.startLogin(this.getActivity());
                return;
            }
            SharedStringHolder.cachedValue = "personal_homepage_mine";
            this.selectedTab = 0;
        } else if (view.getId() == com.ss.android.ugc.aweme.R.id.iv_setting) {
            if (!UserManager.inst().isLogin()) {
                LoginNavigator.recordEnterMethod(null, "settings");
                LoginCallbackUtils.startLogin(this.getActivity());
                return;
            }
            SharedStringHolder.cachedValue = "settings";
            this.selectedTab = 3;
        }
        // Reached by every branch that did not return early, including clicks on unmatched views,
        // which re-show the current tab.
        this.selectTab(this.selectedTab);
        this.showTab(this.selectedTab);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Uses -1 to mark a missing value, so the default tab 1 is kept when nothing was
            // saved.
            int position = bundle.getInt("tab_position", -1);
            if (position != -1) {
                this.selectedTab = position;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.useMenuAvatar = CarModelDetector.isVerticalScreen();
        // Inflated without a parent; the fragment framework attaches the returned root.
        View view = this.getLayoutInflater().inflate(com.ss.android.ugc.aweme.R.layout.fragment_carplay_menu, null);
        this.rootView = view;
        this.settingView = view.findViewById(com.ss.android.ugc.aweme.R.id.iv_setting);
        this.feedTab = (LeftMenuTextView)view.findViewById(com.ss.android.ugc.aweme.R.id.txt_feed);
        this.searchTab = (LeftMenuTextView)view.findViewById(com.ss.android.ugc.aweme.R.id.txt_search);
        this.nearbyTab = (LeftMenuTextView)view.findViewById(com.ss.android.ugc.aweme.R.id.txt_nearby);
        this.myTab = (LeftMenuTextView)view.findViewById(com.ss.android.ugc.aweme.R.id.txt_my);
        this.backView = view.findViewById(com.ss.android.ugc.aweme.R.id.txt_back);
        if (this.backView != null) {
            this.backView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    CarplayMenuFragment.this.getActivity().onBackPressed();
                }
            });
        }
        if (this.settingView != null) {
            this.settingView.setOnClickListener(this);
        }
        this.feedTab.setOnClickListener(this);
        this.searchTab.setOnClickListener(this);
        this.nearbyTab.setOnClickListener(this);
        this.myTab.setOnClickListener(this);
        // Keys are not added in ascending order, so SparseArray.append falls back to an ordinary
        // put, keeping lookups by key correct.
        this.tabViews.append(1, this.feedTab);
        this.tabViews.append(2, this.nearbyTab);
        this.tabViews.append(4, this.searchTab);
        this.tabViews.append(0, this.myTab);
        this.tabViews.append(3, this.settingView);
        // The avatar container is made clickable only when the menu avatar is not in use, that is,
        // on non-vertical screens.
        if (!this.useMenuAvatar) {
            ViewGroup avatarGroup = (ViewGroup)view.findViewById(com.ss.android.ugc.aweme.R.id.menu_avatar);
            if (avatarGroup != null) {
                avatarGroup.setOnClickListener(this);
            }
        }
        // Child mode hides search, nearby and my while keeping their space in the layout.
        if (ChildModeUtils.getInstance().enabled) {
            this.searchTab.setVisibility(View.INVISIBLE);
            this.nearbyTab.setVisibility(View.INVISIBLE);
            this.myTab.setVisibility(View.INVISIBLE);
        }
        return this.rootView;
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(AvatarRefreshEvent avatarRefreshEvent) {
        // Events arriving after the view is gone, or null events, are ignored.
        if (this.isViewValid() && avatarRefreshEvent != null) {
            this.refreshAvatar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("tab_position", this.selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Shows the restored or default tab as soon as the view exists. The thumbnail is then
        // stored so the first listener update with the same URI does not reload it.
        this.showTab(this.selectedTab);
        this.avatarUrl = UserManager.inst().getCurUser().getAvatarThumb();
        UserManager.inst().addListener(this.userListener);
    }

    /**
     * Resets the avatar to the default drawable, except in the super app.
     */
    public final void refreshAvatar() {
        if (CarModelDetector.isSuperApp()) {
            return;
        }
        AwemeImageLoader.displayResourceImage(this.avatar, com.ss.android.ugc.aweme.R.drawable.icon_carplay_default_avatar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceControlEvent voiceControlEvent) {
        // Only switch_tab events with a tab parameter act; unknown tab names do nothing.
        if ("switch_tab".equals(voiceControlEvent.getType())) {
            Map<String, String> params = voiceControlEvent.getParams();
            if (params != null) {
                String tab = params.get("tab");
                if (tab == null) {
                    return;
                }
                LogUtils.d("\u8bb0\u5f55\u6bcf\u4e00\u4e2aVoiceControlEvent\u7684EventBus\u4e8b\u4ef6  ->  ", "FeedFollowFragment2");
                switch (tab) {
                    case "nearby":
                        // Simulates a click on the activity's view, so voice switching passes
                        // through the same onClick checks, such as login and location.
                        this.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.txt_nearby).performClick();
                        break;
                    case "search":
                        this.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.txt_search).performClick();
                        return;
                    case "profile":
                        this.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.txt_my).performClick();
                        return;
                    case "main":
                        this.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.txt_feed).performClick();
                        return;
                    case "setting":
                        View settingIcon = this.getActivity().findViewById(com.ss.android.ugc.aweme.R.id.iv_setting);
                        if (settingIcon != null) {
                            settingIcon.performClick();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The selection is recorded and highlighted even when no fragment exists or it is already
     * current; only the transaction is skipped then.
     */
    public final void showTab(int n) {
        Fragment fragment = this.createFragment(n);
        this.selectedTab = n;
        this.selectTab(n);
        if (fragment != null && fragment != this.currentFragment) {
            try {
                FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
                if (this.currentFragment != null) {
                    this.currentFragment.setUserVisibleHint(false);
                    transaction.hide(this.currentFragment);
                }
                // A new fragment is added under its tag; one already added, or one the fragment
                // manager holds under that tag, is shown instead.
                if (!fragment.isAdded() && this.getFragmentManager().findFragmentByTag(CarplayMenuFragment.menuFragmentTag(this.selectedTab)) == null) {
                    // The profile tab gets a from_main argument before its first add, but only
                    // when the menu avatar is in use.
                    if (this.selectedTab == 0 && this.useMenuAvatar) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "from_main");
                        fragment.setArguments(bundle);
                    }
                    transaction.add(com.ss.android.ugc.aweme.R.id.fragment_details, fragment, CarplayMenuFragment.menuFragmentTag(this.selectedTab));
                } else {
                    transaction.show(fragment);
                }
                // currentFragment changes only after commit, so if the transaction throws, the
                // previous fragment stays recorded as current.
                transaction.commit();
                this.currentFragment = fragment;
                fragment.setUserVisibleHint(true);
                ((InputMethodManager)this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // Switching tabs hides the keyboard and clears Fresco's in-memory image caches.
                Fresco.getImagePipeline().clearMemoryCaches();
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    public final boolean isMainTabShown() {
        Fragment fragment = this.currentFragment;
        if (fragment instanceof CarPlayBaseFragment && fragment.getActivity() != null) {
        }
        return false;
    }

    /**
     * Outside child mode the user's thumbnail is shown; in child mode a fixed drawable replaces
     * it. Both are sized to size by size pixels.
     */
    public final void loadAvatar(UrlModel urlModel) {
        if (!ChildModeUtils.getInstance().enabled) {
            AwemeImageLoader.displayModelSized(this.avatar, urlModel, this.size, this.size);
        } else {
            AwemeImageLoader.displayResourceResized(this.avatar, com.ss.android.ugc.aweme.R.drawable.panda_avatar, this.size, this.size);
        }
    }
}
