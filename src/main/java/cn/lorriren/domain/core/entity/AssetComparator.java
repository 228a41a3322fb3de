/*
 * Builds Asset and AssetEntry comparators from an Order. The outer lambdas place null arguments
 * after non-null ones, and each Order constant supplies the field comparison. Entry comparators
 * unwrap entry.asset and reuse the asset comparator, so entries sort by their asset's fields. The
 * named shortcuts cover creation, upload and deletion time, each newest first.
 */
package cn.lorriren.domain.core.entity;

import java.util.Comparator;

public class AssetComparator {
    public static Comparator<Asset> compareAssetCreateTime() {
        return AssetComparator.generateComparator(Order.CREATION_TIME_DESC);
    }

    public static Comparator<AssetEntry> compareAssetEntryCreateTime() {
        return AssetComparator.generateAssetEntryComparator(Order.CREATION_TIME_DESC);
    }

    public static Comparator<AssetEntry> compareAssetEntryDeletedTime() {
        return AssetComparator.generateAssetEntryComparator(Order.DELETED_TIME_DESC);
    }

    public static Comparator<AssetEntry> compareAssetEntryUploadTime() {
        return AssetComparator.generateAssetEntryComparator(Order.UPLOAD_TIME_DESC);
    }

    public static Comparator<Asset> compareAssetUploadTime() {
        return AssetComparator.generateComparator(Order.UPLOAD_TIME_DESC);
    }

    /**
     * A null entry sorts last; an entry whose asset is null then falls under the asset
     * comparator's own null rule.
     */
    public static Comparator<AssetEntry> generateAssetEntryComparator(final Order order) {
        return (lhs, rhs) -> {
            if (lhs == null) {
                return 1;
            } else if (rhs == null) {
                return -1;
            }
            return AssetComparator.generateComparator(order).compare(lhs.asset, rhs.asset);
        };
    }

    /**
     * A null asset sorts after any non-null one; two non-null assets go to the Order.
     */
    public static Comparator<Asset> generateComparator(final Order order) {
        return (lhs, rhs) -> {
            if (lhs == null) {
                return 1;
            } else if (rhs == null) {
                return -1;
            }
            return order.compare(lhs, rhs);
        };
    }

    /**
     * Each constant overrides compare; the descending orders pass rhs first to Long.compare.
     */
    public enum Order {
        CREATION_TIME_DESC {
            @Override
            int compare(Asset lhs, Asset rhs) {
                return Long.compare(rhs.generatedAt, lhs.generatedAt);
            }
        },
        CREATION_TIME_ASC {
            @Override
            int compare(Asset lhs, Asset rhs) {
                return Long.compare(lhs.generatedAt, rhs.generatedAt);
            }
        },
        UPLOAD_TIME_DESC {
            @Override
            int compare(Asset lhs, Asset rhs) {
                // Assets with a cloud copy come first, because Boolean.compare with rhs first puts
                // true ahead of false.
                int ret = Boolean.compare(rhs.hasCloud(), lhs.hasCloud());
                if (ret != 0) {
                    return ret;
                }
                // Among assets with the same cloud state, the later upload comes first, e.g. 500
                // before 300.
                return Long.compare(rhs.getUploadedTime(), lhs.getUploadedTime());
            }
        },
        DELETED_TIME_DESC {
            @Override
            int compare(Asset lhs, Asset rhs) {
                // Later deletion comes first; a deletedAt of 0 sorts after any positive time.
                return Long.compare(rhs.getDeletedAt(), lhs.getDeletedAt());
            }
        };

        abstract int compare(Asset lhs, Asset rhs);
    }
}
