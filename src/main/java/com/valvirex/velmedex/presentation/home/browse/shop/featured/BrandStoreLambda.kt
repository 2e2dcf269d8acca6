/*
 * Suspend function object that asks the view model's store repository for the selected store,
 * keyed by the captured brand's brandCode.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import app.core.Brand
import kotlinx.coroutines.CoroutineScope

// Loads the selected store for the brand's code.
internal class BrandStoreLambda(
    private val viewModel: FeaturedViewModel,
    private val brand: Brand
) : suspend (CoroutineScope) -> Store? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Store? {
        // The scope argument is unused, and whatever the repository returns, null included, passes
        // straight to the caller.
        return FeaturedViewModel.storeRepositoryOf(viewModel).getSelectedStore(brand.brandCode)
    }
}
