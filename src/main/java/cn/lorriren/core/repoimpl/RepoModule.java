/*
 * Creates the file-system media repo, the MediaStore scanner and the LocalMediaStore that combines
 * them, with each method returning a new instance. createLocalMediaStore passes
 * config.getTestSrc() as the store's third argument.
 */
package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.domain.gallery.data.LocalMediaDao;
import cn.lorriren.domain.gallery.data.MediaScanner;
import cn.lorriren.domain.store.LocalMediaStore;

public class RepoModule {
    public LocalMediaDao createFileSysRepo() {
        return new FileSysRepoImpl();
    }

    public LocalMediaStore createLocalMediaStore(LocalMediaDao fileSysRepo, MediaScanner mediaStoreRepoImpl, SpaceContext config) {
        return new LocalMediaStore(mediaStoreRepoImpl, fileSysRepo, config.getTestSrc());
    }

    public MediaScanner createMediaStoreRepo() {
        return new MediaStoreRepoImpl();
    }
}
