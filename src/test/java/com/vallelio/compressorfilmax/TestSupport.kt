package com.vallelio.compressorfilmax

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import host.MediaStoreProvider
import server.RemoteServices
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

// Each test starts without the app's static singletons and FileProvider's cached folders, which Robolectric
// keeps between tests, on a host
// whose public folders lie in its external storage, as on a device, and with the MediaStore stand-in.
fun setUpHost() {
    // Each class must keep its singleton in a static field named instance; a rename fails here
    // with NoSuchFieldException.
    for (type in listOf(LangPrefs::class.java, RPlus::class.java)) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // Public folders such as Movies then lie under external storage, where tests look for the
    // compressed video.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

// Runs the main looper until the condition holds, letting background threads (Volley, Rx, the server) work.
fun idleUntil(timeoutMs: Long = 15000, step: () -> Unit = ::idle, condition: () -> Boolean) {
    // The condition is checked before the deadline, so one that already holds returns without a
    // step. On time-out check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        step()
        // Gives background threads time to post their results between steps.
        Thread.sleep(10)
    }
}

// The activity in front, followed through recreate().
class Front : Application.ActivityLifecycleCallbacks {
    var activity: MediaCompressorActivity? = null
    var created = 0
    /**
     * Replaced on every creation, so after one recreate() it holds the new instance and created is
     * 2. Any other activity type fails the cast.
     */
    override fun onActivityCreated(a: Activity, b: Bundle?) { activity = a as MediaCompressorActivity; created++ }
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}

fun launch(front: Front = Front()): Front {
    // Registered before the activity is built, so its first onActivityCreated is seen.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(front)
    Robolectric.buildActivity(MediaCompressorActivity::class.java).setup()
    return front
}

val MediaCompressorActivity.navController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

val MediaCompressorActivity.currentFragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

// The stand-in servers, fed from a copy of stubs/server that the test may change.
private const val SETTINGS = "com.vallelio.compressorfilmax.properties"
/**
 * Each server's temporary folder, so settingsFile can find it.
 */
private val serverDirs = mutableMapOf<HttpServer, Path>()

fun startServer(countries: String, settings: Boolean = true): HttpServer {
    // A fresh folder per server, so a test that edits the settings leaves stubs/server as it is.
    val dir = Files.createTempDirectory("server")
    // With settings false the server has no properties file to serve.
    if (settings) Files.copy(Paths.get("stubs/server/$SETTINGS"), dir.resolve(SETTINGS))
    val table: Path = dir.resolve("countries.txt")
    File(table.toString()).writeText(countries)
    return RemoteServices.start(RemoteServices.PORT, dir, table).also { serverDirs[it] = dir }
}

/**
 * getValue throws NoSuchElementException for a server not made by startServer.
 */
fun HttpServer.settingsFile() = serverDirs.getValue(this).resolve(SETTINGS).toString()

// The app at home, its language settled (English), without waiting for the splash screen.
fun launchAtHome(front: Front = Front()): MediaCompressorActivity {
    // Granted before launch, so the app finds the storage permissions already held.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    // Set before launch, so the activity starts in English and string comparisons in tests hold.
    LangPrefs.getInstance(RuntimeEnvironment.getApplication()).setLangCode("en")
    val activity = launch(front).activity!!
    activity.navController.navigate(R.id.actionSplashHome)
    // Runs the navigation transaction, so home is current on return.
    idle()
    return activity
}

/**
 * Throws if the id is not in the current fragment's view.
 */
fun MediaCompressorActivity.view(id: Int): View = currentFragment!!.requireView().findViewById<View>(id)!!

fun MediaCompressorActivity.text(id: Int) = (view(id) as TextView).text.toString()

fun MediaCompressorActivity.destination() = navController.currentDestination?.id

// Clicks a home button that opens the system picker, and answers the picker with the file.
fun MediaCompressorActivity.pick(button: Int, file: File) {
    view(button).performClick()
    idle()
    val request = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    idle()
}
