/*
 * Tests of the features driven by remote settings: the custom dialog with its skip count, an SMS
 * dialog, the in-app update prompt, and ad calls that fall back to AppBrain. setUp launches the
 * app at home before the server starts, so the splash screen's fetch fails and only reads stored
 * settings. Each test then runs fetch, which edits or deletes the server's settings file and waits
 * for Fetcher to finish. RPDialog, RPAutoUpdate and AdMan then read what that fetch left in RPlus
 * and SharedPrefs.
 */
package com.vallelio.compressorfilmax

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.appbrain.AppBrainBanner
import com.google.android.gms.ads.AdView
import com.sun.net.httpserver.HttpServer
import com.vallelio.compressorfilmax.r_plus.AdMan
import com.vallelio.compressorfilmax.r_plus.Fetcher
import com.vallelio.compressorfilmax.r_plus.RPAutoUpdate
import com.vallelio.compressorfilmax.r_plus.RPDialog
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.r_plus.SharedPrefs
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RPlusTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var activity: MediaCompressorActivity

    @Before
    fun setUp() {
        setUpHost()
        // the splash screen's own fetch fails before the server starts, so it only reads the stored settings
        activity = launchAtHome()
        // Started after the launch, so the splash screen's fetch cannot reach it.
        server = startServer("")
    }

    @After
    fun tearDown() = server.stop(0)

    // The server answers with its settings file changed by these lines, or refuses without one; Fetcher asks it.
    private fun fetch(vararg settings: String) {
        val file = File(server.settingsFile())
        // Lines are appended, so earlier lines stay for later fetches in the same test; calling
        // with no lines deletes the file and the server refuses.
        if (settings.isEmpty()) file.delete() else file.appendText("\n" + settings.joinToString("\n"))
        var fetched = false
        Fetcher().fetch(app) { fetched = true }
        idleUntil { fetched }
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.text.toString()

    private fun viewed() = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }

    @Test
    fun theDialogComesAfterItsSkipCountWithItsTextsAndOpensItsAddress() {
        // dli.dlsc=1 is expected to skip one check: the first call shows nothing and stores a
        // count of 1, and the second shows the dialog and leaves RPlus at 0.
        fetch("dli.dltp=1", "dli.dlsc=1", "dli.dlt=News", "dli.dld=A new version", "dli.dlbto=Open", "dli.dlbtc=Later", "dli.dliu=https://vallelio.example/news")
        RPDialog(activity).checkRPlusDialog()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, SharedPrefs(app).dialogShowCount)
        RPDialog(activity).checkRPlusDialog()
        assertEquals(listOf("News", "A new version", "Open", "Later"), listOf(R.id.RPlusTitle, R.id.RPlusDescription, R.id.RPlusOk, R.id.RPlusCancel).map(::dialogText))
        assertEquals(0, RPlus.getInstance(app).dialogShowCount)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.RPlusOk)!!.performClick()
        assertEquals(Uri.parse("https://vallelio.example/news"), viewed()!!.data)
    }

    @Test
    fun anSmsDialogFromTheStoredSettingsDraftsTheMessage() {
        // The refused fetch below keeps these stored values, and the dialog is built from them;
        // the body is split at its comma into the address and the message.
        SharedPrefs(app).apply { dialogType = "2"; dialogTitle = "Contact us"; dialogOk = "Send"; dialogBody = "+989120000000,Hello" }
        fetch()
        RPDialog(activity).checkRPlusDialog()
        assertEquals("Contact us", dialogText(R.id.RPlusTitle))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.RPlusOk)!!.performClick()
        val sms = viewed()!!
        assertEquals("vnd.android-dir/mms-sms", sms.type)
        assertEquals("+989120000000", sms.getStringExtra("address"))
        assertEquals("Hello", sms.getStringExtra("sms_body"))
    }

    @Test
    fun theUpdatePromptFollowsTheLastVersionAndItsType() {
        // Only au.lv=22 asks for the update here; 0 and 21 do not, and later lines with the same
        // key are expected to override earlier ones.
        fetch("au.lv=0", "au.tp=1")
        assertFalse(RPAutoUpdate(activity).needInAppUpdate())
        fetch("au.lv=21")
        assertFalse(RPAutoUpdate(activity).needInAppUpdate())
        fetch("au.lv=22")
        assertTrue(RPAutoUpdate(activity).needInAppUpdate())
        // With type 2 no in-app update is asked, and no dialog shows until the texts below arrive.
        fetch("au.tp=2")
        assertFalse(RPAutoUpdate(activity).needInAppUpdate())
        assertNull(ShadowDialog.getLatestDialog())
        // Now the type 2 prompt shows its dialog, and OK opens the store page.
        fetch("au.dt=Update", "au.dd=Version 22 is out", "au.bo=Update now", "au.bc=Later")
        assertFalse(RPAutoUpdate(activity).needInAppUpdate())
        assertEquals("Version 22 is out", dialogText(R.id.RPlusDescription))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.RPlusOk)!!.performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.vallelio.compressorfilmax"), viewed()!!.data)
    }

    @Test
    fun adCallsComeBackWithoutAnAdAndFallBackToAppBrain() {
        // gab=true is the setting under which the ad calls are expected to fall back to AppBrain.
        fetch("gab=true")
        AdMan.getInstance().initializeAds(app as CompressorApplication)
        var calls = 0
        AdMan.getInstance().showInterstitial(activity) { calls++ }
        AdMan.getInstance().showAdMobInterstitial(activity) { calls++ }
        activity.advertiser.showInterstitial(activity, { calls++ })
        // No ad is loaded, so each of the three interstitial calls is expected to run its callback
        // once, straight away.
        assertEquals(3, calls)

        val container = FrameLayout(activity)
        AdMan.getInstance().showBanner(activity, container)
        idle()
        val banners = (0 until container.childCount).map { container.getChildAt(it) }
        // The AdMob view is hidden while the AppBrain banner and the image stay visible.
        assertEquals(View.GONE, banners.first { it is AdView }.visibility)
        assertEquals(View.VISIBLE, banners.first { it is AppBrainBanner }.visibility)
        assertEquals(View.VISIBLE, banners.first { it is ImageView }.visibility)

        val advertiserContainer = FrameLayout(activity)
        activity.advertiser.checkBanner(activity, advertiserContainer)
        idle()
        // The advertiser's banner check places an AppBrainBanner as the container's first child.
        assertTrue(advertiserContainer.getChildAt(0) is AppBrainBanner)
    }
}
