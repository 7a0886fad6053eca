/*
 * Robolectric tests for MainActivity. They check which asset page its WebView loads from the saved
 * number, and how the setting button starts SwitchActivity with that number. They also check how
 * the chooser's result changes the page and the saved value, and that every URL in its list opens
 * as an asset. setUp clears the preference holders before each test.
 */
package com.gallabex.flipclock

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetPrefs()

    /**
     * Reads the URL that Robolectric last recorded as loaded into the activity's WebView; nothing
     * is rendered.
     */
    private fun loaded(activity: MainActivity) =
        shadowOf(activity.findViewById<WebView>(R.id.my_webview)).lastLoadedUrl

    @Test
    fun loadsIndex1WhenNothingSavedAndTheSavedPageOtherwise() {
        // With nothing saved, the page is index1.html. After "5" is saved, a new activity loads
        // the zero-padded folder 005.
        assertEquals("file:///android_asset/web/index1.html", loaded(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        ShareUtil.putShareString("savedNumber", "5", app)
        assertEquals("file:///android_asset/web/005/index.html", loaded(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
    }

    @Test
    fun settingButtonOpensChooserAndOnlyAnOkResultChangesThePage() {
        ShareUtil.putShareString("savedNumber", "4", app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.setting_button).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SwitchActivity::class.java.name, started.component?.className)
        // The chooser is told which face is shown now, taken from the saved number.
        assertEquals(4, started.getIntExtra("param", -1))

        // A cancelled result leaves urls[4] loaded. Only RESULT_OK with EXTRA_CHOSEN_NUMBER loads
        // urls[9] and saves "9".
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        assertEquals(activity.urls[4], loaded(activity))
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(EXTRA_CHOSEN_NUMBER, 9))
        assertEquals(activity.urls[9], loaded(activity))
        assertEquals("9", ShareUtil.getShareString("savedNumber", app))
    }

    @Test
    fun everyPageItCanLoadIsAnAsset() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(21, activity.urls.size)
        // Opening each path under the asset root throws if the file is missing, which fails the
        // test.
        for (url in activity.urls) activity.assets.open(url.removePrefix("file:///android_asset/")).close()
    }
}
