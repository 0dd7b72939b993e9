/*
 * Shows the playback lines as a vertical list with one row marked selected, and lets the user pick
 * another line. Each row's highlight comes from the flag on its StreamItemHolder. The list is kept
 * by reference, so the owner can rewrite the flags and call notifyDataSetChanged to redraw the
 * rows. A click on a different row asks LineSwitchManager to select that line, moves the flag,
 * redraws every row and then calls the item-select listener, so setItemSelectListener must be
 * called before any row is clicked.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.palybackline;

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
import com.sybelio.library.liveroom.d.d.e.model.StreamItemHolder;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.util.List;

public class PlayBackLineAdapter extends RecyclerView.Adapter<PlayBackLineAdapter.LineViewHolder> {
    private Context context;
    private ItemSelectListener listener;
    private List<StreamItemHolder> lines;

    public PlayBackLineAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list stays null until setLines is called, which gives an empty list.
        return lines == null ? 0 : lines.size();
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.liveroom_glx_switch_line_item, viewGroup, false);
        return new LineViewHolder(v);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setLines(List<StreamItemHolder> lines) {
        this.lines = lines;
    }

    /**
     * Binds the row's click handler, its highlight and its name. The position captured by the
     * click handler stays correct because every selection change rebinds all rows.
     */
    @Override
    public void onBindViewHolder(LineViewHolder viewHolder, final int position) {
        if (lines == null || lines.size() <= 0) {
            return;
        }
        final StreamItemHolder holder = lines.get(position);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the manager's position, not the flag, so a tap on the active line
                // does nothing at all: there is no selection, redraw, callback or message.
                if (LineSwitchManager.getInstance().getPosition() == position) {
                    // 当前线路不切换
                    return;
                }
                LineSwitchManager.getInstance().selectLine(position);
                markSelected(position);
                // Every row is redrawn because both the old and the new selected row change their
                // look.
                notifyDataSetChanged();
                // The item argument is passed as null here, so the receiver gets only the index.
                listener.onItemSelected(position, null);
                MessageDispatcher.getDefaultDispatch().sendMessage(5001, (Object) "切换线路成功");
            }
        });

        // A true flag gives the highlight text color and the selected icon; a false flag gives the
        // normal ones.
        if (holder.flag) {
            viewHolder.lineNameView.setTextColor(Color.parseColor("#FF9123"));
            viewHolder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_selected);
        } else {
            viewHolder.lineNameView.setTextColor(Color.parseColor("#EBEBEB"));
            viewHolder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_unselected);
        }

        viewHolder.lineNameView.setText(holder.item.name);
    }

    /**
     * 切换flag选中线路
     */
    private void markSelected(int index) {
        // An index outside the list leaves every flag false.
        if (lines != null && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                if (i == index) {
                    lines.get(i).flag = true;
                } else {
                    lines.get(i).flag = false;
                }
            }
        }
    }

    /**
     * Only the context reference is dropped; the list and the listener are kept.
     */
    public void onDestroy() {
        context = null;

        LiveLog.d(PlayBackLineAdapter.class.getSimpleName() + " onDestroy~~~~");
    }

    /**
     * The row's click area, name text and state icon are looked up once for each inflated view.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;

        TextView lineNameView;

        ImageView selectIcon;

        LineViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.rl_line);
            lineNameView = itemView.findViewById(R.id.tv_line);
            selectIcon = itemView.findViewById((R.id.iv_select_state));
        }
    }

    public interface ItemSelectListener<T> {
        void onItemSelected(int id, T t);
    }

}
