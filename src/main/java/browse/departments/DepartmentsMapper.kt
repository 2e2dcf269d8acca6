package browse.departments

import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentModel

class DepartmentsMapper {

    fun toDepartmentMap(list: List<DepartmentModel>): Map<String, DepartmentModel> {
        // If ids repeat, the later department in the list wins.
        return list.associateBy { it.id }
    }

    // Follows the first parent id upwards until a department without a parent id is reached.
    fun findDepartmentById(
        id: String,
        data: Map<String, DepartmentModel>
    ): DepartmentModel? {
        // Returns the root reached through first parents; an unknown id or a parent id missing
        // from data yields null.
        val parentId = data[id]?.parentCategoryIds?.firstOrNull()
        if (parentId != null) {
            return findDepartmentById(parentId, data)
        }
        return data[id]
    }
}
