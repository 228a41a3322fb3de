/*
 * Keeps the persisted download on/off setting and pushes each change to observers.
 */
package cn.lorriren.download.entity

import cn.lorriren.utils.property.AppSettings
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class DownloadSwitch {

    /**
     * Read once at construction; later changes reach subscribers only through setDownloadEnable.
     */
    private val downloadEnable = AppSettings.getInstance().isDownloadEnable
    private val mDownloadEnable: Subject<Boolean> = BehaviorSubject.createDefault(downloadEnable)

    /**
     * Stores the switch and tells the download task manager at once.
     */
    fun setDownloadEnable(enabled: Boolean) {
        AppSettings.getInstance().setDownloadEnable(enabled)
        mDownloadEnable.onNext(enabled)
    }

    /**
     * The BehaviorSubject gives each new subscriber the latest value at once, and repeats of the
     * same value are dropped.
     */
    fun observeDownloadEnable(): Observable<Boolean> {
        return mDownloadEnable.distinctUntilChanged()
    }
}
