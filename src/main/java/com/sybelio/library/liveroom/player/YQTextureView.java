/*
 * Owns the views and the listeners, while KsyMediaPlayerContext owns the player. supportRenderType
 * creates TextureSurfaceView instances and ties the first one's surface texture to the context.
 * Control calls go straight to the context, and the context calls back into the dispatch methods,
 * which forward to whichever listener is set at that moment. supportRenderType must run before
 * getViews or getFirstTextureView return anything, and setVideoPath rebuilds the player on every
 * call. Listeners may be set before or after opening, since each is read only when its event
 * arrives.
 */
package com.sybelio.library.liveroom.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.sybelio.library.liveroom.player.adapter.ksy.context.KsyMediaPlayerContext;
import com.sybelio.library.liveroom.player.listener.YQPlayerCompletionListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerErrorListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerInfoListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerPreparedListener;
import com.sybelio.library.liveroom.player.listener.YQPlayerSeekCompleteListener;
import com.sybelio.library.liveroom.player.texture.widget.TextureSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 纹理播放器：一个播放器（经播放器上下文）显示在一个或多个纹理界面上.
 * GLES 渲染可给出同一画面的多个界面（三分屏分屏），INNER 只有一个界面.
 * 没有设置准备完成监听时，准备完成即开始播放.
 */
public class YQTextureView {
    private final Context context;
    private final KsyMediaPlayerContext playerContext;
    private final List<View> views = new ArrayList<>();
    private YQPlayerCompletionListener completionListener;
    private YQPlayerErrorListener errorListener;
    private YQPlayerInfoListener infoListener;
    private YQPlayerPreparedListener preparedListener;
    private YQPlayerSeekCompleteListener seekCompleteListener;

    public YQTextureView(Context context, KsyMediaPlayerContext playerContext) {
        this.context = context;
        this.playerContext = playerContext;
    }

    public void supportRenderType(YQTextureRenderType renderType) {
        supportRenderType(renderType, 1);
    }

    /**
     * 界面只建一次；count 只对 GLES 有效
     */
    public void supportRenderType(YQTextureRenderType renderType, int count) {
        // A second call is ignored, even with another type or count.
        if (!views.isEmpty()) {
            return;
        }
        // GLES with count 3 gives 3 views and with count 0 gives 1; INNER or a null type gives 1
        // whatever the count.
        int viewCount = YQTextureRenderType.GLES.equals(renderType) ? Math.max(count, 1) : 1;
        for (int i = 0; i < viewCount; i++) {
            views.add(new TextureSurfaceView(context));
        }
        ((TextureView) views.get(0)).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The context keeps this surface and applies it now or to the next player opened.
                playerContext.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Clearing the surface first stops the player drawing into a texture that is going
                // away; returning true lets TextureView release the SurfaceTexture.
                playerContext.setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public List<View> getViews() {
        // The internal list itself, empty until supportRenderType runs.
        return views;
    }

    public View getFirstTextureView() {
        return views.isEmpty() ? null : views.get(0);
    }

    public void setVideoPath(String path) {
        // Passing this lets the context route player events back to the dispatch methods.
        playerContext.open(context, path, this);
    }

    public void start() {
        playerContext.start();
    }

    public void pause() {
        playerContext.pause();
    }

    public void seekTo(long position) {
        playerContext.seekTo(position);
    }

    public void stopPlayback() {
        playerContext.release();
    }

    public void onDestory() {
        // Release runs first and detaches the player's listeners, so no event reaches the dispatch
        // methods after the fields below are cleared.
        stopPlayback();
        completionListener = null;
        errorListener = null;
        infoListener = null;
        preparedListener = null;
        seekCompleteListener = null;
    }

    public void setSpeed(float speed) {
        playerContext.setSpeed(speed);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        playerContext.setVolume(leftVolume, rightVolume);
    }

    public long getDuration() {
        return playerContext.getDuration();
    }

    public long getCurrentPosition() {
        return playerContext.getCurrentPosition();
    }

    public int getVideoWidth() {
        return playerContext.getVideoWidth();
    }

    public int getVideoHeight() {
        return playerContext.getVideoHeight();
    }

    public void setVideoScalingMode(View view, int mode) {
        // A TextureSurfaceView gets the mode too, but the player always does, whatever view is
        // passed.
        if (view instanceof TextureSurfaceView) {
            ((TextureSurfaceView) view).setVideoScalingMode(mode);
        }
        playerContext.setVideoScalingMode(mode);
    }

    /**
     * 界面当前画面；拿不到纹理时画下界面本身，界面没有大小时为 null
     */
    public Bitmap getScreenShot(View view) {
        if (view == null) {
            return null;
        }
        // Tries the texture's current bitmap first, then a copy of the view's last frame, then
        // drawing the view; a 0 by 0 view with neither gives null.
        if (view instanceof TextureView && ((TextureView) view).isAvailable()) {
            Bitmap bitmap = ((TextureView) view).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (view instanceof TextureSurfaceView && ((TextureSurfaceView) view).getLastFrame() != null) {
            // The copy is a separate, immutable bitmap, so the caller does not share the view's
            // own.
            return ((TextureSurfaceView) view).getLastFrame().copy(Bitmap.Config.ARGB_8888, false);
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setCompletionListener(YQPlayerCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(YQPlayerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setInfoListener(YQPlayerInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setPreparedListener(YQPlayerPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setSeekCompleteListener(YQPlayerSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void dispatchPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared();
        } else {
            start();
        }
    }

    public void dispatchFirstScreen() {
        if (infoListener != null) {
            // The listener gets the first view, or null if supportRenderType never ran.
            infoListener.onFirstScreen(getFirstTextureView());
        }
    }

    /**
     * start true means buffering began, false that it ended; with no info listener both are
     * dropped.
     */
    public void dispatchBuffering(boolean start) {
        if (infoListener != null) {
            if (start) {
                infoListener.onBufferingStart();
            } else {
                infoListener.onBufferingEnd();
            }
        }
    }

    public void dispatchError(int what, int extra) {
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    public void dispatchCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void dispatchSeekComplete() {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
    }
}
