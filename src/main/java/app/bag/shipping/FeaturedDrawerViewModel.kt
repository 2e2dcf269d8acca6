/*
 * Loads featured content at version v3 with an empty filter and maps each non-null page through
 * the parcelable mapper. The result is published as an array through read-only LiveData that the
 * UI observes. loadDiscoverDrawer collects in viewModelScope, so collection stops when the
 * ViewModel is cleared. Error-trigger behavior is delegated to ErrorTriggerViewModel.
 */
package app.bag.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.featured.FeaturedService
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import app.mapper.DiscoverParcelableMapper

class FeaturedDrawerViewModel(
    private val featuredUseCase: FeaturedService,
    private val discoverParcelableMapper: DiscoverParcelableMapper,
) : ViewModel(), ErrorTriggerSource by ErrorTriggerViewModel() {

    /**
     * Stays without a value until the first Success whose peldeTo is non-null.
     */
    private val discoverDrawer = MutableLiveData<Array<DiscoverParcelable>>()

    fun getDiscoverParcelables(): LiveData<Array<DiscoverParcelable>> = discoverDrawer

    fun loadDiscoverDrawer() {
        // Each call launches a new collection, so repeated calls can publish more than once.
        // Non-Success responses are ignored, so the drawer keeps its last array.
        viewModelScope.launch {
            featuredUseCase.loadFeaturedByVersion(
                filter = "",
                version = "v3",
            ).collect { response ->
                when (response) {
                    is Success -> {
                        // A null peldeTo publishes nothing, and null pages are dropped, so
                        // three pages with one null give a two-item array.
                        response.data.peldeTo?.let { discover ->
                            discoverDrawer.value =
                                discover.mapNotNull { discoverPage ->
                                    discoverPage?.let {
                                        discoverParcelableMapper.map(it)
                                    }
                                }.toTypedArray()
                        }
                    }
                    else -> Unit // No-op

                }
            }
        }
    }
}
