package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybelio.library.live.R
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.entity.playback.model.KnowledgeNote as Knowledge
import com.sybelio.library.liveroom.impl.touch.TouchSupport
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.support.app.Fragment
import com.sybelio.library.liveroom.support.widget.RecyclerView
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager

/**
 * @desc　(知识点列表)
 */
class KnowledgePointFragment: Fragment(), View.OnClickListener {
    private var mRecycleView: RecyclerView? = null
    private var mAdapter: KnowledgeListAdapter? = null
    private var mTvEmpty: TextView? = null

    /**
     * Builds a new adapter on every call, so calling this again reloads the list from the current
     * course notes. Needs mTvEmpty set, so only call it after onViewCreated.
     */
    fun showKnowledgeListView(){
        mAdapter = KnowledgeListAdapter(activity)
        var liveNote= LiveRoomState.courseController.liveNotes
        // A null holder, null notes or an empty list all count as no data: the empty text shows
        // and the list keeps no adapter or layout manager.
        if (liveNote==null|| liveNote.notes==null||liveNote.notes.size==0){
            mTvEmpty!!.visibility=View.VISIBLE
            return
        }
        mTvEmpty!!.visibility=View.GONE
        mRecycleView?.setVisibility(View.VISIBLE)
        // Reads liveNotes again rather than using the local copy, so the shown data is whatever
        // the controller holds at this moment.
        mAdapter!!.setData(LiveRoomState.courseController.liveNotes)
        mAdapter!!.setListener(object:KnowledgeListAdapter.KnowledgeItemListener<Any>{
            override fun onItemClick(position: Int, t: Any?) {
                // Items are assumed to be Knowledge; any other type throws ClassCastException
                // here.
                var knowledgeNote = t as Knowledge
                // 60189: move the playback panel to the clicked play position
                MessageDispatcher.getDefaultDispatch().sendMessage(
                    60189, knowledgeNote.offset)
                // Hands focus back to the activity after the seek request, so later touches go to
                // the playback screen.
                TouchSupport.onActivityFocus(activity);
            }

        })
        // The cast only holds while ScrollLayoutManager extends LinearLayoutManager.
        val manager = ScrollLayoutManager(activity) as LinearLayoutManager
        manager.orientation = RecyclerView.VERTICAL
        mRecycleView!!.setLayoutManager(manager)
        mRecycleView!!.setAdapter(mAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.liveroom_glx_playback_marklist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecycleView = view.findViewById<RecyclerView>(R.id.listview)
        mTvEmpty =view.findViewById<TextView>(R.id.tv_empty)
        // Set before the list loads, so the empty state never shows the layout's default text.
        mTvEmpty!!.text = "暂无知识点信息"
        showKnowledgeListView()
    }

    override fun onClick(v: View) {
    }
}
