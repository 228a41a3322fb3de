package cn.lorriren.backupdomain.task;

import cn.lorriren.domain.space.Space2;
import cn.lorriren.utils.property.AppSettings;

import g.a.k0.a_2;
import g.a.k0.d_2;
import g.a.n;

/**
 * Per-space backup switches; each set persists to AppSettings and then republishes to observers.
 */
public class BackupSettings {
    private d_2<Boolean> autoBackupEnabled;
    private d_2<Boolean> cellularBackupEnabled;
    private d_2<Boolean> backgroundBackupEnabled;

    public BackupSettings(Space2 space) {
        boolean autoBackup = false;
        boolean cellBackup = false;
        // When isMy() is false, auto and cellular backup start off regardless of stored settings;
        // background backup reads the setting for every space.
        if (space.isMy()) {
            autoBackup = AppSettings.getInstance().isBackupAutoWifi();
            cellBackup = AppSettings.getInstance().isBackupAutoMobile();
        }

        autoBackupEnabled = a_2.f(autoBackup);
        cellularBackupEnabled = a_2.f(cellBackup);
        backgroundBackupEnabled = a_2.f(AppSettings.getInstance().isBackupEnable());
    }

    public n<Boolean> observeAutoBackupEnabled() {
        return autoBackupEnabled.distinctUntilChanged();
    }

    public n<Boolean> observeCellularBackupEnabled() {
        return cellularBackupEnabled.distinctUntilChanged();
    }

    public n<Boolean> observeBackgroundBackupEnabled() {
        return backgroundBackupEnabled.distinctUntilChanged();
    }

    /**
     * Writes the shared setting before publishing, so a subscriber that reads AppSettings sees the
     * new value; always returns true.
     */
    public boolean setAutoBackupEnabled(boolean enabled) {
        AppSettings.getInstance().setBackupAutoWifi(enabled);
        autoBackupEnabled.onNext(enabled);
        return true;
    }

    public boolean setCellularBackupEnabled(boolean enabled) {
        AppSettings.getInstance().setBackupAutoMobile(enabled);
        cellularBackupEnabled.onNext(enabled);
        return true;
    }

    public boolean setBackgroundBackupEnabled(boolean enabled) {
        AppSettings.getInstance().setBackupEnable(enabled);
        backgroundBackupEnabled.onNext(enabled);
        return true;
    }
}
