/*
 * A panel offering a fixed set of playback speeds. The one-argument constructor builds one
 * NamedFlagInfo per string in speeds, hands them to SpeedAdapter and shows the list. A pick is
 * sent as message 60187, carrying the row index rather than the speed value. setupSpeedList uses
 * speedList and speedContainer, so initView must already have assigned them when that constructor
 * runs.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.speedswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.d.d.e.model.NamedFlagInfo;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.RecyclerView;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SwitchSpeedView extends CourseRelativeLayout {

    private OnSpeedSelectListener checkListener;

    /**
     * The order fixes the indexes: 0 is 1.5, 1 is 1.2 and 2 is 1.0, which matches SpeedAdapter's
     * default selection.
     */
    private List<String> speeds = new ArrayList<String>() {{
         add("1.5");
         add("1.2");
         add("1.0");
    }};

    private ArrayList<NamedFlagInfo> speedItems = new ArrayList<NamedFlagInfo>();

    private RecyclerView speedList;

    private RelativeLayout speedContainer;

    private TextView titleView;

    private SpeedAdapter speedAdapter;

    public SwitchSpeedView(Context context) {
        super(context);
        setupSpeedList();
    }

    /**
     * This appends rather than replaces, so each extra call adds another copy of every speed.
     */
    public void populateSpeeds() {

        for (int i = 0; i < speeds.size(); i ++) {
            NamedFlagInfo item = new NamedFlagInfo();
            String speed = speeds.get(i);
            item.label = speed;
            // enabled is set false on every item; the adapter decides the highlight from its own
            // index.
            item.enabled = false;
            speedItems.add(item);
        }
    }

    public void setupSpeedList() {

        speedAdapter = new SpeedAdapter(getActivity());
        populateSpeeds();
        if (speedItems == null || speedItems.size() <= 0) {
            return;
        }
        speedAdapter.setListener(new SpeedAdapter.SpeedItemListener<NamedFlagInfo>() {
            @Override
            public void onItemSelected(int index, NamedFlagInfo item) {
                // Receivers get only the index, for example 0 for 1.5x, and must map it back using
                // the same order.
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60187,
                        Integer.valueOf(index));
            }
        });
        speedAdapter.setSpeeds(speedItems);
        LinearLayoutManager layoutManager = new ScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        speedList.setLayoutManager(layoutManager);
        speedList.setAdapter(speedAdapter);
        speedContainer.setVisibility(VISIBLE);
    }

    @Override
    public void initView(Context context) {
        View layout = View.inflate(context, R.layout.liveroom_glx_triple_screen_switch_line, this);
        speedContainer = layout.findViewById(R.id.rl_switchline);
        titleView = layout.findViewById(R.id.tv_title);
        titleView.setText("倍速选择");
        speedList = layout.findViewById(R.id.listview);
    }

    public void setCheckListener(OnSpeedSelectListener checkListener) {
        this.checkListener = checkListener;

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * The attribute constructors do not call setupSpeedList, so the list stays empty unless
     * setupSpeedList is called separately.
     */
    public SwitchSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SwitchSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSpeedSelectListener<T> {
        void onSpeedSelected(int index, T t);
    }
}
