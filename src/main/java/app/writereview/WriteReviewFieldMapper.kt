package app.writereview

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField

/**
 * The submitted review's summary rows for WriteReviewSuccessAdapter: group fields are opened into
 * their child fields, and only answered fields of a type the summary has a row for are kept
 * (simple fields, and RadioHorizontalLinked or Dropdown collections).
 */
class WriteReviewFieldMapper {

    fun map(fields: List<WriteReviewField>): List<WriteReviewField> =
        flatten(fields).filter { isShown(it) && isAnswered(it) }

    private fun flatten(fields: List<WriteReviewField>): List<WriteReviewField> =
        fields.flatMap { field -> field.fields?.takeIf { it.isNotEmpty() }?.let { flatten(it) } ?: listOf(field) }

    private fun isShown(field: WriteReviewField): Boolean = when (field.fieldType) {
        "simple" -> true
        "collection" -> field.inputType == "RadioHorizontalLinked" || field.inputType == "Dropdown"
        else -> false
    }

    private fun isAnswered(field: WriteReviewField): Boolean =
        !field.values.isNullOrEmpty() || (field.value != null && field.value.toString().isNotEmpty())
}
