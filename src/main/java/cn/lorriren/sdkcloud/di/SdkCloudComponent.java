/*
 * Declares the objects the cloud SDK graph hands out and the Builder contract used to create it.
 * DaggerSdkCloudComponent implements both, and its build() requires setCommonComponent to have
 * been called first.
 */
package cn.lorriren.sdkcloud.di;

import app.sync.SyncManager;
import cn.lorriren.appruntime.bootstrap.RuntimeBootstrap;
import cn.lorriren.backupdomain.facade.BackupFacade;
import cn.lorriren.download.DownloadTaskMgr;
import cn.lorriren.sdkcommon.di.CommonComponent;
import cn.lorriren.user.domain.usecase.SpaceSignalSync;

public interface SdkCloudComponent {

    DownloadTaskMgr getDownloadManager();

    BackupFacade getBackupService();

    RuntimeBootstrap getAppRuntimeService();

    SyncManager getSyncService();

    app.sync.engine.helper.SyncHelper getSyncHelper();

    SpaceSignalSync getProfile();

    interface Builder {
        SdkCloudComponent build();

        Builder setCommonComponent(CommonComponent commonComponent);
    }
}
