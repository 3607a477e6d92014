/*
 * startRecorder opens a MediaRecorder writing AMR into a new file under cache/voice and posts
 * tick; tick counts seconds and either reports onRecording and posts itself again, or at
 * MAX_SECONDS releases the recorder and reports onRecorderTimeOut. stopRecorder and cancelRecorder
 * end a clip early, and release is the one place that stops the ticks and frees the recorder,
 * leaving mMediaRecorder null as the sign that nothing is recording.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records voice clips with MediaRecorder into files in the app's cache directory and reports the
 * progress to its listener every second. A clip stops by itself after MAX_SECONDS.
 */
public class AudioRecorderManager {
    private static final int MAX_SECONDS = 60;

    private final Context context;
    private final AudioRecorderStatusListener listener;
    /**
     * The main looper makes every tick, and so every progress and time-out callback, run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mMediaRecorder;
    private String mCurrentPath;
    private int mCurrrentAudioTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            mCurrrentAudioTime++;
            if (mCurrrentAudioTime >= MAX_SECONDS) {
                // The clip's path and time are taken as they stand when the count reaches 60, so
                // the listener gets 60 seconds and the kept file.
                String path = mCurrentPath;
                release();
                listener.onRecorderTimeOut(path, mCurrrentAudioTime);
            } else {
                listener.onRecording(mCurrrentAudioTime);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** The context must implement AudioRecorderStatusListener. */
    public AudioRecorderManager(Context context) {
        this.context = context;
        this.listener = (AudioRecorderStatusListener) context;
    }

    /** Starts a new clip; a clip still running is cancelled first. */
    public void startRecorder() {
        // Cancelling first deletes the unfinished clip and calls onCancelRecorder before the new
        // clip starts.
        if (mMediaRecorder != null) {
            cancelRecorder();
        }
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        mCurrentPath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mCurrrentAudioTime = 0;
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mCurrentPath);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            new File(mCurrentPath).delete();
            listener.onCancelRecorder();
            return;
        }
        listener.onStartRecord();
        handler.postDelayed(tick, 1000);
    }

    /** Ends the clip and hands it to onStopRecorder. */
    public void stopRecorder() {
        // Without a running clip this returns with no callback.
        if (mMediaRecorder == null) {
            return;
        }
        String path = mCurrentPath;
        release();
        listener.onStopRecorder(path, mCurrrentAudioTime);
    }

    /** Ends the clip and deletes its file. */
    public void cancelRecorder() {
        if (mMediaRecorder != null) {
            release();
            new File(mCurrentPath).delete();
        }
        // onCancelRecorder is called even when no clip was running.
        listener.onCancelRecorder();
    }

    private void release() {
        // The tick is removed first, so no progress call arrives for a recorder that is already
        // gone.
        handler.removeCallbacks(tick);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded yet; the clip is then empty.
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    public MediaRecorder getmMediaRecorder() {
        return mMediaRecorder;
    }

    /** Whole seconds recorded so far in the current clip. */
    public int getmCurrrentAudioTime() {
        return mCurrrentAudioTime;
    }

    public interface AudioRecorderStatusListener {
        void onRecorderTimeOut(String voicePath, long longTime);

        void onStopRecorder(String voicePath, long longTime);

        void onStartRecord();

        void onRecording(long longTime);

        void onCancelRecorder();
    }
}
