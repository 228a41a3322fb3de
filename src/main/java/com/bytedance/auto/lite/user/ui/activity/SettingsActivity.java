/*
 * Settings screen with a vertical tab list on the left and a non-swipeable ViewPager2 whose pages
 * are built once the view model publishes its tab titles. On every change to the title list, the
 * tab adapter gets the new titles and the pager gets a fresh FragmentStateAdapter sized to that
 * list. Page positions are fixed: account binding web page, privacy settings, user agreement,
 * privacy policy and about, with any later position showing logout. Tab clicks move the pager
 * without animation.
 */
package com.bytedance.auto.lite.user.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.audiobar.AudioBarActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.cube.launch.webview.WebFragment;
import com.bytedance.cube.launch.app.UserPrivacyService;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.user.R;
import com.bytedance.auto.lite.user.ui.adapter.SettingsTabAdapter;
import com.bytedance.auto.lite.user.ui.fragment.AboutFragment;
import com.bytedance.auto.lite.user.ui.fragment.LogoutFragment;
import com.bytedance.auto.lite.user.ui.fragment.PrivacyConfigFragment;
import com.bytedance.auto.lite.user.ui.vm.SettingsViewModel;

import java.util.List;

public class SettingsActivity extends AudioBarActivity {
    private SettingsViewModel mSettingViewModel;

    private RecyclerView mTabLayout;
    private ViewPager2 mViewPager;
    private SettingsTabAdapter titleAdapter;
    /**
     * Up to five pages on each side of the current one stay alive, so switching between settings
     * pages does not rebuild them.
     */
    private static final int PAGE_LIMIT = 5;
    /**
     * Named positions used by the switch in initFragment; positions 0 to 2 are written as literals
     * there.
     */
    private static final int PRIVACY_FRAGMENT = 3;
    private static final int ABOUT_FRAGMENT = 4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSettingViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        findView();
        titleAdapter = new SettingsTabAdapter(this);
        mTabLayout.setLayoutManager(new LinearLayoutManager(this));
        mTabLayout.setAdapter(titleAdapter);
        // Must run after titleAdapter is assigned, because the observer fills it; setListener also
        // registers on titleAdapter.
        observeTab();
        setListener();

        EventReporter.report("event_user_settings", 1, map -> {
            map.put("action","open");
        });
    }

    private void findView() {
        mTabLayout = findViewById(R.id.admin_tablayout);
        mViewPager = findViewById(R.id.frame_viewpager);
        mViewPager.setUserInputEnabled(false);
        mViewPager.setOffscreenPageLimit(PAGE_LIMIT);
    }

    private void initFragment(List<TabTitle> titleList) {
        com.bytedance.auto.lite.account.data.UserInfo userInfo = AccountManager.instance().getUserInfo();
        // The user counts as bound only when the user info and its connection list both exist and
        // some connection's platform equals the checked AccountType platform, ignoring case;
        // otherwise this is false.
        boolean touTiaoBound = userInfo != null && userInfo.getConnects() != null
                && userInfo.getConnects().stream().anyMatch(user -> com.bytedance.auto.lite.account.data.AccountType.TouTiao.getPlatform().equalsIgnoreCase(user.getPlatform()));
        // For a bound user the same page is loaded with hide_bind_text=1 added to its query.
        String bindUrl = touTiaoBound
                ? "https://vehicle-api.example/static/account_bind_v1.html?hide_bind_text=1"
                : "https://vehicle-api.example/static/account_bind_v1.html";
        // The page count comes from titleList, but createFragment chooses pages by position, so
        // the title order must match this switch. For example, six titles give positions 0 to 5,
        // and position 5 falls through to logout.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                switch (position) {
                    case 0:
                        fragment = WebFragment.newInstance(bindUrl).setBackground(R.color.old_web_background);
                        break;
                    case 1:
                        fragment = PrivacyConfigFragment.newInstance();
                        break;
                    case 2:
                        fragment = WebFragment.newInstance(UserPrivacyService.Companion.getUserAgreementUrl()).setBackground(R.color.old_web_background);
                        break;
                    case PRIVACY_FRAGMENT:
                        fragment = WebFragment.newInstance(UserPrivacyService.Companion.getUserPrivacyUrl()).setBackground(R.color.old_web_background);
                        break;
                    case ABOUT_FRAGMENT:
                        fragment = AboutFragment.newInstance();
                        break;
                    default:
                        fragment = LogoutFragment.newInstance();
                        break;
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return titleList.size();
            }
        });
    }
    private void observeTab() {
        mSettingViewModel.getTabListLiveData().observe(this, new Observer<List<TabTitle>>() {
            @Override
            public void onChanged(List<TabTitle>  titleList) {
                titleAdapter.setList(titleList);
                initFragment(titleList);
            }
        });
        // Requests the titles after the observer is registered; the result arrives through
        // onChanged.
        mSettingViewModel.tabTitles();
    }

    private void setListener(){
       // Swiping is turned off in findView, so these clicks are how the page changes; each click
       // updates both the highlight and the pager.
       titleAdapter.setOnItemViewClickListener((v, position) -> {
           titleAdapter.setCurrentPos(position);
           mViewPager.setCurrentItem(position,false);
       });
    }

    @Override
    protected void onConnected() {

    }

    @Override
    protected void onCurrentChanged(AudioItem currentItem) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

}
