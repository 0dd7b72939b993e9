/*
 * Maps each Android Context to its own manager, which owns a PlaybackSyncHandler and turns seek,
 * reset and tick calls into messages for it. init creates and binds a manager for a new context
 * and then releases managers registered under other keys. destroy removes and releases one
 * manager. forContext and forView fall back to a shared default instance when no manager is
 * registered. The default instance has no handler, so calls on it are ignored.
 */
package com.sybelio.library.liveroom.playbacksync;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.course.config.LiveRoomState;

public class PlaybackSyncManager {
    /**
     * Keyed by Context.hashCode(), so two contexts with equal hash codes share one entry.
     */
    private static final SparseArray<PlaybackSyncManager> instances = new SparseArray<>();
    /**
     * Lookups return this instance as a fallback; bindContext is never run on it, so its handler
     * stays null.
     */
    private static final PlaybackSyncManager defaultInstance = new PlaybackSyncManager();
    private PlaybackSyncHandler handler;
    public static void init(Context paramContext) {
        if (paramContext == null)
            return;
        int hashCode = paramContext.hashCode();
        // This is double-checked: the unlocked read skips locking when the context is already
        // registered, and in that case releaseOthers does not run either.
        if (instances.get(hashCode) == null)
            synchronized (PlaybackSyncManager.class) {
                if (instances.get(hashCode) == null) {
                    PlaybackSyncManager manager = new PlaybackSyncManager();
                    instances.put(hashCode, manager);
                    manager.bindContext(paramContext);
                }
            // Managers for other contexts are removed from the map and their handlers released.
            releaseOthers(paramContext);
            return;
        }
    }
    private void release() {
            if (this.handler != null) {
                this.handler.release();
                this.handler=null;
            }
    }

    public static void destroy(Context paramContext) {
        if (paramContext == null){
            // A null context is reported through ExceptionExecute only when LiveRoomState reports
            // test mode; otherwise it is silently ignored.
            if (LiveRoomState.isTest()) {
                try {
                    throw new Exception("奔溃啦！！！~~~~~~");
                } catch (Exception e) {
                    ExceptionExecute.process(e);
                }
            }
            return;
        }
        int hashCode = paramContext.hashCode();
        if (instances.get(hashCode) != null)
            synchronized (PlaybackSyncManager.class) {
                PlaybackSyncManager manager = instances.get(hashCode);
                if (manager != null) {
                    // The entry is removed before release, so later lookups for this context get
                    // the default instance instead of a released manager.
                    instances.remove(hashCode);
                    manager.release();
                }
                return;
            }
    }

    private static void releaseOthers(Context paramContext) {
        if (paramContext == null)
            return;
        int hashCode = paramContext.hashCode();
       for (int i=0;i<instances.size();i++){
            int key=instances.keyAt(i);
            if (key != hashCode){
                PlaybackSyncManager manager=instances.get(key);
                instances.remove(key);
                manager.release();;
            }
        }
    }

    public static PlaybackSyncManager forContext(Context paramContext) {
        if (paramContext == null)
            return defaultInstance;
        PlaybackSyncManager manager=instances.get(paramContext.hashCode());
        return  manager == null?defaultInstance:manager;
    }
    public static PlaybackSyncManager forView(ViewGroup paramViewGroup) {
        if (paramViewGroup == null)
            return forContext(null);
        return forContext(paramViewGroup.getContext());
    }
    public PlaybackSyncManager(){

    }
    private void bindContext(Context paramContext){
        // The handler receives this manager as its holder and is created with test mode off.
        this.handler=new PlaybackSyncHandler(this,false);
    }

    public void resetPosition(long time){
        if (this.handler!=null){
            // A tick is sent along with the reset, so lastTickTime is refreshed too; the (int)
            // cast keeps milliseconds exact only up to Integer.MAX_VALUE, about 24.8 days.
            this.handler.sendEmptyMessage(PlaybackSyncHandler.MSG_TICK);
            Message msg=this.handler.obtainMessage();
            msg.what=PlaybackSyncHandler.MSG_RESET;
            msg.arg1=(int)time;
            this.handler.post(msg);
        }
    }
    public void seek(long time){
        if (this.handler!=null){
            Message msg=this.handler.obtainMessage();
            msg.what=PlaybackSyncHandler.MSG_SEEK;
            // Only arg1 is set; the handler divides it by 1000, so 61999 ms seeks to second 61.
            msg.arg1=(int)time;
            this.handler.post(msg);
        }
    }

    public void tick(){
        if (this.handler!=null){
            this.handler.sendEmptyMessage(PlaybackSyncHandler.MSG_TICK);
        }
    }
}
