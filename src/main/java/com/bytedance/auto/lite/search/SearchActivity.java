/*
 * Runs the search screen: an edit box above a container that starts on the search fragment and
 * switches once to the result fragment. The keyboard search action and the search button both go
 * through searchAction into the activity-scoped SearchViewModel, which keeps the current key and
 * the history. The view model's keyword live data flows back, filling the box and forcing the
 * result view. A down touch away from the focused field dismisses the soft keyboard.
 */
package com.bytedance.auto.lite.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.auto.lite.base.activity.BaseActivity;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;
import com.bytedance.auto.lite.base.util.ViewUtils;
import com.bytedance.auto.lite.search.data.SearchRepository;
import com.bytedance.auto.lite.search.databinding.SearchActivityBinding;
import com.bytedance.auto.lite.search.ui.fragment.ResultFragment;
import com.bytedance.auto.lite.search.ui.fragment.SearchFragment;
import com.bytedance.auto.lite.search.ui.vm.SearchViewModel;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    /**
     * Fragment now shown in the container; showFragment ignores a request for this same one.
     */
    private Fragment currentFragment;
    private SearchViewModel mSearchViewModel;
    private ResultFragment resultFragment;
    private SearchActivityBinding binding;
    /**
     * Set after the first switch to results, so goToResultFragment resets the tab only once.
     */
    private boolean searchShow = false;
    private int searchType = 0;

    private void getKeyword(Intent intent) {
        // Without an intent or a data URI there is nothing to read.
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        String searchKey = uri.getQueryParameter("key");
        uri.getQueryParameter("type");
        LogUtils.d("tag", "search = " + searchKey + ", " + searchType);
    }


    private void goToResultFragment() {
        // The first call resets the view model's tab to the id-6 type and shows the results; later
        // calls skip both.
        if (!searchShow) {
            mSearchViewModel.updateTab(SearchRepository.SearchType.DOUYIN_ALL.getType());
            showFragment(resultFragment);
            searchShow = true;
        }
        // Checked on every call, not only the first.
        if (AndroidUtils.isGQChannel()) {
            binding.gqLeftBackView.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyBorad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void searchAction() {
        // Trimmed, so input of only spaces shows the hint toast instead of searching.
        String searchKey = binding.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            hideKeyBorad();
            goToResultFragment();
            // Searching the current key again, e.g. "cat" twice, only hides the keyboard and keeps
            // the results. The keyword, the history and the analytics event change only when the
            // key differs.
            if (!searchKey.equals(mSearchViewModel.getSearchKey())) {
                mSearchViewModel.setSearchKeyword(searchKey);
                mSearchViewModel.updateHistoryList(searchKey, false);
                EventReporter.report("event_search_action", 2,
                        map -> {
                            map.put("source", getSource());
                            map.put("key", searchKey);
                        }
                );
            }
        } else {
            ToastUtils.show(getString(R.string.search_hint), com.bytedance.auto.lite.base.util.AndroidUtils.getAppContext());
        }
    }

    private void setListener() {
        binding.imgSearchBack.setOnClickListener(v -> finish());
        binding.searchClear.setOnClickListener(v -> binding.searchEdit.setText(""));
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every action id is consumed, but only the search action starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAction();
                }
                return true;
            }
        });
        binding.tvSearch.setOnClickListener(v -> searchAction());
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, by the clear button or by deleting, reloads the history list.
                if (TextUtils.isEmpty(s)) {
                    mSearchViewModel.loadHistoryList();
                }
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // Hides the outgoing fragment in the same transaction; a fragment not yet added enters via
        // replace, and an added one is shown again.
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                ft.replace(R.id.container, fragment);
            } else {
                ft.show(fragment);
            }
            ft.commit();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Down events hide the keyboard when the helper judges the touch to be away from the
        // focused view, then dispatch normally. Other events try the window first and fall back to
        // onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ViewUtils.isShouldHideKeyboard(v, ev)) {
                hideKeyBorad();
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getKeyword(getIntent());
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        resultFragment = ResultFragment.newInstance(searchType);
        // After recreation the fragment manager restores the fragments itself, so the search
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(SearchFragment.newInstance());
        }
        // Any keyword emitted under the all-results key, empty or not, switches to results; a
        // non-empty one fills the box with the cursor at its end.
        mSearchViewModel.getSearchKeywordLiveData(SearchConstant.SEARCH_DOUYIN_ALL).observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                binding.searchEdit.setText(s);
                binding.searchEdit.setSelection(s.length());
            }
            goToResultFragment();
        });
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getKeyword(intent);
    }
}
