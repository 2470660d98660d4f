/*
 * Plays a lesson's audio from the app assets and keeps a static handle to the running service for
 * the screens. Starting new audio first releases the old player, so only one plays at a time.
 * Screens can register to be called back when stopService ends playback, after which the service
 * stops itself.
 */
package com.belbelio.edu.englistening.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.belbelio.edu.englistening.listener.CallbackListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays a lesson's audio asset and closes the registered screens when it stops
 */
public class MusicPlayerService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running.
     */
    private static MusicPlayerService instance;

    /**
     * Screens to call back when playback is stopped; each appears at most once.
     */
    private final ArrayList<CallbackListener.ActivityListener> listeners = new ArrayList<>();

    private MediaPlayer mediaPlayer;

    public class PlayerServiceBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    public static MusicPlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service.
        return new PlayerServiceBinder();
    }

    @Override
    public void onDestroy() {
        release();
        instance = null;
        super.onDestroy();
    }

    public void registerCallbackActivityListener(CallbackListener.ActivityListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterCallbackListener(CallbackListener.ActivityListener listener) {
        listeners.remove(listener);
    }

    /**
     * play() opens the audio as an asset file descriptor, which requires the asset to be stored
     * uncompressed. prepare() works synchronously and blocks the calling thread until the player
     * is ready.
     */
    public void play(String audio) throws IOException {
        release();
        mediaPlayer = new MediaPlayer();
        try (AssetFileDescriptor fd = getAssets().openFd(audio)) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /**
     * @return whether it plays after pausing or resuming
     */
    public boolean togglePause() {
        if (mediaPlayer == null) return false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        // The state is read after the change, so it returns true only when the player ended up
        // playing.
        return mediaPlayer.isPlaying();
    }

    public void stopService() {
        release();
        // A copy is iterated so that a listener can unregister itself during its callback without
        // breaking the loop.
        for (CallbackListener.ActivityListener listener : new ArrayList<>(listeners)) {
            listener.onCallback();
        }
        listeners.clear();
        // Stops the service, which leads to onDestroy and clears the instance.
        stopSelf();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
