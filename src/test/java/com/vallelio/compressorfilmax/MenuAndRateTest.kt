/*
 * Tests of the home screen's overflow menu, its ad button and the rating dialog shown when leaving
 * home. chooseFromMenu opens the menu and clicks an item in the popup list, and viewed takes the
 * data of the next ACTION_VIEW intent started. The rating flow depends on a counter and a shown
 * flag kept in the SharedPreferences named RateDialog.RateSharedName. Tests write those values
 * with commit before launching, so the next activity reads them.
 */
package com.vallelio.compressorfilmax

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.RatingBar
import androidx.core.view.children
import com.vallelio.compressorfilmax.extensions.rx.Throttle
import com.vallelio.compressorfilmax.language.LangPickerDialog
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.r_plus.SharedPrefs
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import com.vallelio.compressorfilmax.ui.dialog.RateDialog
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuAndRateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every access reads the preferences again rather than keeping a stale object.
     */
    private val rate get() = app.getSharedPreferences(RateDialog.RateSharedName, Context.MODE_PRIVATE)
    private val storePage = "https://play.google.com/store/apps/details?id=com.vallelio.compressorfilmax"

    @Before
    fun setUp() = setUpHost()

    // Opens the menu of more, and clicks the item in the list of the popup window it shows.
    private fun MediaCompressorActivity.chooseFromMenu(item: Int) {
        // Waits one Throttle.Short window, so a click soon after the previous one falls outside
        // that window.
        Thread.sleep(Throttle.Short.windowDuration)
        view(R.id.more).performClick()
        idle()
        // Searches depth first and returns the first ListView found under the view.
        fun View.list(): ListView? = this as? ListView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.list() }
        // The last window is the popup just opened by the click above.
        val list = WindowManagerGlobal.getInstance().windowViews.last().list()!!
        // Finds the adapter position whose MenuItem has the wanted id; first throws if no item
        // matches.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        idle()
    }

    private fun viewed() = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data

    @Test
    fun choosingPersianRecreatesTheAppInPersian() {
        // Kept so the test can follow the activity through the recreation that the language change
        // causes.
        val front = Front()
        launchAtHome(front).chooseFromMenu(R.id.optionLang)
        val picker = ShadowDialog.getLatestDialog() as LangPickerDialog
        picker.findViewById<View>(R.id.langPicker_Persian)!!.performClick()
        picker.findViewById<View>(R.id.langPicker_save)!!.performClick()
        idleUntil { front.created == 2 }
        assertEquals("fa", LangPrefs.getInstance(app).langCodeSt)
        assertEquals(R.id.homeFragment, front.activity!!.destination())
        // The description text is expected from the Persian resources after the recreation.
        assertEquals("فشرده‌سازی عکس و ویدیو", front.activity!!.text(R.id.description1))
    }

    @Test
    fun privacyRateAndAdOpenWhatTheySay() {
        // as Fetcher leaves it, whether the splash screen's fetch has ended or not
        SharedPrefs(app).privacyPolicy = "https://vallelio.example/privacy"
        RPlus.getInstance(app).setPrivacyPolicy("https://vallelio.example/privacy")
        val activity = launchAtHome()
        activity.chooseFromMenu(R.id.optionPrivacy)
        assertEquals(Uri.parse("https://vallelio.example/privacy"), viewed())
        activity.chooseFromMenu(R.id.optionRate)
        assertEquals(Uri.parse(storePage), viewed())
        // no interstitial is filled here, so the ad button leaves the user at home
        activity.view(R.id.ad).performClick()
        idle()
        // No intent starting is expected at all, not just none of type VIEW.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(R.id.homeFragment, activity.destination())
    }

    @Test
    fun leavingHomeCountsDownThenAsksForARatingOnce() {
        val first = launchAtHome()
        first.onBackPressed()
        // getInt returns the default 2 only when nothing is stored; after one back press the
        // stored count must be 1, and the activity finishes.
        assertEquals(1, rate.getInt(RateDialog.RateCountKey, 2))
        assertTrue(first.isFinishing)

        // commit writes synchronously, so the next launch reads 0.
        rate.edit().putInt(RateDialog.RateCountKey, 0).commit()
        val second = launchAtHome()
        second.onBackPressed()
        idle()
        // At a count of 0, back shows the RateDialog instead of finishing; a second back then
        // finishes.
        assertTrue(second.supportFragmentManager.findFragmentByTag(RateDialog.TAG) is RateDialog)
        assertFalse(second.isFinishing)
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }

    // Rates in the dialog that leaving home shows; the dialog does not come again.
    private fun rateWith(stars: Float) {
        // Clearing first drops any RateShownKey left by an earlier call, so the dialog can show
        // again.
        rate.edit().clear().putInt(RateDialog.RateCountKey, 0).commit()
        val activity = launchAtHome()
        activity.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(RateDialog.TAG) as RateDialog
        // Setting the rating runs the dialog's listener, which records that the rating was shown.
        dialog.requireView().findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        idle()
        assertTrue(rate.getBoolean(RateDialog.RateShownKey, false))
        // With RateShownKey set, back finishes at once with no dialog.
        val again = launchAtHome()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun fiveStarsOpenTheStorePageFewerThankTheUser() {
        // Five stars must open the store page; three stars open nothing and show the thanks toast
        // instead.
        rateWith(5f)
        assertEquals(Uri.parse(storePage), viewed())
        rateWith(3f)
        assertNull(viewed())
        assertEquals(app.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast())
    }
}
