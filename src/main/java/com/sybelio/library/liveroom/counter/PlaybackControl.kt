/*
 * Declares the calls a media player exposes: starting, pausing, seeking, speed and duration.
 */
package com.sybelio.library.liveroom.counter

interface PlaybackControl {
  fun play()

  fun seekTo(progress: Int)

  fun pause()

  fun setPlaybackSpeed(speed: Int)

  fun getPlaybackSpeed(): Int

  fun getDuration(): Int
}
