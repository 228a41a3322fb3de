/*
 * Finds one ExifInfo record from a path string and a when string.
 */
package cn.lorriren.domain.gallery.data;

import cn.lorriren.domain.core.entity.ExifInfo;

public interface ExifInfoDao {
    ExifInfo findExif(String path, String when);
}
