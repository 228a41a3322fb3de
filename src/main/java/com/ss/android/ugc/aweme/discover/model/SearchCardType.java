package com.ss.android.ugc.aweme.discover.model;

/**
 * The kind of card a music search row is, as the server's card_type number.
 */
public enum SearchCardType {
    /** A musician's card rather than a single track. */
    TYPE_MUSICIAN(1);

    public final int value;

    SearchCardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
