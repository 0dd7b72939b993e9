/*
 * A mutable pair of integer x and y coordinates.
 */
package com.sybelio.library.liveroom.entity.geometry

class Point2(var x: Int, var y: Int)
