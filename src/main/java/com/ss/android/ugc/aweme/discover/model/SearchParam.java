package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/**
 * What a search page is opened with: where the search was entered from (17: the car home menu)
 * and the keyword once one is typed. Handed to the result tabs in their arguments.
 */
public class SearchParam implements Serializable {
    private int searchFrom;
    private String keyword;

    public SearchParam setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
        return this;
    }

    public int getSearchFrom() {
        return searchFrom;
    }

    public SearchParam setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
