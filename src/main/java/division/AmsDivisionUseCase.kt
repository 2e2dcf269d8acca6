package division

import aldalin.AldaLinStore
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

/**
 * The divisions (top departments) the home feed saved last; empty until a feed has saved them.
 */
class AmsDivisionUseCase(private val divisionStore: AldaLinStore) {
    fun getDivisions(): List<Division> = divisionStore.getDivisions().orEmpty()
}
