/*
 * Client side of a bound audio playback service. bindService starts the bind, which completes
 * asynchronously; playback calls take effect only after ClientConnection.onServiceConnected has
 * stored the remote player and registered the callback. Until then, each forwarding method sees a
 * null reference and either does nothing or returns a default. Service events arrive on
 * PlayerCallback and are passed to the listener set through setPlayerListener. Call setClientFlag
 * and setPlayerListener before the connection completes, because the flag is sent only at
 * registration and onConnected fires only then.
 */
package com.bytedance.auto.lite.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;
import com.bytedance.auto.lite.player.service.AudioService;

import java.util.List;

public final class AudioClient {
    /**
     * Values for the client flag sent at registration; CLIENT_INTERNAL is the default.
     */
    public static final int CLIENT_INTERNAL = 0;
    public static final int CLIENT_EXTERNAL = 1;

    private final String TAG = AudioClient.class.getSimpleName();

    private ServiceConnection mServiceConnection;
    /**
     * A single callback object serves the client's whole lifetime and is registered again on each
     * reconnect.
     */
    private final PlayerCallback mPlayerCallback = new PlayerCallback();
    private PlayerListener mPlayerListener;
    /**
     * Remote player proxy; it is null before connection and after disconnection, and every
     * forwarding method checks for that.
     */
    private IAudioPlayer mPlayerClient;
    private int mClientFlag = CLIENT_INTERNAL;

