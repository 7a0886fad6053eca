/*
 * Caches one private SharedPreferences file named "default" on first use and reads and writes
 * string values in it. putString ignores null or blank values and writes synchronously with
 * commit(). getString returns null for a blank key or a missing entry.
 */
package com.gallabex.flipclock

import android.content.Context
import android.content.SharedPreferences

object SharePayed {
    private var sps: SharedPreferences? = null
    /**
     * Only the first context passed in opens the file, and every later call reuses the cached
     * instance.
     */
    private fun getSps(context: Context): SharedPreferences {
        if (sps == null) {
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }

    // 存入数据
    fun putString(key: String, value: String?, context: Context) {
        if (value.isNullOrBlank()) {
            return
        }
        val edit = getSps(context).edit()
        edit.putString(key, value)
        edit.commit()
    }

    // 取出数据
    fun getString(key: String, context: Context): String? {
        if (!key.isBlank()) {
            return getSps(context).getString(key, null)
        }
        return null
    }
}
