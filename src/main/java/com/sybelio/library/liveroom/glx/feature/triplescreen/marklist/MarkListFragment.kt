package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybelio.library.live.R
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.entity.playback.model.OffsetItem as Offset
import com.sybelio.library.liveroom.impl.touch.TouchSupport
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.support.app.Fragment
import com.sybelio.library.liveroom.support.widget.RecyclerView
import com.sybelio.library.liveroom.support.widget.ScrollLayoutManager

/**
 * @desc (标记列表)
 */
class MarkListFragment: Fragment(), View.OnClickListener {
    private var mRecycleView: RecyclerView? = null
    private var mAdapter: MarkListAdapter? = null
    private var mTvEmpty: TextView? = null

    /**
     * Same flow as the knowledge list, but reads userOffsets. Needs mTvEmpty set, so only call it
     * after onViewCreated.
     */
    fun showMarkListView(){
        mAdapter = MarkListAdapter(activity)
        var markList= LiveRoomState.courseController.userOffsets
        // Null or empty offsets show the empty text and leave the list without an adapter.
        if (markList==null|| markList.offsets==null||markList.offsets.size==0){
            mTvEmpty!!.visibility=View.VISIBLE
            return
        }
        // Unlike the knowledge list, the list is never made VISIBLE here, so it depends on the
        // layout's default visibility.
        mTvEmpty!!.visibility=View.GONE
        mAdapter!!.setData(LiveRoomState.courseController.userOffsets)
        mAdapter!!.setListener(object:MarkListAdapter.MarkItemListener<Any>{
            override fun onItemClick(position: Int, t: Any?) {
                // Items are assumed to be Offset; any other type throws ClassCastException.
                var offsetItem = t as Offset
                // 60189: move the playback panel to the clicked play position
                MessageDispatcher.getDefaultDispatch().sendMessage(
                        60189, offsetItem.offset)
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
        mTvEmpty!!.text = "暂无标记信息"
       showMarkListView()
    }

    override fun onClick(v: View) {
    }
}
