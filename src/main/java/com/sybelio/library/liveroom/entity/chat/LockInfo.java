/*
 * Serializable holder of lock timing, a count and a lock flag; the Long fields start as null, not
 * zero, until something assigns them.
 */
package com.sybelio.library.liveroom.entity.chat;

import java.io.Serializable;

public class LockInfo implements Serializable {
    public Long lastTime;
    public Long lockTime;
    public int number;
    public boolean lockStatu;
    public Long thePreThirdTime;

    public Long theLastTime;
}
