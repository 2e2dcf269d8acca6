/*
 * Tests the earn-and-redeem view model directly, without UI, against a stub server shared by the
 * class. Each test first reads the wallet through the app's own Retrofit service to get a starting
 * balance. It then builds the view model from its factory and attaches empty observers so its
 * LiveData are active. The first test converts the TAKE10 offer to points, then repeats the
 * conversion to get the refusal message. The second test loads the charities, picks the second one
 * and donates 500 points.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.wallet4.WalletService
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/**
 * Earn and redeem: wallet cash to points: the tab's convert action (onExpiredCashItemClicked)
 * calls GET ux/mobile/v1/loyalty/wallet/{code} through RewardsService; the answered wallet no
 * longer holds the cash and has its points. Converting the same code again is refused and the
 * refusal is the message shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRewardsEarnsAndRedeemViewModelTest {

    companion object {
        // One server for the class: the app's Retrofit keeps the base URL it was first built with.
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun start() {
            server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.stop()
    }

    @Test
    fun walletCashIsConvertedToPointsOnce() {
        StartApp.signIn(server, "pat.lee@example.com")
        val context = RuntimeEnvironment.getApplication()
        // Uses the app's configured Retrofit, so this call goes to the same base URL the view
        // model uses.
        val before = VelmedexConfig.getOrCreate(context).retrofit.create(WalletService::class.java)
            .getValueCenter().execute().body()!!
        // single fails the test unless exactly one offer has the code TAKE10.
        val offer = before.offers!!.single { it.promotionCode == "TAKE10" }
        val viewModel = MyRewardsEarnsAndRedeemViewModelFactory(context).create(MyRewardsEarnsAndRedeemViewModel::class.java)
        // Empty observers keep these LiveData active, so any value they derive is computed while
        // the test reads value.
        viewModel.walletResponse.observeForever { }
        viewModel.pointsBalance.observeForever { }
        viewModel.errorMessage.observeForever { }
        // The points are the offer's discount points from the server, so the expected balance
        // follows the server's data.
        val cash = MyRewardsEarnAndRedeemItem.ExpiredCashItem("Convert", "", "TAKE10", "TAKE10", offer.discountPoints.toInt())

        viewModel.onExpiredCashItemClicked(cash)
        StartApp.waitFor { viewModel.walletResponse.value != null }

        val after = viewModel.walletResponse.value!!
        assertTrue(after.offers.orEmpty().none { it.promotionCode == "TAKE10" })
        // New balance equals old balance plus the offer's points; for example, 1000 before and a
        // 250-point offer give 1250.
        assertEquals(before.mtl.points.activePoints + cash.points, after.mtl.points.activePoints)
        // pointsBalance holds only the points this conversion added, not the new total.
        assertEquals(cash.points, viewModel.pointsBalance.value)

        // Converts the same code again; the offer is gone now, so a refusal is expected.
        viewModel.onExpiredCashItemClicked(cash)
        // walletResponse still holds the first answer, so the wait is on errorMessage instead.
        StartApp.waitFor { viewModel.errorMessage.value != null }
        // The refusal text from the server is passed through unchanged.
        assertEquals("No wallet offer TAKE10 to convert", viewModel.errorMessage.value)
    }

    /** Donate points: the charities load, one is picked, and a donation of one conversion step leaves the points. */
    @Test
    fun pointsAreDonatedToThePickedCharity() {
        // The balance is read again here, so the first test's conversion does not affect this
        // test's numbers whichever order the tests run in.
        StartApp.signIn(server, "pat.lee@example.com")
        val context = RuntimeEnvironment.getApplication()
        val before = VelmedexConfig.getOrCreate(context).retrofit.create(WalletService::class.java)
            .getValueCenter().execute().body()!!
        val viewModel = MyRewardsEarnsAndRedeemViewModelFactory(context).create(MyRewardsEarnsAndRedeemViewModel::class.java)
        viewModel.charityOrganizationsState.observeForever { }
        viewModel.walletResponse.observeForever { }
        viewModel.errorMessage.observeForever { }

        viewModel.loadCharityOrganizations()
        StartApp.waitFor { viewModel.charityOrganizationsState.value != null }
        // The cast fails the test if loading ends in any other state.
        val options = (viewModel.charityOrganizationsState.value as MyRewardsEarnsAndRedeemViewModel.CharityOrganizationsState.OnCharitiesRetrieved).options
        assertEquals(listOf("Local Literacy Fund", "Clean Parks Trust"), options.map { it.title })
        // Runs the option's action with its own title, as picking it would; this selects the
        // second charity.
        options[1].action(options[1].title)

        // Donates 500 points, worth 5.0, to the charity just picked.
        viewModel.donatePoints(PointsConversionItem(500, 5.0, "Clean Parks Trust"))
        StartApp.waitFor { viewModel.walletResponse.value != null }
        // Exactly the 500 donated points leave the balance.
        assertEquals(before.mtl.points.activePoints - 500, viewModel.walletResponse.value!!.mtl.points.activePoints)
        // The message names the charity, which shows the picked organization was used.
        assertTrue(viewModel.errorMessage.value!!.contains("Clean Parks Trust"))
    }
}
