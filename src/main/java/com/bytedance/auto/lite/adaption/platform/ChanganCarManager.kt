/*
 * Holds a single connection to the car service and pauses or resumes video in response to gear
 * sensor events. init must run first: it creates and connects the Car, and only the
 * service-connected callback obtains the sensor manager and registers listeners. Until then, gear
 * reads return -1 and speed reads return 0. On each gear event the latest gear is read again.
 * Reverse cancels shooting through a voice operation, then saves whether video was playing and
 * pauses it; any other gear resumes play if that saved flag was set. Callers supply the media
 * source through updateMediaSource, and isNeedToShieldKey and getSpeedValue read the state on
 * demand.
 */
package com.bytedance.auto.lite.adaption.platform

import android.car.Car
import android.car.CarNotConnectedException
import android.car.hardware.CarSensorEvent
import android.car.hardware.CarSensorManager
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.mediacenter.MediaCenter
import com.beltenor.serversdk.source.SourceMngProxy

internal object ChanganCarManager {
    private const val TAG = "ChanganCarManager"

    /**
     * Compared against the gear value from sensor data to detect reverse.
     */
    private const val R_GEAR = 2
    private var mCar: Car? = null
    private var mCarSensorManager: CarSensorManager? = null
    /**
     * Stays -1 until updateMediaSource is called. That never equals 9, so isNeedToShieldKey
     * returns true before any update.
     */
    private var mCurMediaSource = -1

    /**
     * Set only by savePlayback and cleared once recoveryPlayback resumes, so each reverse leads to
     * at most one resume however many non-reverse events follow.
     */
    private var mPrevPlayingState: Boolean = false

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.d(TAG, "onServiceConnected")
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.d(TAG, "onServiceConnected")
            try {
                // Both exceptions are caught, so a failed lookup or missing permission leaves
                // listeners unregistered instead of crashing the callback.
                mCarSensorManager = mCar?.getCarManager(Car.SENSOR_SERVICE) as CarSensorManager
                this@ChanganCarManager.initSensorListener()
            } catch (e: CarNotConnectedException) {
                e.printStackTrace()
            } catch (e: java.lang.SecurityException) {
                LogUtils.d(TAG, "Need add white list!!")
                e.printStackTrace()
            }
        }
    }

    fun init(context: Context) {
        mCar = Car.createCar(context, mServiceConnection)?.apply {
            connect()
        }
        LogUtils.d(TAG, "init success $mCar")
    }

    fun updateMediaSource(source: Int) {
        mCurMediaSource = source
    }

    /**
     * Returns -1 when the sensor manager is absent, no gear event exists yet, or the service is
     * disconnected.
     */
    private fun getGearState(): Int? {
        var gearState = -1
        try {
            mCarSensorManager?.let {
                gearState = it.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_GEAR)?.getGearData(
                    null
                )?.gear ?: -1
            }
        } catch (e: CarNotConnectedException) {
            LogUtils.e(TAG, "getGearState", e)
        }
        LogUtils.d(TAG, "gearState: $gearState")
        return gearState
    }

    private fun getCurrentMediaSource(): Int {
        LogUtils.d(
            TAG,
            "getCurrentMediaSource = $mCurMediaSource, " +
                    "currentSource = ${SourceMngProxy.getInstance().currentSource}"
        )
        // Returns the locally cached value; the source manager's current source is only logged for
        // comparison.
        return mCurMediaSource
    }

    private fun onSensorChanged(event: CarSensorEvent?) {
        val sensorType = event?.sensorType
        LogUtils.d(TAG, "onSensorChanged $sensorType")
        when (sensorType) {
            CarSensorManager.SENSOR_TYPE_GEAR -> {
                onReverseSignalChange()
            }
        }
    }

    private fun onReverseSignalChange() {
        // Re-reads the latest gear event from the sensor manager rather than using the event
        // passed to onSensorChanged.
        val gearState = getGearState();
        LogUtils.d(TAG, "onReverseSignalChange $gearState")
        if (gearState == R_GEAR) {
            VoiceTriggerManager.performOperation("CANCEL_SHOOTING")
            savePlayback()
        } else {
            recoveryPlayback()
        }
    }

    private fun savePlayback() {
        mPrevPlayingState = MediaCenter.getInstance().isVideoPlaying();
        LogUtils.d(TAG, "savePlayback: $mPrevPlayingState")
        if (MediaCenter.getInstance().isVideoPlaying()) {
            MediaCenter.getInstance().pause()
        }
    }

    private fun recoveryPlayback() {
        LogUtils.d(TAG, "recoveryPlayback: $mPrevPlayingState")
        if (mPrevPlayingState) {
            MediaCenter.getInstance().play()
            mPrevPlayingState = false
        }
    }

    private fun initSensorListener() {
        try {
            // One listener serves both registrations. onSensorChanged acts only on gear events, so
            // events of the other registered type are logged and otherwise dropped.
            val listener = CarSensorManager.OnSensorChangedListener { event -> onSensorChanged(event) }
            mCarSensorManager?.let { carSensorManager ->
                carSensorManager.registerListener(
                    listener,
                    289408009,
                    1
                )
                carSensorManager.registerListener(
                    listener,
                    CarSensorManager.SENSOR_TYPE_GEAR,
                    1
                )
                LogUtils.d(TAG, "init listener done")
            }
        } catch (e: CarNotConnectedException) {
            LogUtils.d(TAG, "register wrong!!")
            e.printStackTrace()
        }
    }

    /**
     * Returns false only when the source is 9 and the gear is not reverse. For example, source 9
     * in gear 2 gives true, source 9 in another gear gives false, and any other source gives true.
     */
    fun isNeedToShieldKey(): Boolean {
        if (getCurrentMediaSource() == 9) {
            val gearState = getGearState();
            if (gearState == R_GEAR)
                return true;
        } else {
            return true;
        }
        return false
    }

    /**
     * A null sensor manager, a missing speed event or a disconnect all fall back to 0.0f through
     * the elvis operator.
     */
    fun getSpeedValue(): Float {
        val speedValue = try {
            mCarSensorManager?.let {
                it.getLatestSensorEvent(CarSensorManager.SENSOR_TYPE_CAR_SPEED)
                    ?.getCarSpeedData(null)?.carSpeed
            }
        } catch (e: CarNotConnectedException) {
            LogUtils.e(TAG, "getSpeedValue", e)
            null
        } ?: 0.0f
        return speedValue
    }
}
