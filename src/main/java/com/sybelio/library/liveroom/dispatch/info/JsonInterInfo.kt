/*
 * Adds a parsed JSON payload and two dispatch entry points to a stored interaction record.
 */
package com.sybelio.library.liveroom.dispatch.info

import com.sybelio.library.liveroom.database.table.InterInfo
import org.json.JSONObject

abstract class JsonInterInfo : InterInfo() {
    var json: JSONObject? = null
    abstract fun dispatch(startTime: Int)
    abstract fun dispatch()
}
