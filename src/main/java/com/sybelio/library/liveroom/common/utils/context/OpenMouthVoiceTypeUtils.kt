/*
 * Keeps a mouth-open count and a total mouth-open duration in
 * LiveRoomLibraryConfig.SHARED_REFERENCES, using one pair of keys for live sessions and another
 * for playback. LiveRoomLibraryConfig.isLiving() picks the pair again on every call. Both read
 * methods return the count first and the time second. The store method writes the count exactly as
 * given. A caller that wants the count to grow must therefore pass an incremented value, such as
 * the one getSingleTimeAndTotalCount returns.
 */
package com.sybelio.library.liveroom.common.utils.context

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig

object OpenMouthVoiceTypeUtils {

    /**
     * 读取已存储的开口次数与时长（直播与回放分别存储）
     */
    @JvmStatic
    fun calculateOpenMouthDurationAndNum(): LongArray {
        val openMouthNum: Long
        val openMouthDuration: Long
        // The mode is checked again here, so a read and a later store only touch the same keys if
        // isLiving() gives the same answer both times.
        if (LiveRoomLibraryConfig.isLiving()) {
            openMouthNum = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("open_mouth_count")
            openMouthDuration = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("open_mouth_duration")
        } else {
            openMouthNum = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("playback_open_mouth_count")
            openMouthDuration = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("playback_open_mouth_duration")
        }
        // Index 0 holds the count and index 1 holds the duration.
        return longArrayOf(openMouthNum, openMouthDuration)
    }

    /**
     * 单次持续时间和开口总数计算
     * @return prettyNums 已存次数加一 , prettyTimes 传入的单次时长
     */
    @JvmStatic
    fun getSingleTimeAndTotalCount(recordTime: Long): LongArray {
        // The stored count of the current mode plus one: a stored 4 gives 5. Nothing is written
        // here.
        val prettyNums = (if (LiveRoomLibraryConfig.isLiving())
            LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("open_mouth_count")
        else
            LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("playback_open_mouth_count")) + 1L
        // The time is passed through unchanged, not read from storage.
        val prettyTimes = recordTime
        return longArrayOf(prettyNums, prettyTimes)
    }

    /**
     * 存储开口次数与时长；isEntry 为 true 时覆盖时长，否则累加
     */
    @JvmStatic
    fun storageOpenMouthDurationAndNum(openMouthNum: Long, openMouthTime: Long, isEntry: Boolean) {
        if (LiveRoomLibraryConfig.isLiving()) {
            if (!isEntry) {
                // Accumulates onto the stored total: 3000 stored plus 500 gives 3500.
                val duration = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("open_mouth_duration") + openMouthTime
                LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("open_mouth_duration", duration)
            } else {
                LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("open_mouth_duration", openMouthTime)
            }
            // The count is overwritten whatever isEntry is.
            LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("open_mouth_count", openMouthNum)
        } else {
            // Playback keys, same add-or-overwrite rule as the live branch.
            if (!isEntry) {
                val duration = LiveRoomLibraryConfig.SHARED_REFERENCES.getLong("playback_open_mouth_duration") + openMouthTime
                LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("playback_open_mouth_duration", duration)
            } else {
                LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("playback_open_mouth_duration", openMouthTime)
            }
            LiveRoomLibraryConfig.SHARED_REFERENCES.putLong("playback_open_mouth_count", openMouthNum)
        }
    }
}
