/*
 * Shows a chain of guide views in a bound container, one step at a time. Each class given to the
 * constructor or to into() becomes one data entry. exec() adds the loader to a shared static list
 * and shows entry 0. Later entries appear only when onNext() is called. Running past the last
 * entry, having no target, or failing to build a view removes the loader from the list and calls
 * callback.
 */
package com.sybelio.library.liveroom.support.guide

import android.content.Context
import android.view.ViewGroup

/**
 * 引导加载类
 *
 * 支持多个引导依次加载
 */
class CourseGuideLoader(guideViewClazz: Class<CourseGuideView>?) : CourseGuideCallback {

    companion object {
        fun create(guideViewClazz: Class<CourseGuideView>?): CourseGuideLoader {
            return CourseGuideLoader(guideViewClazz)
        }

        /**
         * Holds every running loader strongly until guideFinished removes it.
         */
        private val activeLoaders = ArrayList<CourseGuideLoader>()
    }

    //当前执行引导步骤
    var step = 0

    //引导内容容器
    var target: ViewGroup? = null

    //引导执行结束回调
    var callback: CourseGuideCallback? = null

    //所有引导内容数据
    var data = arrayListOf<CourseGuideData>()

    init {
        into(guideViewClazz)
    }

    private fun guideFinished() {
        activeLoaders.remove(this)
        callback?.onNext()
    }

    /**
     * 绑定引导内容容器
     */
    fun bindTarget(target: ViewGroup) {
        this.target = target
    }

    /**
     * 开始执行数据加载与引导逻辑
     */
    fun exec() {
        activeLoaders.add(this)
        step = 0

        localExec(step)
    }

    /**
     * 依次绑定引导内容数据
     */
    fun into(guideViewClazz: Class<CourseGuideView>?) {
        data.add(CourseGuideData(guideViewClazz))
    }

    /**
     * 本地流程控制 依次执行引导显示
     */
    private fun localExec(i: Int) {
        // A null target finishes the sequence at once, even if entries remain.
        if (i < data.size && target != null) {
            try {
                //创建引导内容view
                val clazz = data[i].guideViewClazz!!
                // The view class needs a Context constructor; a failed lookup
                // ends the whole sequence.
                val new = clazz.getDeclaredConstructor(Context::class.java)
                new.isAccessible = true

                val guideView: CourseGuideView = new.newInstance(target!!.context) as CourseGuideView

                //绑定到view容器上
                target?.addView(guideView)
            } catch (e: Exception) {
                e.printStackTrace()
                guideFinished()
            }
            return
        }

        guideFinished()
    }

    /**
     * The pre-increment means exec already showed index 0, so the first onNext shows index 1. With
     * two entries, a second onNext reaches index 2 and finishes.
     */
    override fun onNext() {
        //引导执行下一步
        localExec(++step)
    }
}
