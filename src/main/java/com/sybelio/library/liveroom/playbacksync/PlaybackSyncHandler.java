/*
 * Keeps the playback position in whole seconds. On a seek, it replays the chat and interaction
 * records stored between the previous position and the seek target. Each message carries
 * milliseconds in arg1, and dispatch converts them by integer division by 1000. A reset only
 * repositions. A seek replays, then makes the target the new starting point. A tick only stamps
 * the wall-clock time.
 */
package com.sybelio.library.liveroom.playbacksync;

import android.os.Message;

import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.ChatInfo;
import com.sybelio.library.liveroom.database.table.InterInfo;
import com.sybelio.library.liveroom.dispatch.info.JsonInterInfo;
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.core.interaction.task.factory.InteractionTaskFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackSyncHandler extends ThreadedWeakTask {

    public static final int MSG_SEEK = 1001;
    public static final int MSG_RESET = 1002;
    public static final int MSG_TICK = 1004;
    /**
     * Both positions are in seconds; previousPosition is the start of the range that the next seek
     * replays from.
     */
    private int currentPosition = 0;
    private int previousPosition = 0;
    public long lastTickTime = System.currentTimeMillis();
    public PlaybackSyncHandler(Object holder, boolean testMode) {
        super(holder, testMode);
    }

    @Override
    public void dispatch(Message msg, Object holder) {
        try {
            switch (msg.what){
                case MSG_RESET:
                    // A reset replays nothing and zeroes previousPosition, so the next seek
                    // replays from second 0: reset 45000 then seek 60000 replays records between 0
                    // and 60.
                    currentPosition=msg.arg1/1000;
                    previousPosition=0;
                    break;
                case MSG_SEEK:
                    int seekTime = msg.arg1/1000;
                    CourseInfoDataHelper dataHelper=CourseInfoDataManager.getDataHelper();
                    try{
                        // Replay is skipped when no data helper exists or the target equals the
                        // previous position; the position is still updated below.
                        if (dataHelper!=null&&Math.abs(previousPosition-seekTime)!=0){
                            if (dataHelper.countChat()>0){
                                List<ChatInfo> infos=dataHelper.findChatInfo(previousPosition,seekTime);
                                // Walks the chat results from last to first, so chat events go out
                                // in reverse list order.
                                for (int i=infos.size()-1;i>=0;i--){
                                    ChatInfo info=infos.get(i);
                                    if (info!=null){
                                        //发送聊天事件。
                                        sendChatEvent(info.getId());
                                    }
                                }
                            }
                            List<InterInfo> lists=dataHelper.findOperationInterInfo(previousPosition,seekTime);
                            if (lists!=null&&lists.size()>0){
                                // tokens seen an odd number of times in the range
                                Set<Object> interSet=new HashSet<Object>();
                                // Each token is toggled in and out of the set, so pairs cancel:
                                // tokens A, B, A, B, B leave only B.
                                for (InterInfo info:lists){
                                    if (info!=null){
                                        if (interSet.contains(info.getToken())){
                                            interSet.remove(info.getToken());
                                        }else{
                                            interSet.add(info.getToken());
                                        }

                                    }
                                }
                                // Every record whose token survived is dispatched, so in that
                                // example all three B records fire, each given the seek target
                                // before the no-argument dispatch.
                                for (InterInfo info:lists){
                                    if (info!=null&&interSet.contains(info.getToken())){
                                        JsonInterInfo interInfo= InteractionTaskFactory.create(info);
                                        if (interInfo!=null){
                                            interInfo.dispatch(seekTime);
                                            interInfo.dispatch();
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e){ e.printStackTrace();}
                    // This sits outside the inner try, so the position advances even when replay
                    // throws or is skipped.
                    currentPosition=seekTime;
                    previousPosition=currentPosition;
                    break;
                case MSG_TICK:
                    lastTickTime=System.currentTimeMillis();
                    break;
            }
        }catch (Exception e){ e.printStackTrace();}
    }

    /***
     * 通知聊天。
     */
    private void sendChatEvent(Long token){
        // Forwards the chat id through the default dispatcher under a fixed message code.
        MessageDispatcher.getDefaultDispatch().sendMessage(60144,token);
    }
}
