package com.sybelio.library.liveroom.glx.feature.triplescreen.marklist

import androidx.fragment.app.FragmentManager
import com.sybelio.library.liveroom.support.app.Fragment
import com.sybelio.library.liveroom.support.app.FragmentPagerAdapter

/**
 * @desc FragmentList 适配器
 */
class FragmentListPagerAdapter(fm: FragmentManager,list:ArrayList<Fragment>):FragmentPagerAdapter(fm) {
    /**
     * Holds the caller's list itself, not a copy, so outside changes to it alter the pages.
     */
    private var mFragmentList: java.util.ArrayList<Fragment> = arrayListOf()
    init {
        mFragmentList=list
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * The position must be below getCount(); a larger one throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }
}
