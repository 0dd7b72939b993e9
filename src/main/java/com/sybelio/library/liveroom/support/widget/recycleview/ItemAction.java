/*
 * Abstract action whose execute method subclasses implement.
 */
package com.sybelio.library.liveroom.support.widget.recycleview;

public abstract class ItemAction {
    public abstract void execute();
}
