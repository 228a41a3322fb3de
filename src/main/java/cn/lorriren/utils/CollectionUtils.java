/*
 * Null-tolerant collection helpers: an emptiness test, unboxing a Long list into a long array, and
 * splitting a list into fixed-size chunks.
 */
package cn.lorriren.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(Collection collection) {
        return null == collection || collection.isEmpty();
    }

    public static long[] toLongArray(List<Long> idList) {
        if (isEmpty(idList)) {
            return new long[0];
        } else {
            long[] ids = new long[idList.size()];
            for (int idx = 0; idx < idList.size(); ++idx) {
                // Auto-unboxing throws NullPointerException on a null element.
                ids[idx] = idList.get(idx);
            }
            return ids;
        }
    }

    public static <T> List<List<T>> partition(List<T> idList, int partitionSize) {
        int totalSize = idList.size();
        // Ceiling division: 10 items with size 3 give n = 4 chunks, [0,3), [3,6), [6,9) and
        // [9,10). An empty list gives no chunks.
        int n = (totalSize + partitionSize - 1) / partitionSize;
        List<List<T>> result = new ArrayList<>(n);
        for (int i=0; i<n; ++i) {
            // Each chunk is a subList view backed by idList, not a copy.
            result.add(idList.subList(
                    i*partitionSize,
                    (i+1)*partitionSize >= totalSize ? totalSize : (i+1) * partitionSize));
        }
        return result;
    }
}
