package cn.lorriren.backupdomain.task;

import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.ChargingSignal;
import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.appruntime.signal.NetworkSignal;
import cn.lorriren.appruntime.signal.WifiSignal;
import cn.lorriren.backupdomain.repository.BackupTaskStore;
import cn.lorriren.domain.space.Space2;

import f.a.c_2;
import h.a.a_2;

/**
 * Builds a new BackupTaskManager on every get() call, fetching each of the nine dependencies
 * through its provider's get at that moment.
 */
public final class BackupControllerProvider implements c_2<BackupTaskManager> {
    private final a_2<Space2> account;
    private final a_2<WifiSignal> wifiSignal;
    private final a_2<NetworkSignal> networkSignal;
    private final a_2<BatterySignal> batterySignal;
    private final a_2<ChargingSignal> chargingSignal;
    private final a_2<DozeSignal> dozeSignal;
    private final a_2<BackupSettings> settings;
    private final a_2<BackupTaskStore> backupRepository;
    private final a_2<BackupItemMgr> notifier;

    public BackupControllerProvider(a_2<Space2> account, a_2<WifiSignal> wifiSignal, a_2<NetworkSignal> networkSignal, a_2<BatterySignal> batterySignal, a_2<ChargingSignal> chargingSignal, a_2<DozeSignal> dozeSignal, a_2<BackupSettings> settings, a_2<BackupTaskStore> backupRepository, a_2<BackupItemMgr> notifier) {
        this.account = account;
        this.wifiSignal = wifiSignal;
        this.networkSignal = networkSignal;
        this.batterySignal = batterySignal;
        this.chargingSignal = chargingSignal;
        this.dozeSignal = dozeSignal;
        this.settings = settings;
        this.backupRepository = backupRepository;
        this.notifier = notifier;
    }

    public static BackupControllerProvider create(a_2<Space2> account, a_2<WifiSignal> wifiSignal, a_2<NetworkSignal> networkSignal, a_2<BatterySignal> batterySignal, a_2<ChargingSignal> chargingSignal, a_2<DozeSignal> dozeSignal, a_2<BackupSettings> settings, a_2<BackupTaskStore> backupRepository, a_2<BackupItemMgr> notifier) {
        return new BackupControllerProvider(account, wifiSignal, networkSignal, batterySignal, chargingSignal, dozeSignal, settings, backupRepository, notifier);
    }

    /**
     * All nine parameter types differ, so passing them in the wrong order fails to compile instead
     * of mixing up dependencies.
     */
    public static BackupTaskManager newInstance(a_2<Space2> account, a_2<WifiSignal> wifiSignal, a_2<NetworkSignal> networkSignal, a_2<BatterySignal> batterySignal, a_2<ChargingSignal> chargingSignal, a_2<DozeSignal> dozeSignal, a_2<BackupSettings> settings, a_2<BackupTaskStore> backupRepository, a_2<BackupItemMgr> notifier) {
        // Java evaluates arguments left to right, so account is fetched first and notifier last;
        // any side effects of those get calls run in that order.
        return new BackupTaskManager(account.get(), wifiSignal.get(), networkSignal.get(), batterySignal.get(), chargingSignal.get(), dozeSignal.get(), settings.get(), backupRepository.get(), notifier.get());
    }

    @Override
    public BackupTaskManager get() {
        return newInstance(this.account, this.wifiSignal, this.networkSignal, this.batterySignal, this.chargingSignal, this.dozeSignal, this.settings, this.backupRepository, this.notifier);
    }
}