    /**
     * Inserts the audios into the remote list at position. A RemoteException is printed and
     * swallowed, as in every forwarding method here.
     */
    public void addPlayList(int position, List<Audio> audios){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.addAudioList(position, audios);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new connection object and overwrites the previous one, so unbindService
     * can undo only the most recent binding.
     */
    public void bindService(Context context){
        Intent intent = new Intent(context, AudioService.class);
        mServiceConnection = new ClientConnection();
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void focusAudio(int index) {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.focusAudio(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when not connected or when the remote call fails; the other getters follow the
     * same pattern with their own defaults.
     */
    public int getBufferedProgress() {
        int progress = 0;
        try {
            if (mPlayerClient != null) {
                progress = mPlayerClient.getBufferedProgress();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return progress;
    }

    public AudioItem getCurrentAudioItem(){
        AudioItem audioItem = null;
        try {
            if (mPlayerClient != null) {
                audioItem = mPlayerClient.getCurrentAudioItem();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return audioItem;
    }

    public int getCurrentPosition() {
        int currentPosition = 0;
        try {
            if (mPlayerClient != null) {
                currentPosition = mPlayerClient.getCurrentPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    public int getDuration() {
        int duration = 0;
        try {
            if (mPlayerClient != null) {
                duration = mPlayerClient.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return duration;

    }

    /**
     * Returns null when not connected or on failure, whereas getPlayListSize returns 0 in those
     * cases.
     */
    public List<Audio> getPlayList(){
        List<Audio> list = null;
        try {
            if (mPlayerClient != null) {
                list = mPlayerClient.getAudioList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getPlayListSize(){
        int size = 0;
        try {
            if (mPlayerClient != null) {
                size = mPlayerClient.getPlayListSize();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Defaults to normal speed, 1.0, when the service cannot be asked.
     */
    public float getPlaySpeed() {
        float speed = 1f;
        try {
            if (mPlayerClient != null) {
                speed = mPlayerClient.getPlaySpeed();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return speed;
    }

    public boolean isAudioFocus() {
        boolean audioFocus = false;
        try {
            if (mPlayerClient != null) {
                audioFocus = mPlayerClient.isAudioFocus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return audioFocus;
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            if (mPlayerClient != null) {
                isPlaying = mPlayerClient.isPlaying();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    public void next(){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.next();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playAudio(int index){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.playAudio(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void previous(){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.previous();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.release();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.resume();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int progress) {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.seekTo(progress);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is sent only inside onServiceConnected, so a change made after connecting takes
     * effect at the next reconnect.
     */
    public void setClientFlag(int flag){
        mClientFlag = flag;
    }

    public void setDataSource(String dataSource) {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.setDataSource(dataSource);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlayList(List<Audio> list){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.setAudioList(list);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlaybackSpeed(float speed){
        try {
            if (mPlayerClient != null) {
                mPlayerClient.setPlaybackSpeed(speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.mPlayerListener = listener;
    }

    public void setVideoModel(String videoModel) {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.setVideoModel(videoModel);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void stop() {
        try {
            if (mPlayerClient != null) {
                mPlayerClient.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when not connected and when the service itself reports false, so callers
     * cannot tell these cases apart.
     */
    public boolean syncPlayList() {
        boolean result = false;
        try {
            if (mPlayerClient != null) {
                result = mPlayerClient.syncPlayList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Does nothing when no binding is held; clearing the field turns a second call into a no-op.
     */
    public void unbindService(Context context){
        if (mServiceConnection != null) {
            context.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
    }

    /**
     * Receives the system's binding lifecycle events for the binding made in bindService.
     */
    private final class ClientConnection implements ServiceConnection {

        /**
         * Only logs the event; the proxy is left in place.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            LogUtils.e(TAG, "onBindingDied, " + AudioClient.this.toString());
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy is stored first, so that calls made from onConnected reach the service.
            mPlayerClient = IAudioPlayer.Stub.asInterface(service);
            try {
                LogUtils.d(TAG, "onServiceConnected, isPlaying: " + mPlayerClient.isPlaying() + ", " + AudioClient.this.toString());
                // Registers the callback under the client flag; a failure here is printed, but
                // onConnected is still delivered.
                mPlayerClient.registerListener(mClientFlag, mPlayerCallback);
            } catch (RemoteException e ) {
                e.printStackTrace();
            }
            if (mPlayerListener != null) {
                mPlayerListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "onServiceDisconnected " + name);
            // Clearing the proxy turns every later call into a no-op until the service connects
            // again.
            mPlayerClient = null;
        }
    }

    /**
     * Binder stub that the service calls back on; each method logs the event and forwards it to
     * the current listener, and drops it when no listener is set.
     */
    private final class PlayerCallback extends IPlayerListener.Stub {

        @Override
        public void onCompletion() {
            LogUtils.d(TAG, "onCompletion(), "+mPlayerListener + ", " + AudioClient.this.toString());
            if (mPlayerListener != null) {
                mPlayerListener.onCompletion();
            }
        }

        @Override
        public void onEndPlayList() {
            LogUtils.i(TAG, "onEndPlayList()");
            if (mPlayerListener != null) {
                mPlayerListener.onEndPlayList();
            }
        }

        /**
         * The error code is passed through unchanged.
         */
        @Override
        public void onError(int what) {
            LogUtils.e(TAG, "onError()");
            if (mPlayerListener != null) {
                mPlayerListener.onError(what);
            }
        }

        @Override
        public void onFocused() {
            LogUtils.d(TAG, "onFocused()");
            if (mPlayerListener != null) {
                mPlayerListener.onFocused();
            }
        }

        @Override
        public void onPause() {
            LogUtils.d(TAG, "onPause()");
            if (mPlayerListener != null) {
                mPlayerListener.onPause();
            }
        }

        @Override
        public void onPlay() {
            LogUtils.d(TAG, "onPlay()");
            if (mPlayerListener != null) {
                mPlayerListener.onPlay();
            }
        }

        @Override
        public void onPrepared() {
            LogUtils.d(TAG, "onPrepared()");
            if (mPlayerListener != null) {
                mPlayerListener.onPrepared();
            }
        }
    }

    /**
     * Listener for connection and playback events; onConnected comes from the binding, and all the
     * other events come from the service.
     */
    public interface PlayerListener {
        void onCompletion();
        void onConnected();
        void onEndPlayList();
        void onError(int what);
        void onFocused();
        void onPause();
        void onPlay();
        void onPrepared();
    }
}
