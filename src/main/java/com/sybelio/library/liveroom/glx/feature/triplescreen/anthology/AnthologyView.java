/*
 * Shows the course controller's knowledge notes as a tappable list, and a tap sends the chosen
 * note's offset through the default MessageDispatcher as message 60189. loadLines turns each
 * KnowledgeNote into a StringPairInfo, with the offset formatted as hh:mm:ss and the note name as
 * the title. It hands these to an AnthologyAdapter, attaches that adapter to the recycler with a
 * vertical ScrollLayoutManager, and shows the line container. loadLines reads recyclerView and
 * switchLine, which only initView assigns, so initView must already have run when the constructor
 * calls loadLines.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.anthology;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.d.d.e.model.StringPairInfo;
import com.sybelio.library.liveroom.entity.playback.model.KnowledgeNote;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;
import com.sybelio.library.liveroom.support.widget.RecyclerView;
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AnthologyView extends CourseRelativeLayout implements View.OnClickListener {
    private RelativeLayout switchLine;
    private RecyclerView recyclerView;
    private AnthologyAdapter adapter;
    /**
     * loadLines appends to this list without clearing it first.
     */
    private List<StringPairInfo> items = new ArrayList<>();


    public AnthologyView(Context context) {
        super(context);
        loadLines();
    }

    @Override
    public void onClick(View view) {

    }

    public void loadLines() {
        adapter = new AnthologyAdapter(getActivity());
        // One row per knowledge slice: its start time and name.
        final List<KnowledgeNote> notes = LiveRoomState.courseController.liveNotes.notes;
        // liveNotes and its notes list must be non-null at this point; an empty list simply
        // produces an empty view.
        for (KnowledgeNote note : notes) {
            StringPairInfo info = new StringPairInfo();
            // Splits the offset into hours, minutes and seconds; for example, 3725 gives 3725/3600
            // = 1, 125/60 = 2 and 5, which prints as 01:02:05. Hours are not capped at two digits,
            // so 360000 prints as 100:00:00.
            info.value = String.format("%02d:%02d:%02d", note.offset / 3600, note.offset % 3600 / 60, note.offset % 60);
            info.key = note.knowledgeName;
            items.add(info);
        }
        adapter.setItems(items);
        adapter.setListener(new AnthologyAdapter.AnthologyItemListener<StringPairInfo>() {
            @Override
            public void onItemClick(int position, StringPairInfo item) {
                // The adapter position indexes straight back into notes; this works because items
                // was built from notes one to one, in the same order.
                MessageDispatcher.getDefaultDispatch().sendMessage(60189, notes.get(position).offset);
            }
        });
        LinearLayoutManager mLayoutManager = new ScrollLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Made visible only after the adapter and layout manager are attached.
        switchLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Context context) {
        View rootView = inflate(context, R.layout.liveroom_glx_triple_screen_anthology_view, this);
        switchLine = (RelativeLayout) rootView.findViewById(R.id.rl_switchline);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.listview);
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
