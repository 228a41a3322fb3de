/*
 * Supplies the package layer's API client, its database-backed persistence repository and a sync
 * handler built on that repository, and each call constructs a new object.
 */
package cn.lorriren.pkg.data;

import cn.lorriren.repository.persistent.SpaceDatabase;

import app.handler.PullResultHandler;

public class PackageModule {

    public PkgApi providePkgApi() {
        return new PkgApiImpl();
    }

    public PkgPersistRepo providePkgPersistRepo(SpaceDatabase database) {
        return new PkgPersistRepoImpl(database);
    }

    static PullResultHandler provideSyncHandler(PkgPersistRepo repository) {
        return new PkgSyncHandler(repository);
    }

}
