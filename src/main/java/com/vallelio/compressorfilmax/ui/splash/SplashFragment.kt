/*
 * Runs the launch screen: on first start it picks a language code from the device locale or an IP
 * lookup; otherwise it starts a chain of fetch, ads, a timeout wait, the app-open ad, and finally
 * navigation home with shared-element transitions. Each step is started from the previous step's
 * callback. The IP lookup and every timer sit in one CompositeDisposable, which onDestroyView
 * disposes before it clears the binding.
 */
package com.vallelio.compressorfilmax.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.vallelio.compressorfilmax.R
import com.vallelio.compressorfilmax.databinding.SplashFragmentBinding
import com.vallelio.compressorfilmax.extensions.addToUnit
import com.vallelio.compressorfilmax.extensions.ioMain
import com.vallelio.compressorfilmax.extensions.observeOnMain
import com.vallelio.compressorfilmax.extensions.subscribeKotlin
import com.vallelio.compressorfilmax.extensions.subscribeOnIO
import com.vallelio.compressorfilmax.language.IPChecker
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.Advertiser
import com.vallelio.compressorfilmax.r_plus.Fetcher
import com.vallelio.compressorfilmax.r_plus.RPlus
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private var _binding: SplashFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var ipChecker: IPChecker
    @Inject
    lateinit var advertiser: Advertiser

    private val subscription = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SplashFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // navigateToHome shares these views, and a shared element needs a transition name on its
        // source view.
        ViewCompat.setTransitionName(binding.logo, "splashLogo")
        ViewCompat.setTransitionName(binding.description1, "splashDesc1")
        ViewCompat.setTransitionName(binding.description2, "splashDesc2")

        // On first launch a language is chosen, which may recreate the activity; once a language
        // is stored, the ad chain starts directly.
        if(!LangPrefs.getInstance(context).isLangInitialized) {
            initializeLanguage()
        } else {
            initRPlus()
        }
    }

    override fun onDestroyView() {
        // Disposed before the binding is cleared, so no pending timer can reach navigateToHome,
        // which reads binding.
        subscription.dispose()
        super.onDestroyView()
        _binding = null
    }

    private fun initializeLanguage() {

        // A Persian device locale settles the language without a network call, and the chain
        // continues without recreating the activity.
        if(Locale.getDefault().language == "fa") {
            LangPrefs.getInstance(context).setLangCode("fa")
            initRPlus()
        } else {

            // Otherwise the IP check decides: true stores fa, false stores en, and an error stores
            // the device language; each outcome recreates the activity instead of calling
            // initRPlus here.
            ipChecker.isFromIran()
                .subscribeOnIO()
                .observeOnMain()
                .subscribeKotlin({
                    if(it) {
                        LangPrefs.getInstance(context).setLangCode("fa")
                        activity?.recreate()
                    }
                    else {
                        LangPrefs.getInstance(context).setLangCode("en")
                        activity?.recreate()
                    }
                }) {
                    LangPrefs.getInstance(context).setLangCode(Locale.getDefault().language)
                    activity?.recreate()
                }
                .addToUnit(subscription)
        }
    }

    private fun initRPlus() {
        // Fallback: start ads anyway if fetching has not finished after 7 seconds
        val backupTimer = Observable.timer(7, TimeUnit.SECONDS)
            .ioMain()
            .subscribeKotlin({
                initAds()
            }, {
                it.printStackTrace()
            })
            .addTo(subscription)
        Fetcher().fetch(context) {
            // the backup timer has started the ads already, or this screen is gone
            if (backupTimer.isDisposed) return@fetch
            // Cancels the pending timer so it cannot call initAds a second time.
            backupTimer.dispose()
            initAds()
        }
    }

    /**
     * The native-ad check waits one second, while the splash countdown starts at once, so the two
     * run in parallel.
     */
    private fun initAds() {
        advertiser.initializeAds()
        activity?.let { fragmentActivity ->
            advertiser.initAppOpen(fragmentActivity.application)
        }

        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .ioMain()
            .subscribeKotlin({
                advertiser.checkNativeAds()
            }, {
                it.printStackTrace()
            })
            .addToUnit(subscription)

        splashLoading()
    }

    private fun splashLoading() {

        // Waits for the RPlus timeout in milliseconds; for example, a timeout of 3000 requests the
        // app-open ad about three seconds after initAds.
        Observable.timer(RPlus.getInstance(context).timeout.toLong(), TimeUnit.MILLISECONDS)
            .ioMain()
            .subscribeKotlin({
                showAppOpenAd()
            }, {
                it.printStackTrace()
            })
            .addToUnit(subscription)

    }

    private fun showAppOpenAd() {

        // Home navigation starts only from this callback, 100 ms after it fires, so the splash
        // stays until showAppOpen calls back.
        advertiser.showAppOpen {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .ioMain()
                .subscribeKotlin({
                    navigateToHome()
                }, {
                    it.printStackTrace()
                })
                .addToUnit(subscription)
        }
    }

    private fun navigateToHome() {
        // Maps each splash view to its home counterpart's transition name so all three views
        // animate across the navigation.
        val extras = FragmentNavigatorExtras(
            binding.logo to "homeLogo",
            binding.description1 to "homeDesc1",
            binding.description2 to "homeDesc2"
        )
        findNavController().navigate(R.id.actionSplashHome, null, null, extras)
    }


}
