package com.ss.android.ugc.aweme.discover.model.placeholder;

/**
 * A row with no data that a search list shows (as a grey skeleton) until its results arrive.
 */
public class PlaceholderItem {
}
