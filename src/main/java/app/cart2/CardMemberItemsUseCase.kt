package app.cart2

import app.config2.PdpConfig
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper

/**
 * Implementation of GetCardMemberExclusiveItemsUseCase
 * Fetches card member items from feature flags for the configured brand prefixes
 * and caches them until the cached set is empty again
 */
class CardMemberItemsUseCase(
    private val productDetailFeatureFlagHelper: PdpConfig,
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val brandPrefixes: List<String>
) : GetCardMemberExclusiveItemsUseCase {

    /**
     * An empty result is not kept, so lookups repeat until some brand yields IDs; after that the
     * IDs never refresh.
     */
    private var cachedItemIds: Set<String>? = null

    private fun collectItemIds(): Set<String> {
        // Checked before the cache: flag off returns empty but keeps cached IDs.
        if (!isGatedProductsEnabled()) return emptySet()

        if (cachedItemIds.isNullOrEmpty()) {
            // Duplicates across brands merge: ["1","2"] and ["2"] give {"1","2"}.
            cachedItemIds = brandPrefixes
                .flatMap { prefix ->
                    val cardMembers = productDetailFeatureFlagHelper.getGatedProducts(prefix)?.cardMembers
                    cardMembers.orEmpty()
                }.toSet()
        }

        return cachedItemIds.orEmpty()
    }

    override fun getItemIds(): Set<String> = collectItemIds()

    private fun isGatedProductsEnabled(): Boolean {
        return bagFeatureFlagsHelper.isGatedProductsExperienceEnabled()
    }
}
