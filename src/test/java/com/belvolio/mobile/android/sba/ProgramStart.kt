/*
 * Starts the real app under Robolectric with native graphics and gives its loads time to finish.
 * It then prints every text and content description on screen and writes a PNG of the window. The
 * server is created with the test instance, and tearDown stops it together with the app.
 */
package com.belvolio.mobile.android.sba

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import testing.stopAppAndServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (`mvn -B test -Dtest=ProgramStart`): starts ConcertoApplication and MainActivity under
 * Robolectric (the app's servers replaced by the stand-in of stubs/ on loopback), lets it settle, prints the texts
 * on screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    private val server = AppApi.start()

    @After
    fun tearDown() = stopAppAndServer(server)

    @Test
    fun start() {
        // Android starts the manifest's providers before the application; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        // Settles for about three seconds: the loads run on their own threads and finish on the main looper.
        repeat(60) {
            // Each round moves both clocks: the Compose clock by 50 ms for animations, and real
            // time by 50 ms for background threads.
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeBy(50)
            Thread.sleep(50)
        }
        compose.waitForIdle()
        // Walks each root's tree level by level. Each step replaces a level with its children and
        // stops at the first level with none.
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
        }.flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        println("On screen: " + texts.joinToString(" | "))
        val file = File("target", "start.png")
        // Creates target when it is missing, so the write does not fail.
        file.parentFile.mkdirs()
        val view = activity.window.decorView
        // Sized to the decor view's laid-out bounds. NATIVE graphics mode makes the draw produce
        // real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
