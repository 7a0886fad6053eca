package com.gallabex.flipclock

import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf

// Robolectric gives each test a new app, but ShareUtil and SharePayed keep the first one's preferences.
fun resetPrefs() {
    for (o in listOf(ShareUtil, SharePayed)) o.javaClass.getDeclaredField("sps").apply { isAccessible = true }.set(o, null)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun click(view: View) {
    view.performClick()
    idle()
}
