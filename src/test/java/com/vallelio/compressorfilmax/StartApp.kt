package com.vallelio.compressorfilmax

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.RemoteServices
import java.io.File
import java.nio.file.Paths

// The README's start command: starts the stand-in servers from stubs/server, launches the app through
// CompressorApplication (on the host of the tests, TestSupport.kt) until home shows, and writes a PNG of that screen to target/start/home.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = RemoteServices.start(RemoteServices.PORT, Paths.get("stubs/server"), Paths.get("stubs/server/countries.txt"))
        setUpHost()
        val front = launch()
        // Allows 30 s, twice the default, for the full splash path; front.activity is read again
        // on each check because a recreate() replaces it.
        idleUntil(30000) { front.activity!!.navController.currentDestination?.id == R.id.homeFragment }
        val activity = front.activity!!
        val screen = activity.resources.getResourceEntryName(activity.navController.currentDestination!!.id)
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The NATIVE graphics mode makes the Canvas paint real pixels into the bitmap.
        view.draw(Canvas(bitmap))
        // target/start may not exist yet.
        val png = File("target/start/home.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached the screen $screen; its picture is ${png.absolutePath}")
        server.stop(0)
    }
}
