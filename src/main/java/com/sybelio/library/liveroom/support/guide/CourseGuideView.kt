package com.sybelio.library.liveroom.support.guide

import android.content.Context
import android.widget.RelativeLayout

/**
 * One step of a guide, laid over the course screen by [CourseGuideLoader]; the steps subclass it.
 */
open class CourseGuideView(context: Context) : RelativeLayout(context)
