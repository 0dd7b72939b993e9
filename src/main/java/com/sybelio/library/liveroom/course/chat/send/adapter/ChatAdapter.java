/*
 * Binds chat rows for a RecyclerView whose list holds database row ids, not messages. Each bind
 * looks the row up through CourseInfoDataManager, so it shows the row's current content. The
 * adapter never calls notify itself; whoever changes the id list must do that.
 */
package com.sybelio.library.liveroom.course.chat.send.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataHelper;
import com.sybelio.library.liveroom.database.datahelper.CourseInfoDataManager;
import com.sybelio.library.liveroom.database.table.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表：持有聊天行的 id，每行显示时从课程数据库读出；系统消息只显示内容，其余为“昵称：内容”
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    private Context context;
    private List<Long> messages = new ArrayList<>();

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<Long> messages) {
        // Keeps the caller's list by reference, so later edits to that list show up on the next
        // refresh.
        this.messages = messages;
    }

    public List<Long> getMessages() {
        return messages;
    }

    public void release() {
        context = null;
        // Uses a new empty list instead of null, so getItemCount stays zero after release.
        messages = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveroom_glx_chat_item, parent, false);
        return new ChatHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        CourseInfoDataHelper dataHelper = CourseInfoDataManager.getDataHelper();
        ChatInfo chatInfo = dataHelper == null ? null : dataHelper.findChatInfoById(messages.get(position));
        if (chatInfo == null) {
            // When there is no open database or no such row, this leaves an empty line instead of
            // failing, and it also clears any text left from a recycled row.
            holder.chatText.setText("");
        } else if (chatInfo.getMsgType() == 1) {
            holder.chatText.setText(chatInfo.getContent());
        } else {
            // Example: nickname A and content hi show as A：hi, joined by a full-width colon.
            holder.chatText.setText(chatInfo.getNickname() + "：" + chatInfo.getContent());
        }
    }

    public static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView chatText;

        ChatHolder(View itemView) {
            super(itemView);
            chatText = (TextView) itemView.findViewById(R.id.tv_chat);
        }
    }
}
