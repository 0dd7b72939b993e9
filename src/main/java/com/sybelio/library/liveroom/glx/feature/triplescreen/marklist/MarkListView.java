/*
 * Hosts two pages in a ViewPager, with a text tab above them for each: KnowledgePointFragment at
 * index 0 and MarkListFragment at index 1. initView inflates the layout, registers both tabs with
 * this view's click handler, and then runs initPager. initPager creates the fragments, installs a
 * FragmentListPagerAdapter built from the host activity's support fragment manager, and picks the
 * starting page. A tab tap and a page swipe both color the chosen tab #FF9123 and the other
 * #FFFFFF, then set the pager to that index.
 */
package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.entity.playback.model.LiveNotes;
import com.sybelio.library.liveroom.entity.playback.model.UserOffsets;
import com.sybelio.library.liveroom.support.app.BaseFragment;
import com.sybelio.library.liveroom.support.app.FragmentActivity;
import com.sybelio.library.liveroom.support.view.ViewPager;
import com.sybelio.library.liveroom.support.widget.CourseRelativeLayout;

import java.util.ArrayList;

public class MarkListView extends CourseRelativeLayout implements View.OnClickListener {
    private TextView knowledgeTab;
    private TextView markTab;
    private ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * List order fixes the page indices that onPageSelected, onClick and the start-page choice all
     * assume: 0 is knowledge and 1 is marks.
     */
    private ArrayList<BaseFragment> fragments;

    public MarkListView(Context context) {
        super(context);
        prepare();
    }

    private void initPager() {
        fragments = new ArrayList<>();
        // Swipes arrive here; the branches match onClick, so tab colors follow the page however it
        // was changed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 0) {
                    markTab.setTextColor(Color.parseColor("#FFFFFF"));
                    knowledgeTab.setTextColor(Color.parseColor("#FF9123"));
                    viewPager.setCurrentItem(0);
                } else if (arg0 == 1) {
                    knowledgeTab.setTextColor(Color.parseColor("#FFFFFF"));
                    markTab.setTextColor(Color.parseColor("#FF9123"));
                    viewPager.setCurrentItem(1);
                }

            }
        });
        fragments.add(new KnowledgePointFragment());
        fragments.add(new MarkListFragment());
        // getContext() must be this library's support FragmentActivity, or the cast throws
        // ClassCastException.
        pagerAdapter = new FragmentListPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Without knowledge notes, open the mark page when user marks exist
        LiveNotes notes = LiveRoomState.courseController.liveNotes;
        // Page 1 opens only when knowledge notes are missing or empty and userOffsets has a
        // non-null offsets list, even an empty one. Every other case falls through to page 0.
        if (notes == null || notes.notes == null || notes.notes.size() == 0) {
            UserOffsets userOffsets = LiveRoomState.courseController.userOffsets;
            if (userOffsets != null && userOffsets.offsets != null) {
                viewPager.setCurrentItem(1);
                return;
            }
        }
        viewPager.setCurrentItem(0);
    }

    public void prepare() {

    }

    @Override
    public void initView(Context context) {
        View rootView = inflate(context, R.layout.liveroom_glx_triple_screen_mark_list, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.myViewPager);
        knowledgeTab = (TextView) rootView.findViewById(R.id.tv_knowledge);
        markTab = (TextView) rootView.findViewById(R.id.tv_mark);
        knowledgeTab.setOnClickListener(this);
        markTab.setOnClickListener(this);
        // Runs last because initPager needs viewPager and both tabs to be bound already.
        initPager();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the bound tab fields; clicks from any other view are
        // ignored.
        if (view == knowledgeTab) {
            markTab.setTextColor(Color.parseColor("#FFFFFF"));
            knowledgeTab.setTextColor(Color.parseColor("#FF9123"));
            viewPager.setCurrentItem(0);
        } else if (view == markTab) {
            knowledgeTab.setTextColor(Color.parseColor("#FFFFFF"));
            markTab.setTextColor(Color.parseColor("#FF9123"));
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

}
