// Stand-in for the maker's collection utility (not served by any registry): a map with int keys
// (Android's SparseArray).
package util.collection;

import android.util.SparseArray;

public class IntKeyMap<T> extends SparseArray<T> {
}
