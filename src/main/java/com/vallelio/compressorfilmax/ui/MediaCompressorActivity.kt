/*
 * Hosts the navigation graph and reacts to each destination change. It shows the ad container only
 * on the configuration screen, asks the injected Advertiser to refresh native ads on home,
 * configuration and result, and records whether home is current. The base context is wrapped by
 * LocaleHelper before attaching, so resources resolve in the chosen language. onBackPressed reads
 * the isUserHome flag the listener keeps, and on home uses a countdown stored in RateDialog's
 * shared preferences to choose between exiting and showing the rate dialog.
 */
package com.vallelio.compressorfilmax.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.ActivityMediaCompressorBinding
import com.vallelio.compressorfilmax.language.LocaleHelper
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.ui.dialog.RateDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MediaCompressorActivity : Hilt_MediaCompressorActivity() {
    private val viewModel: MediaCompressorViewModel by viewModels()
    private lateinit var binding: ActivityMediaCompressorBinding

    /**
     * Set only by the destination listener; it is true while home is current, and only then does
     * back go through the rating countdown.
     */
    private var isUserHome = false
    /**
     * Kept in this instance only, not in preferences: once the dialog has appeared, the next back
     * press on home exits instead of showing it again.
     */
    private var isExitDialogShown = false

    @Inject
    lateinit var advertiser: Advertiser

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleHelper.onAttach(
                newBase
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaCompressorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            binding.adContainer.visibility =
                when (destination) {
                    controller.graph.findNode(R.id.splashFragment) -> {
                        isUserHome = false
                        View.GONE
                    }
                    controller.graph.findNode(R.id.homeFragment) -> {
                        isUserHome = true
                        advertiser.checkNativeAds()

                        val sharedPref = getSharedPreferences(RateDialog.RateSharedName, MODE_PRIVATE)
                        // Uses the same key, default 2 and condition as onBackPressed, so the rate
                        // banner is requested exactly when the next back press on home would open
                        // the rate dialog.
                        val rate_num = sharedPref.getInt(RateDialog.RateCountKey, 2)
                        val rate_status = sharedPref.getBoolean(RateDialog.RateShownKey, false)
                        if (!rate_status && rate_num == 0) {
                            advertiser.checkRateBanner()
                        }
                        View.GONE
                    }
                    controller.graph.findNode(R.id.mediaPicker) -> {
                        isUserHome = false
                        View.GONE
                    }
                    controller.graph.findNode(R.id.configurationFragment) -> {
                        isUserHome = false
                        advertiser.checkNativeAds()
                        View.VISIBLE
                    }
                    controller.graph.findNode(R.id.resultFragment) -> {
                        isUserHome = false
                        advertiser.checkNativeAds()
                        View.GONE
                    }
                    controller.graph.findNode(R.id.historyFragment) -> {
                        isUserHome = false
                        View.GONE
                    }
                    else -> View.GONE
                }
        }
    }

    override fun onBackPressed() {
        if (!isUserHome) {
            super.onBackPressed()
        } else {
            val sharedPref = getSharedPreferences(RateDialog.RateSharedName, MODE_PRIVATE)
            // Example with no stored value: the default 2 is written back as 1 and the app exits;
            // the next exit from home writes 0; on the one after that the dialog shows, and a
            // further press exits.
            val rate_num = sharedPref.getInt(RateDialog.RateCountKey, 2)
            val rate_status = sharedPref.getBoolean(RateDialog.RateShownKey, false)
            if (!rate_status && rate_num == 0) {
                if (!isExitDialogShown) {
                    val dialog = RateDialog()
                    dialog.show(supportFragmentManager, RateDialog.TAG)
                    isExitDialogShown = true
                } else {
                    super.onBackPressed()
                }

            } else {
                // Once the dialog is marked shown, the counter is left alone; it also never goes
                // below 0, because at 0 the flow takes the dialog branch instead.
                if (!rate_status) {
                    val editor = sharedPref.edit()
                    editor.putInt(RateDialog.RateCountKey, rate_num - 1)
                    editor.apply()
                }
                super.onBackPressed()
            }
        }
    }
}
