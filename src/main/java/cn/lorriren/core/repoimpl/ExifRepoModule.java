/*
 * Supplies a new ExifRepoImpl as the ExifInfoDao on each call.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.gallery.data.ExifInfoDao;

public class ExifRepoModule {
    public ExifInfoDao createExifRepo() {
        return new ExifRepoImpl();
    }
}
