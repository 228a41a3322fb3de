/*
 * Declares that PathMd5RepositoryImpl serves as the gallery layer's PathMd5QueryDao, alongside the
 * Observer pairing noted below; the abstract class only pairs implementations with interfaces.
 */
package cn.lorriren.repository;

import cn.lorriren.domain.gallery.data.Observer;
import cn.lorriren.domain.gallery.data.PathMd5QueryDao;
import cn.lorriren.repository.persistent.GlobalStateRepositoryImpl;
import cn.lorriren.repository.persistent.PathMd5RepositoryImpl;

public abstract class PersistenceRepositoryAppModule {

    public abstract PathMd5QueryDao bindPathMd5Repository(PathMd5RepositoryImpl repository);

    /**
     * Observer is backed by GlobalStateRepositoryImpl.
     */
    public abstract Observer bindGlobalStateRepository(GlobalStateRepositoryImpl repository);

}
