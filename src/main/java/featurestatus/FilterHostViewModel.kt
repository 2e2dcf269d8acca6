package featurestatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.domain.home.shop.featured.model.FeatureStatus

/** What the screen hosting the filter sheet has turned on (pickup in store); unset means off. */
class FilterHostViewModel : ViewModel() {
    val featureStatus = MutableLiveData<FeatureStatus>()
}
