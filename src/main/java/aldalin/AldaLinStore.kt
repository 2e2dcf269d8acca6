/*
 * Declares storage for a list of Division values, which may be absent.
 */
package aldalin

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

interface AldaLinStore {
    fun getDivisions():List<Division>?
    fun setDivisions(amsDivisions:List<Division>)
}
