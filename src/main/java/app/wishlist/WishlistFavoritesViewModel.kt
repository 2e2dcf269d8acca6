/*
 * Builds the wishlist favorites for display. loadFavorites fetches the card-member exclusive ids,
 * has FavoritesNotificationMapper attach notifications, and posts the list to a LiveData that the
 * screen observes through getFavoritesLiveData.
 */
package app.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class WishlistFavoritesViewModel(
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val wishlistFavoritesUIMapper: FavoritesNotificationMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val favoritesLiveData = SingleLiveData<List<WishlistFavoriteUIModel>>()

    fun getFavoritesLiveData(): LiveData<List<WishlistFavoriteUIModel>> = favoritesLiveData

    private var loadFavoritesJob: Job? = null


    fun loadFavorites(bagFavorites: List<FavoritesUiItemModel>) {
        // The work runs on the injected dispatcher (IO by default), so the exclusive-items lookup
        // stays off the main thread. Each call cancels the previous load and starts a new coroutine.
        loadFavoritesJob?.cancel()
        loadFavoritesJob = viewModelScope.launch(dispatcher) {
            val cardmemberExclusiveItems = getCardMemberExclusiveItemsUseCase.getItemIds()

            val mappedFavorites: List<WishlistFavoriteUIModel> =
                wishlistFavoritesUIMapper.mapFavorites(
                    bagFavorites,
                    cardmemberExclusiveItems
                )
            // A load cancelled by a newer call stops here with a cancellation exception, so a load
            // superseded before this point posts nothing.
            ensureActive()
            // postValue is used because this code runs on the background dispatcher, and setValue
            // would require the main thread.
            favoritesLiveData.postValue(mappedFavorites)
        }
    }
}
