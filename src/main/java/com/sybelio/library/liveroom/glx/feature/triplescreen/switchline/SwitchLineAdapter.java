/*
 * Shows stream lines as a vertical list of rows, each with a name and a selected or unselected
 * icon, and lets a tap change the active line. setLines copies the given holders into the
 * adapter's own list, and binding colours each row from its holder's flag. A tap goes through
 * LineSwitchManager, rewrites every flag so only the tapped row is marked, and redraws the list.
 * It then calls the registered listener and posts a message through MessageDispatcher.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.switchline;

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
import com.sybelio.library.liveroom.d.d.e.status.LiveStatusHelper;
import com.sybelio.library.liveroom.line.LineSwitchManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SwitchLineAdapter extends RecyclerView.Adapter<SwitchLineAdapter.LineViewHolder> {
    private Context context;
    private SwitchLineAdapter.OnLineSelectedListener listener;
    /**
     * Adapter-owned list. setLines copies references into it, so the StreamItemHolder objects and
     * their flags are shared with whoever built them.
     */
    private List<StreamItemHolder> lines = new ArrayList();

    public SwitchLineAdapter(Context context) {
        this.context = context;
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView selectIcon;
        RelativeLayout lineLayout;

        LineViewHolder(View view) {
            super(view);
            lineLayout = view.findViewById(R.id.rl_line);
            nameText = view.findViewById(R.id.tv_line);
            selectIcon = view.findViewById(R.id.iv_select_state);
        }
    }

    /**
     * The adapter's own call passes null as the second argument, so implementers get only the
     * position.
     */
    public interface OnLineSelectedListener<T> {
        void onLineSelected(int position, T t);
    }

    @Override
    public SwitchLineAdapter.LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveroom_glx_switch_line_item, parent, false);
        return new LineViewHolder(view);
    }

    public void setListener(OnLineSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents rather than appending. The argument must be non-null because
     * ArrayList.addAll throws on null, and the full notify redraws every row with the new flags.
     */
    public void setLines(List<StreamItemHolder> lines) {
        if(this.lines != null && this.lines.size() > 0) {
            this.lines.clear();
        }
        this.lines.addAll(lines);
        notifyDataSetChanged();
    }

    /**
     * Marks exactly the row at selectItem and clears the rest; an index outside the list, such as
     * -1, leaves every flag false. Only flags change, so callers must notify the adapter
     * themselves.
     */
    private void updateSelection(int selectItem) {
        if(lines != null && lines.size() > 0) {
            for(int i = 0; i < lines.size(); i++) {
                if (i == selectItem) {
                    lines.get(i).flag = true;
                } else {
                    lines.get(i).flag = false;
                }
            }
        }
    }

    /**
     * Maps 1 to 10 onto the array by n - 1, so n = 3 reads index 2. Zero, negatives and values
     * above 10 give an empty string.
     */
    public static String toChineseNumeral(int n) {
        // 定义中文数字字符数组
        String[] chineseNumerals = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String result = "";
        if (n >= 1 && n <= 10) {
            // 获取中文数字字符
            result = chineseNumerals[n - 1];
        }
        return result;
    }

    @Override
    public void onBindViewHolder(SwitchLineAdapter.LineViewHolder holder, final int position) {
        if(lines == null || lines.size() <= 0) {
            return;
        }
        // The position captured at bind time is what the click handler below uses as the line
        // index for LineSwitchManager.
        final StreamItemHolder streamItem = lines.get(position);
        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the live stream is not online.
                if (!LiveStatusHelper.isLiveOnline()) {
                    return;
                }
                // 若选中线路与原线路相同则不做任何保存动作
                if(LineSwitchManager.getInstance().getPosition() == position) {
                    return;
                }
                // The manager is updated first, then the local flags and the redraw, so the
                // listener already sees the new position when it runs. The listener must have been
                // set, since it is called without a check.
                LineSwitchManager.getInstance().selectLine(position);
                updateSelection(position);
                notifyDataSetChanged();
                listener.onLineSelected(position, null);
                MessageDispatcher.getDefaultDispatch().sendMessage(5001, (Object)"切换线路成功");
            }
        });
        // Selected rows get orange text (#FF9123) and the selected icon, others get light grey
        // (#EBEBEB) and the unselected icon. Setting both cases on every bind resets recycled
        // views.
        if(streamItem.flag) {
            holder.nameText.setTextColor(Color.parseColor("#FF9123"));
            holder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_selected);
        } else {
            holder.nameText.setTextColor(Color.parseColor("#EBEBEB"));
            holder.selectIcon.setBackgroundResource(R.drawable.liveroom_glx_line_unselected);
        }
        holder.nameText.setText(streamItem.item.name);
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    /**
     * Drops the Context reference and logs; the list and the listener are kept.
     */
    public void release() {
        context = null;
        LiveLog.d(SwitchLineAdapter.class.getSimpleName() + " onDestroy~~~~");
    }
}
