/*
 * Binds challenge search results into list rows, each showing the challenge's view count and its
 * name with highlight spans taken from the result. The search keyword is copied into each holder
 * both when it is created and when it is bound, so a setKeyword call reaches rows bound
 * afterwards.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.util.TextWidthUtils;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.format.NumberFormatter;

public final class SearchChallengeAdapter extends SearchListAdapter<SearchChallenge> {
    public SearchChallengeAdapter(SearchMobParam callback, String keyword) {
        super(callback, keyword);
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.HeaderFooterAdapter
    protected final void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // position is already shifted past the header by onBindBasicViewHolder.
        SearchChallengeViewHolder searchChallengeViewHolder = (SearchChallengeViewHolder) viewHolder;
        SearchChallenge searchChallenge = items.get(position);
        String keyword = this.keyword;
        if (searchChallenge != null) {
            // Refreshed on every bind because a recycled holder may have been created under an
            // earlier keyword.
            searchChallengeViewHolder.keyword = keyword;
            if (searchChallenge.getChallenge() != null) {
                searchChallengeViewHolder.challenge = searchChallenge.getChallenge();
            }
            // The text views are filled only when the holder has a challenge.
            if (searchChallengeViewHolder.challenge != null) {
                // The count is passed through NumberFormatter.formatCount before it fills the
                // challenge_view_count string.
                searchChallengeViewHolder.mTvPartCnt.setText(searchChallengeViewHolder.itemView.getContext().getString(R.string.challenge_view_count, NumberFormatter.formatCount(searchChallengeViewHolder.challenge.getDisplayCount())));
                SpannableString challengeName = TextWidthUtils.highlightSpans(searchChallengeViewHolder.mTvChallengeName.getContext(), searchChallengeViewHolder.challenge.getChallengeName(), searchChallenge.getPosition());
                searchChallengeViewHolder.mTvChallengeName.setText(challengeName);
            }
        }
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.HeaderFooterAdapter
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        String keyword = this.keyword;
        // Inflated without attaching, because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_challenge, viewGroup, false);
        SearchChallengeViewHolder searchChallengeViewHolder = new SearchChallengeViewHolder(view, keyword, null, "chanllenge_tab");
        // enterFrom is set after construction, to search_result, for every holder this adapter
        // creates.
        searchChallengeViewHolder.enterFrom = "search_result";
        return searchChallengeViewHolder;
    }
}
