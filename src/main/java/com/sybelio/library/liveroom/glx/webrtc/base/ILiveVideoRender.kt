/*
 * Agora IVideoSink type that ILiveVideoWorker takes for custom rendering.
 */
package com.sybelio.library.liveroom.glx.webrtc.base

import io.agora.rtc.mediaio.IVideoSink

interface ILiveVideoRender : IVideoSink
