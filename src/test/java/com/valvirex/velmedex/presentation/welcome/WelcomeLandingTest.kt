package com.valvirex.velmedex.presentation.welcome

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.core.BitmapDownloader
import app.core.JsonFetcher
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.welcome.landing.LandingImageRepositoryImpl
import com.valvirex.velmedex.domain.welcome.landing.GetLandingImageUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.StartApp
import stubs.backend.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeLandingTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
            // The welcome itself: without the onboarding, which would replace it at a fresh start.
            StartApp.setFlags(server, """{"isAppOnboardingEnabled": false}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun theWelcomeShowsTheLandingImageOfTheContentService() {
        val activity = StartApp.launch(null) as WelcomeFlowActivity
        val image = activity.requireViewById<ImageView>(R.id.landing_image)
        StartApp.waitFor { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(360, bitmap.width)
        // The stand-in's landing colour (#1f3a5f), through the JPEG the downloader keeps.
        val pixel = bitmap.getPixel(10, 10)
        assertTrue(Math.abs(Color.red(pixel) - 0x1f) < 6 && Math.abs(Color.blue(pixel) - 0x5f) < 6)
    }

    @Test
    fun withoutLandingContentTheImageIsEmpty() = runBlocking {
        // No content at that path: the use case's catch path gives no image, and the welcome keeps its buttons.
        val useCase = GetLandingImageUseCase(LandingImageRepositoryImpl(JsonFetcher(), BitmapDownloader()), server.url() + "ams/missing")
        assertEquals(0, useCase().first().size)
    }

    @Test
    fun anImageAddressThatAnswersNoImageGivesNoBytes() {
        // The content service's JSON where an image is awaited: nothing decodes, so no bytes rather than a crash.
        assertNull(BitmapDownloader().fetchBytes(server.url() + "ams"))
    }
}
