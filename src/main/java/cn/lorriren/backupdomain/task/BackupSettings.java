/*
 * Holds three backup switches as replaying boolean streams: auto backup, cellular backup and
 * background backup. Each setter writes the value to AppSettings first and then emits it.
 * Observers get the current value at once and after that only changes.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.utils.property.AppSettings;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
public class BackupSettings {
    private Subject<Boolean> autoBackupEnabled;
    private Subject<Boolean> cellularBackupEnabled;
    private Subject<Boolean> backgroundBackupEnabled;

    public BackupSettings(SpaceContext space) {
        boolean autoBackup = false;
        boolean cellBackup = false;
        // The auto and cellular switches load saved values only when space.isMy() is true, and
        // otherwise both start false; the background switch is read from settings whatever the
        // space.
        if (space.isMy()) {
            autoBackup = AppSettings.getInstance().isBackupAutoWifi();
            cellBackup = AppSettings.getInstance().isBackupAutoMobile();
        }

        autoBackupEnabled = BehaviorSubject.createDefault(autoBackup);
        cellularBackupEnabled = BehaviorSubject.createDefault(cellBackup);
        backgroundBackupEnabled = BehaviorSubject.createDefault(AppSettings.getInstance().isBackupEnable());
    }

    public Observable<Boolean> observeAutoBackupEnabled() {
        return autoBackupEnabled.distinctUntilChanged();
    }

    public Observable<Boolean> observeCellularBackupEnabled() {
        return cellularBackupEnabled.distinctUntilChanged();
    }

    public Observable<Boolean> observeBackgroundBackupEnabled() {
        return backgroundBackupEnabled.distinctUntilChanged();
    }

    public boolean setAutoBackupEnabled(boolean enabled) {
        AppSettings.getInstance().setBackupAutoWifi(enabled);
        autoBackupEnabled.onNext(enabled);
        // Returns true unconditionally. The setters also write AppSettings for any space,
        // including one whose initial values were forced off.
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
