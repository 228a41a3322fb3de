/*
 * Dagger factory that assembles a BackupTaskManager from nine providers. They supply the space
 * context, the Wi-Fi, network, battery, charging and doze signals, the backup settings, the task
 * store and a BackupItemMgr. create stores the providers, and get passes them to newInstance,
 * which resolves each one and calls the constructor.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.ChargingSignal;
import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.appruntime.signal.NetworkSignal;
import cn.lorriren.appruntime.signal.WifiSignal;
import cn.lorriren.backupdomain.repository.BackupTaskStore;
import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class BackupTaskManagerProvider implements Factory<BackupTaskManager> {
    /**
     * The nine providers are kept unresolved, so nothing is built until get or newInstance runs.
     */
    private final Provider<SpaceContext> account;
    private final Provider<WifiSignal> wifiSignal;
    private final Provider<NetworkSignal> networkSignal;
    private final Provider<BatterySignal> batterySignal;
    private final Provider<ChargingSignal> chargingSignal;
    private final Provider<DozeSignal> dozeSignal;
    private final Provider<BackupSettings> settings;
    private final Provider<BackupTaskStore> backupTaskStore;
    private final Provider<BackupItemMgr> notifier;

    /**
     * Takes the providers in the same order in which newInstance passes their values to the
     * manager's constructor.
     */
    public BackupTaskManagerProvider(Provider<SpaceContext> account, Provider<WifiSignal> wifiSignal, Provider<NetworkSignal> networkSignal, Provider<BatterySignal> batterySignal, Provider<ChargingSignal> chargingSignal, Provider<DozeSignal> dozeSignal, Provider<BackupSettings> settings, Provider<BackupTaskStore> backupTaskStore, Provider<BackupItemMgr> notifier) {
        this.account = account;
        this.wifiSignal = wifiSignal;
        this.networkSignal = networkSignal;
        this.batterySignal = batterySignal;
        this.chargingSignal = chargingSignal;
        this.dozeSignal = dozeSignal;
        this.settings = settings;
        this.backupTaskStore = backupTaskStore;
        this.notifier = notifier;
    }

    /**
     * Static entry point with the same parameters as the constructor; it only wraps the providers
     * and resolves none of them.
     */
    public static BackupTaskManagerProvider create(Provider<SpaceContext> account, Provider<WifiSignal> wifiSignal, Provider<NetworkSignal> networkSignal, Provider<BatterySignal> batterySignal, Provider<ChargingSignal> chargingSignal, Provider<DozeSignal> dozeSignal, Provider<BackupSettings> settings, Provider<BackupTaskStore> backupTaskStore, Provider<BackupItemMgr> notifier) {
        return new BackupTaskManagerProvider(account, wifiSignal, networkSignal, batterySignal, chargingSignal, dozeSignal, settings, backupTaskStore, notifier);
    }

    public static BackupTaskManager newInstance(Provider<SpaceContext> account, Provider<WifiSignal> wifiSignal, Provider<NetworkSignal> networkSignal, Provider<BatterySignal> batterySignal, Provider<ChargingSignal> chargingSignal, Provider<DozeSignal> dozeSignal, Provider<BackupSettings> settings, Provider<BackupTaskStore> backupTaskStore, Provider<BackupItemMgr> notifier) {
        // Each provider is resolved once per build, in argument order. If the BatterySignal
        // provider builds a new object on every call, each manager gets its own BatterySignal,
        // which registers its own battery receivers.
        return new BackupTaskManager(account.get(), wifiSignal.get(), networkSignal.get(), batterySignal.get(), chargingSignal.get(), dozeSignal.get(), settings.get(), backupTaskStore.get(), notifier.get());
    }

    @Override
    public BackupTaskManager get() {
        return newInstance(this.account, this.wifiSignal, this.networkSignal, this.batterySignal, this.chargingSignal, this.dozeSignal, this.settings, this.backupTaskStore, this.notifier);
    }
}
