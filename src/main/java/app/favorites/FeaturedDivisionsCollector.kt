/*
 * Turns a featured-content result into an AmsDivisions value. The value is stored in the Ref
 * shared with this collector's creator and posted to the view model's amsDivisions. Any result
 * other than Success only posts refreshEvent.
 */
package app.favorites

import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.AmsDivisions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class FeaturedDivisionsCollector(
    private val amsDivisions: Ref.ObjectRef<AmsDivisions>,
    private val viewModel: BagFavoritesViewModel
) : FlowCollector<Result<FeaturedModel, ApiError>> {
    override suspend fun emit(value: Result<FeaturedModel, ApiError>) {
        if (value is Success) {
            // Caps divisions at six: ten in the response keep the first six, three keep all three,
            // and a null list gives an empty one.
            val divisionList = value.data.division?.take(6) ?: emptyList()
            val subtextDescription =
                value.data.keyValuePairs?.get(AmsSupportedKeys.CERTONA_SPECIAL_PRODUCTS_SUBTEXT.key)
            // A null keyValuePairs map or a missing subtext key yields an empty subtext.
            amsDivisions.element =
                AmsDivisions(subtextDescription ?: "", divisionList)
            viewModel.amsDivisions.postValue(amsDivisions.element)
        } else {
            viewModel.refreshEvent.postValue(Unit)
        }
    }
}
