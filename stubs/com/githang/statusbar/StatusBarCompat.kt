// Stand-in for com.githang:status-bar-compat, which no registry here serves: only the member the
// activities call, setting the window's status bar colour.
package com.githang.statusbar

import android.app.Activity

object StatusBarCompat {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
