/*
 * Robolectric tests for SwitchActivity, the face chooser. They cover its 21-page pager starting at
 * the face passed as param, and how a chosen free face changes MainActivity's page. They also
 * check that choosing the current face or closing gives RESULT_CANCELED, and that the settings
 * destination opens its three card pages and closes back.
 */
package com.gallabex.flipclock

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SwitchActivityTest {
    @Before
    fun setUp() = resetPrefs()

    /**
     * Current destination id of the chooser's nav controller, compared against the nav graph ids.
     */
    private fun destination(activity: SwitchActivity) = navHost(activity).navController.currentDestination?.id

    @Test
    fun showsThe21FacesWithTitlesAtTheGivenFace() {
        val pager = chooser(5).findViewById<ViewPager>(R.id.viewPager)
        assertEquals(21, pager.adapter?.count)
        assertEquals(5, pager.currentItem)
        // A ViewPager keeps only the pages near the current one as children, so the titles come
        // from those loaded pages, not from all 21.
        val titles = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // The failure message lists the titles found, in case the expected one is missing.
        assertTrue(titles.toString(), "\uD83D\uDC51大海落日鲸鱼梦幻治愈插图" in titles)
    }

    @Test
    fun aChosenFreeFaceReturnsToTheClock() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.setting_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        // Built from the exact intent MainActivity started, so the chooser receives the same
        // param.
        val chooser = Robolectric.buildActivity(SwitchActivity::class.java, started).setup().get()
        chooser.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        click(chooser.findViewById(R.id.btnOrder))
        assertTrue(chooser.isFinishing)
        // The chooser's result code and intent are handed to MainActivity by hand through
        // receiveResult.
        shadowOf(main).receiveResult(started, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // Face 1 maps to folder 001.
        assertEquals("file:///android_asset/web/001/index.html", shadowOf(main.findViewById<WebView>(R.id.my_webview)).lastLoadedUrl)
    }

    @Test
    fun choosingTheShownFaceOrCloseJustCloses() {
        // The chooser opens on face 1, so btnOrder on that same face ends with RESULT_CANCELED,
        // just like the close button.
        for (id in listOf(R.id.btnOrder, R.id.close_button)) {
            val activity = chooser(1)
            click(activity.findViewById(id))
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        }
    }

    @Test
    fun settingsShowEachCardsPageAndCloseGoesBack() {
        val activity = chooser(0)
        click(activity.findViewById(R.id.setting_button1))
        assertEquals(R.id.settingFragment, destination(activity))
        // All three cards show their text in the same yinsi_text view.
        val pages = mapOf(R.id.yinsi_card to R.string.yinsi_text, R.id.xieyi_card to R.string.xieyi_text, R.id.fankui_card to R.string.fankui_text)
        for ((card, text) in pages) {
            click(activity.findViewById(card))
            assertEquals(activity.getString(text), activity.findViewById<TextView>(R.id.yinsi_text).text.toString())
            // Back returns from each card page to settings before the next card is clicked.
            activity.onBackPressed()
            idle()
        }
        // third_close_button2 leaves settings and returns to switchFragment.
        click(activity.findViewById<Button>(R.id.third_close_button2))
        assertEquals(R.id.switchFragment, destination(activity))
    }
}
