/*
 * Drives the launcher through its menu buttons. The tests cover the pomodoro timer's first second,
 * the clock button starting MainActivity, and the settings page with its card page and stepwise
 * back navigation. The activity is built lazily, so resetPrefs in setUp runs before it is created.
 */
package com.gallabex.flipclock

import android.widget.TextView
import java.time.Duration
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app's start: MyActivity, the launcher, with MyFragment's menu.
@RunWith(RobolectricTestRunner::class)
class MyActivityTest {
    private val activity by lazy { Robolectric.buildActivity(MyActivity::class.java).setup().get() }

    /**
     * Null until something has been added to the container.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container1)

    @Before
    fun setUp() = resetPrefs()

    @Test
    fun startsOnTheMenu() {
        assertTrue(shown() is MyFragment)
    }

    @Test
    fun pomodoroCountsDownFrom25Minutes() {
        click(activity.findViewById(R.id.yourButton))
        val time = activity.findViewById<TextView>(R.id.fanqie_time)
        assertEquals("25:00", time.text.toString())
        // idleFor moves the paused main looper's clock forward one second and runs the timer's due
        // tick, so the rounded-up display drops to 24:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("24:59", time.text.toString())
    }

    @Test
    fun clockButtonStartsTheClock() {
        click(activity.findViewById(R.id.yourButton1))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun settingsShowACardsPageAndBackReturnsStepByStep() {
        click(activity.findViewById(R.id.button_setting))
        assertTrue(shown() is SettingFragment)
        click(activity.findViewById(R.id.xieyi_card))
        assertEquals(activity.getString(R.string.xieyi_text), activity.findViewById<TextView>(R.id.yinsi_text).text.toString())
        // Each back press pops one step, first the card page and then settings. idle() runs the
        // pending transaction before the check.
        activity.onBackPressed(); idle()
        assertTrue(shown() is SettingFragment)
        activity.onBackPressed(); idle()
        assertTrue(shown() is MyFragment)
    }
}
