/*
 * Keeps one private preferences file named "default" and offers a string put and get on it. The
 * first call opens the file with the given context, and later calls reuse it.
 */
package com.gallabex.flipclock

import android.content.Context
import android.content.SharedPreferences

/**
 * 存储共享参数工具类
 */
object ShareUtil {

    private var sps: SharedPreferences? = null


    private fun getSps(context: Context): SharedPreferences {
        if (sps == null) {
            sps = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return sps!!
    }


    fun putShareString(key: String, value: String?, context: Context) {
        // Null or blank values are dropped, so this never clears or blanks out an entry that is
        // already stored.
        if (value.isNullOrBlank()) {
            return
        }
        val editor = getSps(context).edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun getShareString(key: String, context: Context): String? {
        // A blank key returns null without opening the file.
        return if (key.isNotBlank())
            getSps(context).getString(key, null)
        else null
    }


}
