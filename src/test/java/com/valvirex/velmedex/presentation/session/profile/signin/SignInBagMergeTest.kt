/*
 * Adds an item to a guest bag through the app's own Retrofit client, then opens the home shell
 * until its bag view model counts the item. It then signs in with a known account and reads the
 * shopper's cart through the same client; that cart must hold exactly that one SKU.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.cart2.GetCartService
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.session.SessionActivity
import com.valvirex.velmedex.presentation.shared.BagViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import start.StartApp
import stubs.backend.StubServer

/**
 * Merge the bag after sign-in: the guest's bag, which the home shell's bag view model records as holding
 * items, moves into the shopper's bag when the shopper signs in (POST ux/mobile/v1/sessions, shouldMergeBag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInBagMergeTest {

    /**
     * A new server per test, started and set as the API URL before the test reaches the app's
     * client.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theGuestBagMovesIntoTheShoppersBag() {
        // With no biometrics on the device, a sign-in closes the screen without a biometric offer.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // This is the app's configured client, so the guest add and the final cart read go to the
        // stub server just as the app's own calls do.
        val retrofit = VelmedexConfig.getInstance(RuntimeEnvironment.getApplication()).retrofit
        AddToCartClient(retrofit.create(AddToCartService::class.java))
            .addToCart(AddToCartBody(skuId = "4100010020002", quantity = 1), emptyMap())
        val home = StartApp.launch("gap://Home") as AppCompatActivity
        // Given the home activity as owner, ViewModelProvider returns the BagViewModel scoped to
        // that activity, the one the home shell updates.
        val bag = ViewModelProvider(home)[BagViewModel::class.java]
        // The bag count must show the guest item before sign-in, so that there is a bag to merge.
        StartApp.waitFor { bag.getBagCountLiveData().value?.itemCount == 1 }

        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        activity.requireViewById<TextInputLayout>(R.id.email_input).editText!!.setText("pat.lee@example.com")
        activity.requireViewById<View>(R.id.continue_button).performClick()
        // The email label appears once the lookup opens the password step.
        StartApp.waitFor { activity.findViewById<View>(R.id.sign_in_email) != null }
        activity.requireViewById<TextInputLayout>(R.id.password_sign_in_input).editText!!.setText("Passw0rd!")
        val signIn = activity.requireViewById<View>(R.id.sign_in_button)
        StartApp.waitFor { signIn.isEnabled }
        signIn.performClick()
        StartApp.waitFor { activity.isFinishing }

        // The cart is read after sign-in, so this is the shopper's cart.
        val cart = retrofit.create(GetCartService::class.java).getCart(emptyMap()).execute().body()!!
        // The list must match exactly, so an empty cart, a second item or a duplicated line all
        // fail.
        assertEquals(listOf("4100010020002"), cart.items.map { it.sku.id })
    }
}
