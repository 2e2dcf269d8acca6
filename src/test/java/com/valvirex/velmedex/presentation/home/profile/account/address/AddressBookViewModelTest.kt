/*
 * Checks AddressBookViewModel against a stub backend, building it on its real account and
 * shipping-address collaborators. The companion starts one server for the whole class and puts its
 * url in the API_URL system property before any test runs. viewModel then stores an authenticated
 * account for the given customer id, so loading asks for that customer's addresses. Each test
 * calls loadAddresses and polls with StartApp.waitFor until a LiveData is set, because the load
 * finishes after the call returns. One customer id yields address rows followed by the add row;
 * the other yields the empty state and no rows at all.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address

import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import address.api.ShippingAddressMapper
import address.api.ShippingAddressRepository
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.AccountSessionHelper
import shippingaddress.ShippingAddressManager
import start.StartApp
import stubs.backend.StubServer

/** Address book: the signed-in shopper's saved addresses come from shipping_addresses/v1 and become the list rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressBookViewModelTest {

    companion object {
        /**
         * The server and the property are set up when the class initializes, before any test
         * builds a config; stopServer shuts the server down after the last test.
         */
        private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Wires the view model by hand: the account side reads the app database and a staging session,
     * and the address side calls the stub server through the config's Retrofit instance.
     */
    private fun viewModel(customerId: String): AddressBookViewModel {
        val context = RuntimeEnvironment.getApplication()
        val accounts = AccountSessionCoordinator(
            AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
            AccountSessionHelper(SessionManager().apply { initialize(context, AuthenticationEnvironment.Staging) }),
        )
        // runBlocking makes the account write finish before the view model exists, so
        // loadAddresses sees this customer id.
        runBlocking {
            // As sign-in stores it: clearAccount replaces the stored account with this one.
            accounts.clearAccount(Account(externalCustomerId = customerId, userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
        }
        val api = VelmedexConfig.getInstance(context).retrofit.create(ShippingAddressApi::class.java)
        val addresses = ShippingAddressManager(ShippingAddressRepository(ShippingAddressClient(api), ShippingAddressMapper()))
        // The label given here is the text the add row carries, which the first test compares
        // against.
        return AddressBookViewModel(addresses, accounts, addAddressItemLabel = "Add an address")
    }

    @Test
    fun theSignedInShoppersAddressesAreListedThenTheAddRow() {
        val vm = viewModel("C1001")
        vm.loadAddresses()
        // loadAddresses returns before the rows arrive, so the test waits for the LiveData to be
        // set before reading it.
        StartApp.waitFor { vm.addresses.value != null }

        val rows = vm.addresses.value!!
        // The cast fails the test if the first row is the add row rather than an address.
        val first = rows.first() as AddressUIModel.AddressItemUIModel
        assertEquals("Pat Lee", first.name)
        assertEquals("100 Main St, Apt 4", first.streetAddress)
        assertEquals("San Francisco, CA 94105", first.cityStateZip)
        // Compared by equality with a freshly built item holding the same label, so the add row
        // must come last.
        assertEquals(AddressUIModel.AddAddressItemUIModel("Add an address"), rows.last())
        // With addresses present, emptyState must be false rather than left null.
        assertEquals(false, vm.emptyState.value)
    }

    @Test
    fun aShopperTheServiceDoesNotKnowGetsTheEmptyBook() {
        // This id is one the service is expected not to know, so the book should come back empty.
        val vm = viewModel("C9999")
        vm.loadAddresses()
        // The wait is on emptyState here, since addresses is expected to stay null for this
        // customer.
        StartApp.waitFor { vm.emptyState.value != null }
        assertEquals(true, vm.emptyState.value)
        // No rows are posted at all in the empty case, not even the add row.
        assertTrue(vm.addresses.value == null)
    }
}
