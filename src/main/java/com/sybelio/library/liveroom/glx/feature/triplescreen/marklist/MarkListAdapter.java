/*
 * Lists the user's own marks (UserOffsets.offsets) using the same row layout as the knowledge
 * list. Each row shows a one-based padded number, the mark's offset as a duration, and a thumbnail
 * from PlaybackImageLoader at that offset. setData supplies the marks and setListener the tap
 * callback; each tap is followed by a delayed empty message 60180 on the default
 * MessageDispatcher. setEditMode switches the delete icon on every row through a full rebind. A
 * thumbnail is applied on the UI thread of LiveRoomState's current activity, and only when the
 * time it reports equals the requested offset.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist;

import android.app.Activity;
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
import com.sybelio.library.liveroom.common.utils.system.SystemUtil;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.playback.model.UserOffsets;
import com.sybelio.library.liveroom.helper.PlaybackImageLoader;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class MarkListAdapter extends RecyclerView.Adapter<MarkListAdapter.MarkViewHolder> {
    /**
     * A null UserOffsets or a null offsets list gives zero rows.
     */
    private UserOffsets data;
    private MarkItemListener listener;
    private boolean editMode = false;
    private Context context;

    public MarkListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null || data.offsets == null ? 0 : data.offsets.size();
    }

    public void setListener(MarkItemListener listener) {
        this.listener = listener;
    }

    public void release() {
        context = null;
        LiveLog.d(MarkListAdapter.class.getSimpleName() + " onDestroy~~~~");
    }

    public class MarkViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lineLayout;
        TextView numberView;
        TextView titleView;
        ImageView imageView;
        ImageView deleteView;
        ImageView firstIcon;
        ImageView secondIcon;
        ImageView thirdIcon;

        MarkViewHolder(View itemView) {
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
    public MarkViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveroom_glx_mark_list_item, parent, false);
        MarkViewHolder holder = new MarkViewHolder(v);
        return holder;
    }

    public void setData(UserOffsets data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final MarkViewHolder holder, final int position) {
        // Re-read on every bind, so a setEditMode call takes effect once its notifyDataSetChanged
        // rebinds the rows.
        if (editMode) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
        }

        // Guard for missing or empty marks; the delete-icon state above has already been applied.
        if (data == null || (data.offsets == null || data.offsets.size() <= 0)) {
            return;
        }
        // The first row hides the second icon and others show it; both cases are set because
        // holders are reused.
        if (position == 0) {
            holder.secondIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.secondIcon.setVisibility(View.VISIBLE);
        }
        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setListener must come first.
                listener.onItemClick(position, data.offsets.get(position));
                MessageDispatcher.getDefaultDispatch().sendEmptyMessageDelayed(60180, 500L);
            }
        });
        holder.numberView.setText(formatNumber(position));
        // Examples of the duration text: an offset of 75 shows 01:15, and 3725 shows 1:02:05.
        holder.titleView.setText(formatDuration((long)data.offsets.get(position).offset));
        // Final so the asynchronous callback can compare it with the reported time.
        final long offset = data.offsets.get(position).offset;
        PlaybackImageLoader.getImageAt(LiveRoomState.courseController.imageConfig, offset, new PlaybackImageLoader.ImageCallback() {
            @Override
            public void onResult(final Bitmap bitmap, final long time) {
                // The activity is fetched when the result arrives, not at bind time. If
                // SystemUtil.isActivityInviladate reports it, the bitmap is dropped.
                final Activity activity = LiveRoomState.getActivity();
                if (SystemUtil.isActivityInviladate(activity))
                    return;
                // View changes are posted to the activity's UI thread, whatever thread the loader
                // called back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception while applying the bitmap is swallowed, leaving the row's
                        // previous background in place.
                        try {
                            if (offset == time) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                                holder.imageView.setBackground(bitmapDrawable);
                            }
                        } catch (Throwable e) {
                        }
                    }
                });
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds all rows so each delete icon follows the new flag.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * One-based, with two-digit padding for 1 to 9: 0 gives 01 and 9 gives 10.
     */
    public String formatNumber(int value) {
        value++;
        if (value > 0 && value <= 9) {
            return "0" + value;
        }
        return value + "";
    }

    public interface MarkItemListener<T extends Object> {
        void onItemClick(int position, T item);
    }

    /**
     * Splits a count into hours, minutes and seconds. The hours field appears only when non-zero
     * and is not padded: 59 gives 00:59, 3600 gives 1:00:00 and 36000 gives 10:00:00.
     */
    private String formatDuration(long duration) {
        long hours = duration / 3600l;
        long minutes = duration % 3600l / 60l;
        // Equivalent to duration % 60, since 60 divides 3600.
        long seconds = duration % 3600l % 60l;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
