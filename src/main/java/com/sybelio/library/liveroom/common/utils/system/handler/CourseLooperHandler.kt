/*
 * Sends every message posted to one lazily created main-thread handler to each registered
 * HandlerMessage. Receivers are held weakly, so being registered does not keep a receiver alive.
 */
package com.sybelio.library.liveroom.common.utils.system.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * The course's shared handler on the main looper; each message goes to every added receiver, held
 * weakly.
 */
class CourseLooperHandler private constructor() : Handler(Looper.getMainLooper()) {
    private val receivers = mutableListOf<WeakReference<HandlerMessage>>()

    fun addWeakReference(receiver: HandlerMessage) {
        synchronized(receivers) {
            // The identity check keeps a receiver from being added twice, so it never gets the
            // same message twice.
            if (receivers.none { it.get() === receiver }) {
                receivers.add(WeakReference(receiver))
            }
        }
    }

    fun removeWeakReference(receiver: HandlerMessage) {
        synchronized(receivers) {
            // Also prunes entries whose receiver has already been collected.
            receivers.removeAll { it.get() == null || it.get() === receiver }
        }
    }

    override fun handleMessage(msg: Message) {
        // Takes a snapshot under the lock and dispatches outside it, so a receiver may add or
        // remove receivers while it handles a message.
        val targets = synchronized(receivers) { receivers.mapNotNull { it.get() } }
        targets.forEach { it.handleMessage(msg) }
    }

    companion object {
        private val instance: CourseLooperHandler by lazy { CourseLooperHandler() }

        @JvmStatic
        fun getDefault(): CourseLooperHandler = instance
    }
}
