/*
 * Surface, speed and volume are stored here as well as applied, so values set before open or
 * between opens reach the next player; the scaling mode is not stored. Each control does nothing
 * and each getter returns 0 while no player exists, as before the first open or after release.
 * Player callbacks are turned into YQTextureView dispatch calls, with the two buffering info codes
 * mapped to dispatchBuffering.
 */
package com.sybelio.library.liveroom.player.adapter.ksy.context;

import android.content.Context;
import android.view.Surface;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.sybelio.library.liveroom.player.YQTextureView;

/**
 * 金山播放器上下文：为 YQTextureView 创建并驱动一个 KSYMediaPlayer，把播放器事件转给 YQTextureView.
 * 每次 open 都重建播放器，旧播放器先释放.
 */
public class KsyMediaPlayerContext {
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private KSYMediaPlayer player;
    private Surface surface;
    private float speed = 1.0f;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    public void open(Context context, String path, final YQTextureView view) {
        // Releasing first detaches the old player's listeners, so events from a previous path
        // never reach the view.
        release();
        player = new KSYMediaPlayer.Builder(context).build();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                view.dispatchPrepared();
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    view.dispatchFirstScreen();
                } else if (what == MEDIA_INFO_BUFFERING_START) {
                    view.dispatchBuffering(true);
                } else if (what == MEDIA_INFO_BUFFERING_END) {
                    view.dispatchBuffering(false);
                }
                // Other info codes are ignored; every code returns true.
                return true;
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                view.dispatchError(what, extra);
                return true;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                view.dispatchCompletion();
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                view.dispatchSeekComplete();
            }
        });
        // The texture may have become available before open; a null surface here is set later by
        // setSurface.
        if (surface != null) {
            player.setSurface(surface);
        }
        // Speed and volume default to 1.0 and keep the last values set, even from before this
        // player existed.
        player.setSpeed(speed);
        player.setVolume(leftVolume, rightVolume);
        player.setDataSource(path);
        // Preparation is asynchronous; onPrepared then calls dispatchPrepared, which starts
        // playback when no prepared listener is set.
        player.prepareAsync();
    }

    public void setSurface(Surface surface) {
        // Stored even when null, so a destroyed texture is not handed to the next player.
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /**
     * Unlike speed and volume, mode is not stored, so it is lost when open builds a new player.
     */
    public void setVideoScalingMode(int mode) {
        if (player != null) {
            player.setVideoScalingMode(mode);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0L : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0L : player.getDuration();
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    public void release() {
        // A second call finds player null and does nothing; listeners are detached before release,
        // so the released player can no longer call into the view.
        if (player != null) {
            player.setOnPreparedListener(null);
            player.setOnInfoListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.setOnSeekCompleteListener(null);
            player.release();
            player = null;
        }
    }
}
