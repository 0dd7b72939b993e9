package com.sybelio.library.liveroom.base.layout;

import com.sybelio.library.liveroom.event.listener.SwitchListener;

/**
 * Told when the room's layout switches (onSwitch), through a {@link LayoutPresenter}.
 */
public interface LayoutSwitchListener extends SwitchListener {
}
