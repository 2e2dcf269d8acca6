package localdata

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import aldalin.AldaLinStore

/** Keeps the divisions of the brand's navigation feed on the device (the departments read them back). */
class DivisionsDataSource(private val store: AldaLinStore) {

    fun saveDivisions(divisions: List<Division>) = store.setDivisions(divisions)
}
