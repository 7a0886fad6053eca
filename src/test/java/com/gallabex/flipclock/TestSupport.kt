package com.gallabex.flipclock

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

// The chooser as MainActivity starts it, at face param.
fun chooser(param: Int): SwitchActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), SwitchActivity::class.java).putExtra("param", param)
    return Robolectric.buildActivity(SwitchActivity::class.java, intent).setup().get()
}

// The chooser's navigation host, which holds SwitchFragment, PayFragment and SettingFragment.
fun navHost(activity: SwitchActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.fragment_container1) as NavHostFragment
