/*
 * Robolectric tests of the app's start: the activity opens at the splash screen with its injected
 * fields set, and the splash screen's fetch to a local HTTP server settles the language and the
 * remote settings before it moves to home. The server field is shared by setUp, the tests and
 * tearDown, and the countries table each test passes decides what the country check answers. The
 * CountingMobileAds shadow counts MobileAds.initialize calls, so the last two tests can check that
 * a slow fetch or a recreated activity still starts the ads only once.
 */
package com.vallelio.compressorfilmax

import android.content.Context
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.Fetcher
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.r_plus.SharedPrefs
import com.vallelio.compressorfilmax.ui.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.RemoteServices
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Stays null in tests that start no server or only open a raw socket, so tearDown must be
     * null-safe.
     */
    private var server: com.sun.net.httpserver.HttpServer? = null

    @Before
    fun setUp() = setUpHost()

    @After
    fun tearDown() {
        // Stopping with no delay frees RemoteServices.PORT before the next test binds it again.
        server?.stop(0)
    }

    @Test
    fun launchesToTheSplashScreenWithHiltInjection() {
        // launch() registers a Front before setup(), so onActivityCreated has already filled
        // activity when this line reads it.
        val activity = launch().activity!!
        assertEquals(R.id.splashFragment, activity.navController.currentDestination?.id)
        assertNotNull(activity.advertiser)
        val splash = activity.currentFragment as SplashFragment
        assertNotNull(splash.ipChecker)
        assertNotNull(splash.advertiser)
    }

    @Test
    fun firstStartFromIranEndsInPersianAtHomeWithTheServersSettings() {
        // The single line of the countries table gives the loopback address the code IR, so the
        // country check made from this host answers Iran.
        server = startServer("127.0.0.1 IR\n")
        val front = launch()
        // Setting Persian recreates the activity, so the wait needs the second creation and then
        // home on that new instance; the first instance alone would not pass.
        idleUntil { front.created == 2 && front.activity!!.navController.currentDestination?.id == R.id.homeFragment }
        val app = RuntimeEnvironment.getApplication()
        assertEquals("fa", LangPrefs.getInstance(app).langCodeSt)
        assertEquals("fa", front.activity!!.resources.configuration.locales[0].language)
        val plus = RPlus.getInstance(app)
        // These four values come from the settings file that startServer copies from stubs/server.
        assertEquals("https://vallelio.com/compressorfilmax/privacy", plus.privacyPolicy)
        assertEquals("1000", plus.timeout)
        assertTrue(plus.isAdMobAllowed)
        assertEquals("ca-app-pub-native", plus.adMobNativeId)
        // The same privacy address is also expected in SharedPrefs, so a fetch that succeeds
        // stores what it reads.
        assertEquals("https://vallelio.com/compressorfilmax/privacy", SharedPrefs(app).privacyPolicy)
        // no native ad comes, so home shows its header
        val home = front.activity!!.currentFragment!!.requireView()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.topContent)!!.visibility)
    }

    @Test
    fun aRefusedFetchReachesHomeWithTheSettingsKeptBefore() {
        // With settings = false no settings file is copied, and the server refuses the fetch.
        server = startServer("127.0.0.1 IR\n", settings = false)
        val app = RuntimeEnvironment.getApplication()
        // English is settled beforehand, so there is no recreation and the wait below only looks
        // for home.
        LangPrefs.getInstance(app).setLangCode("en")
        SharedPrefs(app).apply { privacyPolicy = "https://kept.example/privacy"; timeout = "300" }
        val front = launch()
        idleUntil { front.activity!!.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals("https://kept.example/privacy", RPlus.getInstance(app).privacyPolicy)
        assertEquals("300", RPlus.getInstance(app).timeout)
    }

    @Test
    fun aBadAnswerFillsTheSettingsFromThoseKeptBefore() {
        // An empty countries table makes the country check fail; only the settings fetch matters
        // here.
        server = startServer("")
        // Replaces the copied settings with just two keys; the assertions below expect the earlier
        // stored privacy address, not the new one, in both RPlus and SharedPrefs.
        File(server!!.settingsFile()).writeText("ppg=https://new.example\ntimeout=5\n")
        val app = RuntimeEnvironment.getApplication()
        SharedPrefs(app).privacyPolicy = "https://kept.example/privacy"
        var fetched = false
        // Calls the fetch directly, without the splash screen; the callback only raises the flag
        // that idleUntil waits on.
        Fetcher().fetch(app) { fetched = true }
        idleUntil { fetched }
        assertEquals("https://kept.example/privacy", RPlus.getInstance(app).privacyPolicy)
        assertEquals("https://kept.example/privacy", SharedPrefs(app).privacyPolicy)
    }

    @Test
    fun aFailedCountryCheckTakesTheDevicesLanguage() {
        // No line in the table matches the loopback address, so the country check finds no
        // country.
        server = startServer("")
        val front = launch()
        idleUntil { front.created == 2 && front.activity!!.navController.currentDestination?.id == R.id.homeFragment }
        val prefs = LangPrefs.getInstance(RuntimeEnvironment.getApplication())
        assertTrue(prefs.isLangInitialized)
        assertEquals(Locale.getDefault().language, prefs.langCodeSt)
    }

    // English settled, AdMob allowed now and in the kept settings, a short splash
    private fun settledWithAds() {
        // RPlus and SharedPrefs both get the same values, so the outcome is the same whether the
        // splash screen reads the current or the kept settings.
        val app = RuntimeEnvironment.getApplication()
        LangPrefs.getInstance(app).setLangCode("en")
        RPlus.getInstance(app).apply { isAdMobAllowed = true; timeout = "100" }
        SharedPrefs(app).apply { isAdMobAllowed = true; timeout = "100" }
        // The counter lives in a companion object, so it is zeroed here before each launch that
        // counts on it.
        CountingMobileAds.initialized = 0
    }

    @Test
    @Config(shadows = [CountingMobileAds::class], instrumentedPackages = ["com.google.android.gms.ads"])
    fun aFetchSlowerThanTheBackupTimerStartsTheAdsOnce() {
        // accepts the fetch and never answers, so Volley gives up after 7.5 s, past the 7 s backup timer
        ServerSocket(RemoteServices.PORT, 50, InetAddress.getLoopbackAddress()).use {
            // The block's use closes the socket when it ends, freeing the port again.
            settledWithAds()
            val activity = launch().activity!!
            idleUntil { activity.destination() == R.id.homeFragment }
            // The backup timer fires at 7 s and brings home, and Volley's error comes at 7.5 s;
            // idling 2 s more after home lets that late error run, so a second ads start would be
            // counted.
            val end = System.currentTimeMillis() + 2000
            idleUntil { System.currentTimeMillis() > end }
            assertEquals(R.id.homeFragment, activity.destination())
            assertEquals(1, CountingMobileAds.initialized)
        }
    }

    @Test
    @Config(shadows = [CountingMobileAds::class], instrumentedPackages = ["com.google.android.gms.ads"])
    fun aFetchAnsweredAfterTheActivityIsRecreatedStartsTheAdsOnce() {
        // arrived opens when the request reaches the handler; answer holds the reply until the
        // test releases it.
        val arrived = CountDownLatch(1)
        val answer = CountDownLatch(1)
        server = com.sun.net.httpserver.HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), RemoteServices.PORT), 0).apply {
            // A cached pool lets the handler block on answer without stalling the server's other
            // work.
            executor = Executors.newCachedThreadPool()
            // Replies 404 with no body (length -1), so the fetch ends in failure.
            createContext("/rplus") { arrived.countDown(); answer.await(); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        settledWithAds()
        val front = launch()
        // Blocks the test thread until the splash screen's fetch is in flight, so the recreation
        // below happens while the fetch is still waiting.
        arrived.await()
        front.activity!!.recreate()
        idleUntil { front.created == 2 }
        // Only now does the 404 come, so its callback runs after the activity has been recreated.
        answer.countDown()
        idleUntil { front.activity!!.destination() == R.id.homeFragment }
        val end = System.currentTimeMillis() + 1000
        idleUntil { System.currentTimeMillis() > end }
        assertEquals(R.id.homeFragment, front.activity!!.destination())
        assertEquals(1, CountingMobileAds.initialized)
    }
}

// Counts the ads' initialisations, which the splash screen starts.
@Implements(MobileAds::class)
class CountingMobileAds {
    companion object {
        var initialized = 0

        @JvmStatic
        @Implementation
        fun initialize(context: Context, listener: OnInitializationCompleteListener) {
            // The listener is never called, so no completion callback comes from these
            // initialisations.
            initialized++
        }
    }
}
