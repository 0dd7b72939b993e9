/*
 * Backs a vertical list in which each row shows one StringPairInfo, with its value in the time
 * text and its key in the title text. The owner supplies the list with setItems and a callback
 * with setListener. Tapping a row passes the row's position and item to that callback, then queues
 * a delayed empty message 60180 on the default MessageDispatcher. setEditMode stores a flag and
 * asks the RecyclerView to rebind every row.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.anthology;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.d.d.e.model.StringPairInfo;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.util.List;

public class AnthologyAdapter extends RecyclerView.Adapter<AnthologyAdapter.AnthologyViewHolder> {
    /**
     * Stored by reference from setItems, so the adapter sees any later edits the caller makes to
     * the same list.
     */
    private List<StringPairInfo> items;
    private AnthologyItemListener listener;
    private boolean editMode = false;
    /**
     * Only release touches this after construction, and it sets the field to null.
     */
    private Context context;

    public AnthologyAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AnthologyItemListener listener) {
        this.listener = listener;
    }

    public void release() {
        context = null;
        LiveLog.d(AnthologyAdapter.class.getSimpleName() + " onDestroy~~~~");
    }

    public class AnthologyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lineLayout;
        TextView timeView;
        TextView titleView;
        ImageView imageView;

        AnthologyViewHolder(View itemView) {
            super(itemView);
            lineLayout = (RelativeLayout) itemView.findViewById(R.id.rl_line);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is called, gives zero rows, so onBindViewHolder is never
        // asked to read from it.
        return items == null ? 0 : items.size();
    }

    /**
     * Does not notify the RecyclerView, so a caller that swaps the list after the adapter is
     * attached must request a refresh itself.
     */
    public void setItems(List<StringPairInfo> items) {
        this.items = items;
    }

    @Override
    public AnthologyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveroom_glx_anthology_item, parent, false);
        AnthologyViewHolder holder = new AnthologyViewHolder(v);
        return holder;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full rebind, so every visible row is redrawn after the flag changes.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(final AnthologyViewHolder holder, final int position) {
        // The item and position read at bind time are captured by the click handler below and
        // reported as they were at that moment.
        final StringPairInfo item = items.get(position);
        holder.timeView.setText(item.value);
        holder.titleView.setText(item.key);
        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so setListener must run before any row
                // can be tapped.
                listener.onItemClick(position, item);
                // Queued 500 ms after the listener has returned.
                MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(60180, 500L);
            }
        });
    }

    public interface AnthologyItemListener<T extends Object> {
        void onItemClick(int position, T item);
    }
}
