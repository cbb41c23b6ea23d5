/*
 * Video view on the BaseVideoView framework whose player is an ExoMediaPlayer subclass fed a
 * prepared MediaSource instead of a URL. setUrl or setMediaSource store the source in mediaSource,
 * setInitOptions hands the optional LoadControl, RenderersFactory and TrackSelector to the player,
 * and prepareDataSource attaches the stored source. Each constructor installs the same player
 * factory and state listener, which restarts playback on buffering and clears the background while
 * preparing. Cache and ExoPlayer options are read at those later steps, so they must be set before
 * the URL is given or the player is initialised.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class MPVideoView extends BaseVideoView<MPVideoView.MPExoPlayer> {
    //------------ExoPlayer------------

    public MediaSource mediaSource;
    /**
     * Shared helper from getInstance, used by setUrl to turn a URL and headers into a MediaSource.
     */
    public final ExoMediaSourceHelper mediaSourceHelper;

    public LoadControl loadControl;
    public RenderersFactory renderersFactory;
    public TrackSelector trackSelector;

    /**
     * Read only inside setUrl, so changing it affects sources built by later setUrl calls, not the
     * current mediaSource.
     */
    public boolean cacheEnabled;

    public MPVideoView(@NonNull Context context) {
        super(context);
        // Every player the base view creates is an MPExoPlayer, which is what lets
        // prepareDataSource call attachMediaSource.
        setPlayerFactory(new PlayerFactory<MPExoPlayer>() {
            @Override
            public MPExoPlayer createPlayer(Context context) {
                return new MPExoPlayer(context);
            }
        });
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
        addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Buffering leads to pause, release and start again; the mediaSource field is
                // kept, so the restart sees the same source.
                if (playState == BaseVideoView.STATE_BUFFERING) {
                    pause();
                    release();
                    start();
                }
                if (playState == BaseVideoView.STATE_PREPARING) {
                    // Preparing clears the player background to transparent.
                    setPlayerBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    /**
     * Repeats the factory, helper and listener setup of the one-argument constructor.
     */
    public MPVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPlayerFactory(new PlayerFactory<MPExoPlayer>() {
            @Override
            public MPExoPlayer createPlayer(Context context) {
                return new MPExoPlayer(context);
            }
        });
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
        addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == BaseVideoView.STATE_BUFFERING) {
                    pause();
                    release();
                    start();
                }
                if (playState == BaseVideoView.STATE_PREPARING) {
                    setPlayerBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    /**
     * Repeats the factory, helper and listener setup of the one-argument constructor.
     */
    public MPVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(new PlayerFactory<MPExoPlayer>() {
            @Override
            public MPExoPlayer createPlayer(Context context) {
                return new MPExoPlayer(context);
            }
        });
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
        addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == BaseVideoView.STATE_BUFFERING) {
                    pause();
                    release();
                    start();
                }
                if (playState == BaseVideoView.STATE_PREPARING) {
                    setPlayerBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void initView() {
        // Center-crop scaling fills the view with the video and crops the overflowing edges; it is
        // set ahead of the base view setup.
        setScreenScaleType(SCREEN_SCALE_CENTER_CROP);
        super.initView();
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        // Overrides the base setUrl entirely: nothing starts here, and the URL and headers only
        // become a MediaSource, cached when cacheEnabled is true, stored for prepareDataSource.
        mediaSource = mediaSourceHelper.getMediaSource(url, headers, cacheEnabled);
    }

    /**
     * Lets callers supply a ready MediaSource; it replaces any source built by setUrl, and null
     * makes prepareDataSource return false.
     */
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * 开启缓存功能
     *
     * @param enabled 开启缓存
     */
    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * 设置LoadControl
     *
     * @param loadControl LoadControl
     */
    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    /**
     * 设置RenderersFactory
     *
     * @param renderersFactory RenderersFactory
     */
    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    /**
     * 设置TrackSelector
     *
     * @param trackSelector TrackSelector
     */
    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void setInitOptions() {
        // Runs after the base options and passes the three fields as they are, including null when
        // a setter was never called.
        super.setInitOptions();
        mMediaPlayer.setLoadControl(loadControl);
        mMediaPlayer.setRenderersFactory(renderersFactory);
        mMediaPlayer.setTrackSelector(trackSelector);
    }

    @Override
    public boolean prepareDataSource() {
        // Returns false when no source has been stored, so the player is given nothing to play.
        if (mediaSource != null) {
            mMediaPlayer.attachMediaSource(mediaSource);
            return true;
        }
        return false;
    }

    /**
     * Non-static inner class, so each instance holds its MPVideoView; it only adds a way to set
     * the inherited mMediaSource field.
     */
    public class MPExoPlayer extends ExoMediaPlayer {

        public MPExoPlayer(Context context) {
            super(context);
        }

        /**
         * 绑定MediaSource
         *
         * @param mediaSource MediaSource
         */
        public void attachMediaSource(MediaSource mediaSource) {
            // Only stores the source in the inherited field; nothing is prepared here.
            this.mMediaSource = mediaSource;
        }
    }
}
