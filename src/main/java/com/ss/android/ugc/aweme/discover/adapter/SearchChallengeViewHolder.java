package com.ss.android.ugc.aweme.discover.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;
import com.ss.android.ugc.aweme.lifecycle.RouteUrlBuilder;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;

/**
 * A challenge row of the search results: its name (keyword marked) and how many took part. A tap
 * opens the challenge page.
 */
public class SearchChallengeViewHolder extends BaseSearchViewHolder {
    public TextView mTvChallengeName;
    public TextView mTvPartCnt;
    public Challenge challenge;
    public String keyword;
    /** The page the challenge is opened from, for its events. */
    public String enterFrom;
    private final String tabName;

    public SearchChallengeViewHolder(View itemView, String keyword, SearchMobParam mobParam, String tabName) {
        super(itemView);
        this.keyword = keyword;
        this.tabName = tabName;
        if (mobParam != null) {
            this.mobParam = mobParam;
        }
        mTvChallengeName = itemView.findViewById(R.id.search_challenge_name);
        mTvPartCnt = itemView.findViewById(R.id.search_challenge_part_count);
        itemView.setOnClickListener(v -> openChallenge());
    }

    private void openChallenge() {
        if (challenge == null || !(itemView.getContext() instanceof Activity)) {
            return;
        }
        String url = RouteUrlBuilder.of("aweme://challenge/detail/" + challenge.getCid())
                .addStringParam("enter_from", enterFrom)
                .addStringParam("search_tab", tabName)
                .build();
        RouterFacade.open((Activity) itemView.getContext(), url);
    }
}
