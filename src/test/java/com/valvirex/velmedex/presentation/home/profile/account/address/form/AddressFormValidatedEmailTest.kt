/*
 * Builds AddressFormViewModel by hand on its real validation, place-details and state-list
 * collaborators, with the config's Retrofit aimed at a stub server. A new server starts for each
 * test instance and stops after the test. The test waits for the form's loading flag to turn true,
 * submits with the server check included, and waits until an address is posted to formAddressFlow.
 * It then checks that the email entered in the form is still on that address and that the submit
 * loading flag has gone back to false.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.form

import addressform.AddressHintProvider
import android.app.Application
import android.os.Looper
import app.address.AddressValidator
import app.address.PlaceDetailsFetcher
import app.address.StatesFetcher
import com.google.android.libraries.places.api.net.PlacesClient
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormApi
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormDataSource
import com.valvirex.velmedex.framework.home.profile.account.address.form.StatesRepositoryImpl
import com.valvirex.velmedex.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import app.keystore.KeyStoreCipher
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.AddressValidationRepository
import repository.PlacesRepository
import stubs.backend.StubServer

/** A validated address keeps the form's email, and the submit loading ends with the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressFormValidatedEmailTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    private fun form(address: FormAddress): AddressFormViewModel {
        val app = RuntimeEnvironment.getApplication()
        val config = VelmedexConfig.getOrCreate(app)
        // Any call into this client throws, so the test fails if the form tries autocomplete.
        val noPlaces = PlacesClient { throw UnsupportedOperationException("no autocomplete in this test") }
        // The Main dispatcher runs the view model's work on the main looper, which idleUntil
        // drives.
        return AddressFormViewModel(
            noPlaces, emptyList(), address, AddressHintProvider(app),
            AddressValidator(AddressValidationRepository(AddressFormDataSource(config.retrofit.create(AddressFormApi::class.java)))),
            PlaceDetailsFetcher(PlacesRepository("key", PlacesApiServiceImpl(KeyStoreCipher(app), config.apiBaseUrl))),
            StatesFetcher(StatesRepositoryImpl(app.resources.openRawResource(R.raw.states))),
            StateUiMapper(),
            Dispatchers.Main,
        )
    }

    /**
     * Runs queued main-looper tasks and sleeps 20 ms per round, for about 500 rounds at most
     * within the 10,000 ms limit; on timeout it returns without failing, and the asserts after it
     * catch that.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aValidatedAddressKeepsItsEmailAndEndsTheSubmitLoading() {
        val form = form(FormAddress("Pat", "Lee", "500 Howard St", null, "San Francisco", "CA", "94105", "4155550100", "pat.lee@example.com"))
        // An empty forever-observer keeps the LiveData observed for the whole test while its value
        // is read.
        form.formAddressFlow.observeForever { }
        // Loading is expected to turn true during setup, before any submit.
        idleUntil { form.loadingStateFlow.value == true }
        // Passing false asks for the server check as well as the local checks.
        form.validateFields(emptyList(), shouldOnlyValidLocalForm = false)
        // The wait ends once the view model posts a checked address.
        idleUntil { form.formAddressFlow.value != null }
        assertEquals("pat.lee@example.com", form.formAddressFlow.value?.email)
        // The submit loading flag must read false once the answer is in.
        assertEquals(false, form.submitLoadingFlow.value)
    }
}
