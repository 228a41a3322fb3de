/*
 * Builds the fixed list of settings tabs, each a title with an icon, and publishes it through
 * LiveData.
 */
package com.bytedance.auto.lite.user.ui.vm;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.auto.lite.base.mvvm.BaseViewModel;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.user.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsViewModel extends BaseViewModel {
    private MutableLiveData<List<TabTitle>> mTabListLiveData;

    public SettingsViewModel() {
        this.mTabListLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<List<TabTitle>> getTabListLiveData() {
        return mTabListLiveData;
    }

    /**
     * Creates a new list on every call and posts it with setValue, so it must run on the main
     * thread. Observers receive the tabs in the order they are added here.
     */
    public void tabTitles() {
        List<TabTitle> list = new ArrayList<>();
        list.add(new TabTitle("帐号绑定管理", R.drawable.ic_account_user));
        list.add(new TabTitle("隐私设置", R.drawable.ic_privacy_config));
        list.add(new TabTitle("用户协议", R.drawable.ic_admin_agreement));
        list.add(new TabTitle("隐私政策", R.drawable.ic_admin_privacy));
        list.add(new TabTitle("关于", R.drawable.ic_about));
        list.add(new TabTitle("退出登录", R.drawable.ic_logout));

        mTabListLiveData.setValue(list);
    }
}
