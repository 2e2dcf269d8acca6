/*
 * Maps a chosen store list item into a details UI model and delivers it to observers once, through
 * a single-delivery LiveData.
 */
package app.store.ui

import androidx.lifecycle.ViewModel
import app.session.SingleLiveData
import app.store.presentation.StoreListMapper
import com.valvirex.velmedex.presentation.store.shared.model.StoreDetailsUiModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel.StoreListItem

class StoreDetailsViewModel(
    private val storeUiMapper: StoreListMapper,
) : ViewModel() {
    val detailsState = SingleLiveData<StoreDetailsUiModel>()

    /**
     * The mapping runs synchronously on the caller's thread before the value is set.
     */
    fun publishStoreDetails(storeListItem: StoreListItem) =
        detailsState.setValue(storeUiMapper.toStoreDetailsUiModel(storeListItem))
}
