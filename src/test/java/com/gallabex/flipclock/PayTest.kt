/*
 * Tests the chooser's payment gate. A MockWebServer, reached through the http proxy system
 * properties, answers the pay-status request, and PurchaseService.paid decides what a purchase
 * reports. Each case checks the stored "payed" value, the navigation destination, and whether face
 * 2 comes back as the chosen result. setUp starts the server before reading its port. tearDown
 * clears paid and the proxy properties so later tests see neither.
 */
package com.gallabex.flipclock

import android.app.Activity
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import appstore.PurchaseService
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The chooser asks the pay-status server through the JVM's proxy settings, here a MockWebServer.
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        resetPrefs()
        server.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port.toString())
    }

    @After
    fun tearDown() {
        PurchaseService.paid = false
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.shutdown()
    }

    /**
     * Set by chooser(status, payed) and read by the tests after it returns.
     */
    private lateinit var host: NavHostFragment

    // Opens the chooser on face 0 once the server has answered status and the check has run.
    private fun chooser(status: String, payed: Boolean): SwitchActivity {
        // Queued before the activity is built, so the status request made during setup gets this
        // body.
        server.enqueue(MockResponse().setBody("{\"status\":\"$status\"}"))
        val activity = chooser(0)
        // Waits up to five seconds for the single request and checks its request line; if no
        // request arrives, the null fails the assert.
        assertEquals("GET http://pay.example/panduanzhifu/clock.php?channel=huawei HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS)?.requestLine)
        host = navHost(activity)
        val switch = host.childFragmentManager.primaryNavigationFragment as SwitchFragment
        // switch.payed may change after setup returns. An expected true is polled every 20 ms for
        // up to 5 s. An expected false can't be waited for, so a fixed 300 ms pause gives a late
        // change time to show before the assert.
        val until = System.currentTimeMillis() + 5000
        while (payed && !switch.payed && System.currentTimeMillis() < until) Thread.sleep(20)
        if (!payed) Thread.sleep(300)
        assertEquals(payed, switch.payed)
        return activity
    }

    private fun chooseFace2(activity: SwitchActivity) {
        // Setting currentItem selects face 2 without a swipe; btnOrder then asks for it.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        click(activity.findViewById(R.id.btnOrder))
    }

    private fun assertChosen(activity: SwitchActivity) {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra(EXTRA_CHOSEN_NUMBER, -1))
    }

    @Test
    fun unpaidFace2ShowsPayPageAndAnUnpaidPurchaseStaysThere() {
        val activity = chooser("unpaid", false)
        chooseFace2(activity)
        // For an unpaid user, face 2 routes to payFragment. An unpaid purchase leaves "payed"
        // unset, stays on that page and shows pay_failed.
        assertEquals(R.id.payFragment, host.navController.currentDestination?.id)
        click(activity.findViewById(R.id.payButton))
        assertNull(SharePayed.getString("payed", app))
        assertEquals(R.id.payFragment, host.navController.currentDestination?.id)
        assertEquals(app.getString(R.string.pay_failed), activity.findViewById<TextView>(R.id.pay_text).text.toString())
    }

    @Test
    fun aPaidPurchaseStoresPayedAndReturnsToTheChooser() {
        val activity = chooser("unpaid", false)
        chooseFace2(activity)
        // Set only after the chooser is up, so the status check still sees unpaid and only the
        // purchase succeeds.
        PurchaseService.paid = true
        click(activity.findViewById(R.id.payButton))
        assertEquals("1", SharePayed.getString("payed", app))
        assertEquals(R.id.switchFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun payedFromServerIsStoredAndFace2CanBeChosen() {
        val activity = chooser("payed", true)
        assertEquals("1", SharePayed.getString("payed", app))
        chooseFace2(activity)
        assertChosen(activity)
    }

    @Test
    fun unpaidFromServerWithPayedStoredLetsFace2BeChosen() {
        // A stored "payed" value wins over an unpaid server answer, so switch.payed still becomes
        // true.
        SharePayed.putString("payed", "1", app)
        val activity = chooser("unpaid", true)
        chooseFace2(activity)
        assertChosen(activity)
    }
}
