/*
 * Null-tolerant helpers for collections: the emptiness checks treat null as empty, join
 * concatenates strings with a separator, and a JSONArray is copied into a new list of strings.
 */
package com.sybelio.library.liveroom.common.utils.system

import org.json.JSONArray
import kotlin.jvm.JvmStatic

object CollectionsUtil {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean {
        return null == collection || collection.isEmpty()
    }

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean {
        return !isEmpty(collection)
    }

    @JvmStatic
    fun join(collection: Collection<String>, separator: String?): String {
        val stringBuffer = StringBuffer()
        for (key in collection) {
            // The separator goes before each item whose buffer is already non-empty, so leading
            // empty strings add none: ["", "a"] joined with "," gives "a".
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.append(separator)
            }
            stringBuffer.append(key)
        }

        return stringBuffer.toString()
    }

    @JvmStatic
    fun jsonArrayStringToListString(jsonArray: JSONArray?): List<String> {
        val list = ArrayList<String>()
        // A null array yields an empty list, never null.
        if (null != jsonArray) {
            val size = jsonArray.length()
            for (i in 0 until size) {
                val str = jsonArray.optString(i)
                list.add(str)
            }
        }

        return list
    }
}
