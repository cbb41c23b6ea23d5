// Stand-in for the KSY media player's video view (com.ksyun.media.player.KSYTextureView), not
// served on Maven Central. A plain stand-in: it decodes and draws nothing; it keeps the player
// state (data source, prepared, playing, looping, volume) and reports prepareAsync as prepared.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean inBackground;
    private float leftVolume = 1f, rightVolume = 1f;
    private int videoScalingMode;
    private OnPreparedListener onPreparedListener;
    /**
     * The error, info and buffering listeners are only stored and never called in this stub,
     * unlike the KSY player, which reports playback errors, info events and buffering progress
     * through them.
     */
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) throw new IOException("no data source");
        dataSource = path;
        prepared = false;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    /** 异步准备完成后回调 onPrepared（下一轮主线程消息） */
    @Override
    public void prepareAsync() {
        if (dataSource == null) throw new IllegalStateException("setDataSource first");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) return;
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(KSYTextureView.this);
            }
        });
    }

    public boolean isPlayable() {
        return prepared;
    }

    @Override
    public void start() {
        if (prepared) playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        playing = false;
        prepared = false;
        dataSource = null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    /**
     * The mode is stored and never read, since nothing is drawn here; the KSY player uses it to
     * scale the video inside the view.
     */
    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public void runInBackground(boolean mute) {
        inBackground = true;
        if (mute) setVolume(0, 0);
    }

    public void runInForeground() {
        inBackground = false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }
}
