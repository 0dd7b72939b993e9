/*
 * Lists playback speed choices as selectable rows and reports each tap to a listener. The selected
 * row is tracked by selectedIndex inside the adapter, not by a field on the items. A tap calls the
 * listener first, then stores the new index and redraws every row.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.speedswitch;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.d.d.e.model.NamedFlagInfo;

import java.util.ArrayList;

public class SpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private SpeedItemListener listener;
    private ArrayList<NamedFlagInfo> speeds;
    /**
     * Index 2 matches the 1.0 entry in SwitchSpeedView's list of 1.5, 1.2 and 1.0. With a
     * different list the default highlight falls on whatever item is at index 2, or on no row when
     * there are fewer than three items.
     */
    private int selectedIndex = 2; // 默认选中第3个，1.0倍速

    public SpeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return speeds == null ? 0 : speeds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This reuses the line-item layout, so the holder looks up the same ids as the line list.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.liveroom_glx_switch_line_item, viewGroup, false);
        return new SpeedViewHolder(v);
    }

    public void setListener(SpeedItemListener listener) {
        this.listener = listener;
    }

    public void setSpeeds(ArrayList<NamedFlagInfo> speeds) {
        this.speeds = speeds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (speeds == null || speeds.size() <= 0) {
            return;
        }
        final NamedFlagInfo holder = speeds.get(position);
        // The cast holds because onCreateViewHolder creates only SpeedViewHolder.
        SpeedViewHolder speedViewHolder = (SpeedViewHolder) viewHolder;
        speedViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected still calls the listener and redraws,
                // unlike the line adapter.
                listener.onItemSelected(position, holder);
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
        // The highlight depends only on selectedIndex, not on the item's own fields.
        if (selectedIndex == position) {
            speedViewHolder.speedNameView.setTextColor(Color.parseColor("#FF9123"));
            speedViewHolder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_selected);
        } else {
            speedViewHolder.speedNameView.setTextColor(Color.parseColor("#EBEBEB"));
            speedViewHolder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_unselected);
        }

        // For example, the label "1.2" is shown as "1.2x".
        speedViewHolder.speedNameView.setText(holder.label + "x");
    }

    public void onDestroy() {
        context = null;

        LiveLog.d(SpeedAdapter.class.getSimpleName() + " onDestroy~~~~");
    }

    private class SpeedViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        TextView speedNameView;

        ImageView selectIcon;

        SpeedViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rl_line);
            speedNameView = itemView.findViewById(R.id.tv_line);
            selectIcon = itemView.findViewById(R.id.iv_select_state);
        }
    }

    public interface SpeedItemListener<T> {
        void onItemSelected(int id, T t);
    }
}
