package com.vallelio.compressorfilmax

import androidx.navigation.fragment.NavHostFragment
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import com.vallelio.compressorfilmax.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchesToTheSplashScreenWithHiltInjection() {
        val activity = Robolectric.buildActivity(MediaCompressorActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        assertNotNull(activity.advertiser)
        val splash = navHost.childFragmentManager.primaryNavigationFragment as SplashFragment
        assertNotNull(splash.ipChecker)
        assertNotNull(splash.advertiser)
    }
}
