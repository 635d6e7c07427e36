package com.vallelio.compressorfilmax

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.vallelio.compressorfilmax.language.LangPrefs
import com.vallelio.compressorfilmax.r_plus.RPlus
import com.vallelio.compressorfilmax.ui.MediaCompressorActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.RemoteServices
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

// Robolectric keeps the app's static singletons between tests: each test starts without them.
fun resetSingletons() {
    for (type in listOf(LangPrefs::class.java, RPlus::class.java)) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

// Runs the main looper until the condition holds, letting background threads (Volley, Rx, the server) work.
fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

// The activity in front, followed through recreate().
class Front : Application.ActivityLifecycleCallbacks {
    var activity: MediaCompressorActivity? = null
    var created = 0
    override fun onActivityCreated(a: Activity, b: Bundle?) { activity = a as MediaCompressorActivity; created++ }
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}

fun launch(): Front {
    val front = Front()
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
private val serverDirs = mutableMapOf<HttpServer, Path>()

fun startServer(countries: String, settings: Boolean = true): HttpServer {
    val dir = Files.createTempDirectory("server")
    if (settings) Files.copy(Paths.get("stubs/server/$SETTINGS"), dir.resolve(SETTINGS))
    val table: Path = dir.resolve("countries.txt")
    File(table.toString()).writeText(countries)
    return RemoteServices.start(RemoteServices.PORT, dir, table).also { serverDirs[it] = dir }
}

fun HttpServer.settingsFile() = serverDirs.getValue(this).resolve(SETTINGS).toString()
