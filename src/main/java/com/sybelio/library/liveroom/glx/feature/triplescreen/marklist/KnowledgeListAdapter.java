/*
 * Binds the course's knowledge notes (LiveNotes.notes) to list rows. Each row shows a two-digit
 * serial number from its position, the note name, and a thumbnail that PlaybackImageLoader fetches
 * at the note's offset. The owner passes data in with setData and a callback with setListener.
 * Tapping a row hands the position and KnowledgeNote to the callback, then queues a delayed empty
 * message 60180 on the default MessageDispatcher. A thumbnail result is applied only when the time
 * the loader reports equals the offset that was requested.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.playback.model.LiveNotes;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class KnowledgeListAdapter extends RecyclerView.Adapter<KnowledgeListAdapter.KnowledgeViewHolder> {
    /**
     * Either a null LiveNotes or a null notes list gives zero rows in getItemCount.
     */
    private LiveNotes data;
    private KnowledgeItemListener listener;
    private boolean editMode = false;
    private Context context;

    public KnowledgeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null || data.notes == null ? 0 : data.notes.size();
    }

    public void setListener(KnowledgeItemListener listener) {
        this.listener = listener;
    }

    public class KnowledgeViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lineLayout;
        TextView numberView;
        TextView titleView;
        ImageView imageView;
        ImageView deleteView;
        ImageView firstIcon;
        ImageView secondIcon;
        ImageView thirdIcon;

        KnowledgeViewHolder(View itemView) {
            super(itemView);
            lineLayout = (RelativeLayout) itemView.findViewById(R.id.rl_line);
            numberView = (TextView) itemView.findViewById(R.id.tv_number);
            titleView = (TextView) itemView.findViewById(R.id.tv_line);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            firstIcon = (ImageView) itemView.findViewById(R.id.iv_line1);
            secondIcon = (ImageView) itemView.findViewById(R.id.iv_line2);
            thirdIcon = (ImageView) itemView.findViewById(R.id.iv_line3);
        }
    }

    @Override
    public KnowledgeViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveroom_glx_mark_list_item, parent, false);
        KnowledgeViewHolder holder = new KnowledgeViewHolder(v);

        return holder;
    }

    public void setData(LiveNotes data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final KnowledgeViewHolder holder, final int position) {
        // The delete icon uses INVISIBLE rather than GONE, so it keeps its space and the row
        // layout does not shift.
        if (editMode) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
        }

        // Guard for missing or empty data; the delete-icon visibility set above still applies even
        // when this returns.
        if (data == null || (data.notes == null || data.notes.size() <= 0)) {
            return;
        }
        // The first row hides the second icon and every later row shows it. Both branches set it
        // explicitly because holders are recycled across positions.
        if (position == 0) {
            holder.secondIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.secondIcon.setVisibility(View.VISIBLE);
        }
        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so it must be set before rows are
                // tapped.
                listener.onItemClick(position, data.notes.get(position));
                MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(60180, 500L);
            }
        });
        // Zero-based position to a one-based label; position 0 shows 01.
        holder.numberView.setText(formatNumber(position));
        holder.titleView.setText(data.notes.get(position).knowledgeName);
        // Final so the image callback can compare it with the time the loader reports back.
        final long offset = data.notes.get(position).offset;
        PlaybackImageLoader.getImageAt(LiveRoomState.courseController.imageConfig, offset, new PlaybackImageLoader.ImageCallback() {
            @Override
            public void onResult(Bitmap bitmap, long time) {
                // Only a bitmap reported for exactly the requested offset is applied; a result for
                // any other time is ignored.
                if (offset == time) {
                    // The loader calls back on the main thread, so the image is applied directly.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                    holder.imageView.setBackground(bitmapDrawable);
                }
            }
        });
    }

    /**
     * Adds one and pads 1 to 9 with a leading zero: 0 gives 01, 8 gives 09, 9 gives 10 and 99
     * gives 100. Input -1 gives 0, and lower inputs come back unpadded, for example -5 gives -4.
     */
    public String formatNumber(int value) {
        value++;
        if (value > 0 && value <= 9) {
            return "0" + value;
        }
        return value + "";
    }

    public interface KnowledgeItemListener<T extends Object> {
        void onItemClick(int position, T item);
    }

    /**
     * Clears only the context reference; data and listener are kept.
     */
    public void release() {
        context = null;
        LiveLog.d(KnowledgeListAdapter.class.getSimpleName() + " onDestroy~~~~");
    }

}
