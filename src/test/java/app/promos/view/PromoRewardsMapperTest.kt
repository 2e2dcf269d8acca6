/*
 * Adds four units of one SKU to the bag through the cart repository from RepositoryProvider,
 * applies the code TAKE10 with addAdjustmentToCart, and maps the returned cart with
 * PromoRewardsMapper into the bag's promo row. ServiceLocator is given the application context
 * before RepositoryProvider hands out the repository. The test then checks the codes listed among
 * the row's applied promos and its total savings string.
 */
package app.promos.view

import android.app.Application
import app.core.Brand
import app.text.html.SpannableFactoryImpl
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.StubServer
import text.spannable.SpannableBuilder
import app.di.RepositoryProvider
import app.di.ServiceLocator

/** Promo code in the bag: an order-level code applied to the bag ($10 off $75+) shows in the bag's applied-promos row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoRewardsMapperTest {
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun appliedCodeShowsInTheBagPromoRow() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = VelmedexConfig.getInstance(context).retrofit
        ServiceLocator.setAppContext(RuntimeEnvironment.getApplication())
        val repository = RepositoryProvider.cartRepository
        // Four units are added first so the subtotal passes the code's minimum: 4 × $19.95 =
        // $79.80, over $75; the add result itself is discarded.
        runBlocking { repository.addToCart(AddToCartBody(skuId = "4100010020002", quantity = 4), emptyMap()).first() }
        // The cast to Success fails the test if the code is refused.
        val cart = runBlocking { repository.addAdjustmentToCart("TAKE10", emptyMap()).first() } as Success

        // The row is built from the cart alone, with the other two arguments of toMyBagPromosItem
        // passed as null.
        val row = PromoRewardsMapper(context, Brand.GAP, SpannableFactoryImpl(), false, SpannableBuilder())
            .toMyBagPromosItem(cart.value, null, null)

        // filterIsInstance keeps only PromoRewardsItem entries, so other kinds of entry in
        // appliedPromos do not affect the code list.
        val codes = row.appliedPromos.filterIsInstance<PromoRewardsModel.PromoRewardsItem>().map { it.code }
        assertEquals(listOf("TAKE10"), codes)
        // The savings string is formatted in dollars with two decimals.
        assertEquals("$10.00", row.totalSavingsQuantity)
    }
}
