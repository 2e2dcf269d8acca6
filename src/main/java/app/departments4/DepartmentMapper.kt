/*
 * Turns a DepartmentResponse tree into a DepartmentModel tree. toDepartmentModel is the entry
 * point and copies fields straight across. It maps images through a usage lookup and recurses into
 * children through toDepartmentModels, which skips any child whose id is null or empty.
 */
package app.departments4

import com.valvirex.velmedex.data.home.browse.shop.deparments.model.DepartmentResponse
import com.valvirex.velmedex.data.home.browse.shop.deparments.model.ImageResponse
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.Image
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.Usage

class DepartmentMapper {

    /**
     * A null children list yields an empty list. A child with no id is dropped together with its
     * whole subtree.
     */
    private fun toDepartmentModels(responseList: List<DepartmentResponse>?): List<DepartmentModel> = responseList
        ?.asSequence()
        ?.filter { response -> hasId(response) }
        ?.map { response -> mapDepartment(response) }
        ?.toList() ?: arrayListOf()

    /**
     * Null and "" both count as missing.
     */
    private fun hasId(response: DepartmentResponse) = !response.id.isNullOrEmpty()

    private fun mapDepartment(response: DepartmentResponse): DepartmentModel {
        // orEmpty never substitutes a value here because hasId has already filtered; it only turns
        // String? into String.
        val departmentId = response.id.orEmpty()
        return toDepartmentModel(departmentId, response)
    }

    private fun toImages(responseList: List<ImageResponse>) = responseList.map {
        Image(
            toUsage(it.usage),
            it.url
        )
    }

    /**
     * The match ignores case, so "GRIDIMAGE" maps to GRID_IMAGE. Any other value, including "",
     * maps to HERO_IMAGE.
     */
    private fun toUsage(usageResponse: String) =
        if ("gridImage".equals(usageResponse, ignoreCase = true)) Usage.GRID_IMAGE else Usage.HERO_IMAGE

    /**
     * The caller supplies the top-level id, which is not checked by hasId. The children list is
     * returned as a mutable copy.
     */
    fun toDepartmentModel(departmentId: String, response: DepartmentResponse) = DepartmentModel(
        departmentId,
        response.name,
        toImages(response.images),
        response.parentCategoryIds,
        response.tags,
        response.subCategoryIds,
        response.type,
        response.heroCategory,
        response.products,
        response.deepLink,
        response.newDeepLink,
        response.customUrl,
        toDepartmentModels(response.children).toMutableList()
    )
}
