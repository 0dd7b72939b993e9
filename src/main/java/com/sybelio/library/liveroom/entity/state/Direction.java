/*
 * Enumerates a neutral value and four directions: left, right, up and down.
 */
package com.sybelio.library.liveroom.entity.state;

public enum Direction {
    NONE,
    LEFT,
    RIGHT,
    UP,
    DOWN
}
