/*
 * Holds one filter string as LiveData so every observer sharing this ViewModel sees each value set
 * on the main thread.
 */
package app.bag.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterParamViewModel : ViewModel() {
    private val filterParamLiveData = MutableLiveData<String>()

    fun getFilterParam(): LiveData<String> {
        return filterParamLiveData
    }

    fun setFilterParam(filterParam: String) {
        filterParamLiveData.value = filterParam
    }
}
