/*
 * Shows the search history held by the shared SearchViewModel and lets the user rerun an entry,
 * remove one or clear them all. onActivityCreated creates the adapter, wires the click handlers,
 * then observes getHistoryTextLiveData before asking the view model to load the history. The
 * clear-all text view appears when the history has entries and hides when it is emptied.
 */
package com.bytedance.auto.lite.search.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.search.R;
import com.bytedance.auto.lite.search.ui.adapter.LocalSearchAdapter;
import com.bytedance.auto.lite.search.ui.vm.SearchViewModel;

public class SearchFragment extends Fragment {

    private final String TAG = SearchFragment.class.getSimpleName();
    private TextView mBottomHistory;
    private RecyclerView mLocalSearchView;
    private LocalSearchAdapter localSearchAdapter;
    private SearchViewModel mViewModel;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Called from onCreateView, so these views exist before onActivityCreated attaches the adapter
     * and listeners to them.
     */
    private void findView(View view) {
        mBottomHistory = view.findViewById(R.id.tv_bottom_history);
        mLocalSearchView = view.findViewById(R.id.search_recycler);
        mLocalSearchView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.search_fragment, container, false);
        findView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        localSearchAdapter = new LocalSearchAdapter(getActivity());
        mLocalSearchView.setAdapter(localSearchAdapter);
        setListener();
        observeLiveData();
    }

    private void observeLiveData() {
        mViewModel.getHistoryTextLiveData().observe(SearchFragment.this, list -> {
            localSearchAdapter.setList(list, true);
            // A null list leaves the clear-all text as it is. A non-empty list shows it if it is
            // hidden, and an empty list hides it.
            if (list != null && !list.isEmpty() && mBottomHistory.getVisibility() == View.GONE) {
                mBottomHistory.setVisibility(View.VISIBLE);
            } else if (list != null && list.isEmpty()) {
                mBottomHistory.setVisibility(View.GONE);
            }

        });

        // Runs after the observer is registered, so the loaded history arrives through the
        // LiveData above.
        mViewModel.loadHistoryList();
    }

    private void setListener() {
        localSearchAdapter.setOnItemSearchClick(new LocalSearchAdapter.OnItemSearchClick() {
            @Override
            public void onItemClear(View view, int position) {
                // Removes the tapped entry by calling updateHistoryList with true. A tap on the
                // entry itself passes false for the same word.
                mViewModel.updateHistoryList(localSearchAdapter.getList().get(position), true);

            }

            @Override
            public void onItemClick(View view, int position) {
                // Sets the entry as the keyword on the activity-scoped view model, then records it
                // in history with the false flag.
                mViewModel.setSearchKeyword(localSearchAdapter.getList().get(position));
                mViewModel.updateHistoryList(localSearchAdapter.getList().get(position), false);
                // Reports event_search_action tagged with the history source. The word is read
                // from the adapter list again when the map is filled.
                EventReporter.report("event_search_action", 2, (map) -> {
                    map.put("source", "search_local_history");
                    map.put("key", localSearchAdapter.getList().get(position));
                });
            }
        });

        // Hides the clear-all text and empties the adapter at once, then clears the stored history
        // through clearLocal.
        mBottomHistory.setOnClickListener(v -> {
            mBottomHistory.setVisibility(View.GONE);
            localSearchAdapter.clearLocalSearch();
            mViewModel.clearLocal();
        });

    }
}
