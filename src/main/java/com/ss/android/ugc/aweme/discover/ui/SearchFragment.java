/*
 * Hosts the search box above the result tabs. It reads its SearchParam and SearchEnterParam from
 * the arguments and gives the SearchParam to the tab pager adapter. On submit it stores the
 * trimmed keyword there and asks each tab already made to search it; every tab's page is kept
 * alive offscreen.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.adapter.SearchTabPagerAdapter;
import com.ss.android.ugc.aweme.discover.migarate.KeyboardUtils;
import com.ss.android.ugc.aweme.discover.model.SearchParam;
import com.ss.android.ugc.aweme.discover.param.SearchEnterParam;

/**
 * The search page of the car menu: a search box over the result tabs (videos, users, music,
 * challenges). Submitting a keyword searches it in every tab.
 */
public class SearchFragment extends Fragment {
    private SearchParam searchParam;
    private SearchEnterParam enterParam;
    private EditText input;
    private ViewPager pager;
    private SearchTabPagerAdapter<SearchResultFragment> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            searchParam = (SearchParam) args.getSerializable("searchParam");
            enterParam = (SearchEnterParam) args.getSerializable("search_enter_param");
        }
        // Without arguments or a stored param, a fresh SearchParam is used, so later code never
        // has to check for null.
        if (searchParam == null) {
            searchParam = new SearchParam();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_carplay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        input = view.findViewById(R.id.search_input);
        pager = view.findViewById(R.id.search_pager);
        TabLayout tabs = view.findViewById(R.id.search_tabs);

        adapter = new SearchTabPagerAdapter<>(getChildFragmentManager(), requireContext());
        // Set before the pager gets the adapter, so the param is already there for the first tabs
        // made.
        adapter.searchParams = searchParam;
        pager.setAdapter(adapter);
        // ViewPager keeps this many pages on each side of the current one, so with the tab count
        // as the limit no tab is destroyed when paging away.
        pager.setOffscreenPageLimit(SearchTabConfig.getTabCount());
        tabs.setupWithViewPager(pager);

        input.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on key down, so one press does not submit a second time
            // through its up event.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                submit();
                // Returning true consumes the action; any other action falls through to default
                // handling.
                return true;
            }
            return false;
        });
        view.findViewById(R.id.search_submit).setOnClickListener(v -> submit());
        // Filling the box starts no search here.
        if (!TextUtils.isEmpty(searchParam.getKeyword())) {
            input.setText(searchParam.getKeyword());
        }
    }

    private void submit() {
        // The text is trimmed, so "  " becomes "" and is ignored.
        String keyword = input.getText() == null ? "" : input.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        KeyboardUtils.hideKeyboard(input);
        // Tabs made later read the keyword from their arguments; the made ones search now.
        searchParam.setKeyword(keyword);
        adapter.searchParams = searchParam;
        // Only tabs already made are told here.
        for (SearchResultFragment tab : adapter.fragments.values()) {
            tab.search(keyword);
        }
    }
}
