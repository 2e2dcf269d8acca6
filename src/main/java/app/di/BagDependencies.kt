/*
 * Provides the bag screen's helpers as process-wide single instances kept in the companion object
 * and built lazily from factory calls such as getCheckoutFlags() and getBagFlags(). Each public
 * property returns its private backing field, and when that field is null it constructs the
 * implementation and stores it, so later reads return the same instance. reset() nulls every
 * backing field and empties the shared SpannableBuilder before delegating to the superclass, so
 * the next read of each property builds a fresh helper.
 */
package app.di

import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelper
import com.valvirex.velmedex.presentation.home.buy.common.helper.BagAnalyticsProductSourceHelper
import app.message.OutOfStockMessageFormatter
import com.valvirex.velmedex.domain.home.profile.account.SessionServiceManagerWrapper
import app.text.html.HtmlFormatter as HtmlProvider
import app.text.html.HtmlFormatterImpl
import app.authentication.postlogin.MergeBagPolicy as PostLoginMergeBagHelper
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import cart.checkout.BagCheckoutEligibility
import session.AccountSessionHelper
import text.spannable.SpannableBuilder

abstract class BagDependencies : ServiceLocator2() {
    companion object {
        /**
         * These are the caches for the lazy properties below. Null means the helper has not been
         * built yet or was dropped by reset().
         */
        private var _bagAnalyticsProductSourceHelper: BagAnalyticsProductSourceHelper? = null
        private var _bannerUIMapperHelper: OutOfStockMessageFormatter? = null
        private var _cardApplyDataHelper: CardApplyDataHelper? = null
        private var _htmlProvider: HtmlProvider? = null
        private var _postLoginMergeBagHelper: PostLoginMergeBagHelper? = null
        private var _sessionServiceManagerWrapper: SessionServiceManagerWrapper? = null
        /**
         * Only the initializer of resourceTracker sets this. It is still null when that
         * initializer runs, so the initializer always constructs a new SpannableBuilder.
         */
        private var resourceTrackerRef: WeakReference<SpannableBuilder>? = null

        // Created once when the class is loaded; reset() clears its contents through this val.
        val resourceTracker: SpannableBuilder =
            resourceTrackerRef?.get() ?: SpannableBuilder().also { resourceTrackerRef = WeakReference(it) }

        // Each helper is created on first access and kept until reset() drops it.
        val bagAnalyticsProductSourceHelper: BagAnalyticsProductSourceHelper by ReadOnlyProperty<Any?, BagAnalyticsProductSourceHelper> { _, _ ->
            _bagAnalyticsProductSourceHelper ?: BagAnalyticsProductSourceHelper().also {
                _bagAnalyticsProductSourceHelper = it
            }
        }

        /**
         * getActivityContext() is called only when this formatter is first built. Later reads
         * reuse that same instance until reset() drops it.
         */
        val bannerUIMapperHelper: OutOfStockMessageFormatter by ReadOnlyProperty<Any?, OutOfStockMessageFormatter> { _, _ ->
            _bannerUIMapperHelper ?: OutOfStockMessageFormatter(
                getActivityContext()).also {
                _bannerUIMapperHelper = it
            }
        }

        /**
         * The helper is exposed through the CardApplyDataHelper interface but built as
         * CardApplyDataHelperImpl from getCheckoutFlags().
         */
        val cardApplyDataHelper: CardApplyDataHelper by ReadOnlyProperty<Any?, CardApplyDataHelper> { _, _ ->
            _cardApplyDataHelper ?: CardApplyDataHelperImpl(
                getCheckoutFlags()).also {
                _cardApplyDataHelper = it
            }
        }

        val htmlProvider: HtmlProvider by ReadOnlyProperty<Any?, HtmlProvider> { _, _ ->
            _htmlProvider ?: HtmlFormatterImpl().also { _htmlProvider = it }
        }

        /**
         * The helper is typed as the imported alias for MergeBagPolicy but backed by
         * BagCheckoutEligibility, which is constructed from getBagFlags() and getMyBagTotal() at
         * first read.
         */
        val postLoginMergeBagHelper: PostLoginMergeBagHelper by ReadOnlyProperty<Any?, PostLoginMergeBagHelper> { _, _ ->
            _postLoginMergeBagHelper ?: BagCheckoutEligibility(getBagFlags(),
                getMyBagTotal()
            ).also { _postLoginMergeBagHelper = it }
        }

        val sessionServiceManagerWrapper: SessionServiceManagerWrapper by ReadOnlyProperty<Any?, SessionServiceManagerWrapper> { _, _ ->
            _sessionServiceManagerWrapper ?: AccountSessionHelper(
                getSharedBrowse()).also { _sessionServiceManagerWrapper = it }
        }
    }

    override fun reset() {
        // The tracker is held by the companion val, so it is cleared on every reset even after the
        // weak reference has been dropped.
        resourceTracker.clear()
        resourceTracker.removeSpans()
        // Clearing and then nulling the weak reference leaves the resourceTracker val as the only
        // holder. Nulling the backing fields makes the next read of each property construct a new
        // instance.
        resourceTrackerRef?.clear()
        _bagAnalyticsProductSourceHelper = null
        _bannerUIMapperHelper = null
        _cardApplyDataHelper = null
        _htmlProvider = null
        _postLoginMergeBagHelper = null
        _sessionServiceManagerWrapper = null
        resourceTrackerRef = null
        // The superclass reset runs last, after this class has dropped its own instances.
        super.reset()
    }
}
