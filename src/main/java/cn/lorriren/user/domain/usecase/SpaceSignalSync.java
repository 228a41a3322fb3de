/*
 * Loads a profile on the IO scheduler, saves it, sets the injected ChargingSignal from quota
 * versus usage, then sets ForegroundSignal to true. Nothing runs until subscribed, and a failed
 * save ends the stream before either signal changes.
 */
package cn.lorriren.user.domain.usecase;

import cn.lorriren.appruntime.signal.ChargingSignal;
import cn.lorriren.appruntime.signal.ForegroundSignal;
import cn.lorriren.user.domain.entity.UserProfile;
import cn.lorriren.user.domain.entity.UserProfileRepository;
import cn.lorriren.user.domain.repository.ProfileProvider;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
public class SpaceSignalSync {
    private ProfileProvider profileProvider;

    private ChargingSignal signalManager;

    public SpaceSignalSync(ProfileProvider profileProvider, ChargingSignal signalManager) {
        this.profileProvider = profileProvider;
        this.signalManager = signalManager;
    }

    private UserProfile loadProfile() {
        return profileProvider.getProfile();
    }

    /**
     * The profile argument is ignored; only the ForegroundSignal singleton is set.
     */
    private void markProfileSynced(UserProfile profile) {
        ForegroundSignal.getInstance().setState(true);
    }

    private void publishSpaceSignal(UserProfile profile) {
        // True only when quota is strictly greater than usage: quota 100 with usage 100 gives
        // false, and usage 99 gives true.
        boolean spaceSignal = profile.quota > profile.usage;
        AppLog.info("spaceSignal", "setSpaceSignal = " + spaceSignal);
        signalManager.setState(spaceSignal);
    }

    public Observable<UserProfile> syncSpaceSignal() {
        return Observable.fromCallable(() ->
                loadProfile()
        ).doOnNext(UserProfileRepository::updateProfile)
                .doOnNext(user -> publishSpaceSignal(user))
                .doOnNext(user -> markProfileSynced(user))
                .subscribeOn(IoScheduler.getScheduler());
    }
}
