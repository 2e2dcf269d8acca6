package pdp.badges

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import app.extensions.CaseStyle
import app.extensions.applyCaseType

/**
 * Creates a map that associates product option colors with their corresponding badge labels.
 *
 * This function takes the content of the first badge for each color in the personalization options,
 * upper-cases it, converts it to sentence case and maps the color ID to that label.
 * If a color has no badges, it will be ignored.
 *
 * @receiver The [ProductDetailModel] containing color options and their badges.
 * @return A [Map] where:
 * - The key is a [String] representing the color's unique identifier.
 * - The value is a [String] containing the label of the badge associated with that color.
 */
fun ProductDetailModel.buildColorBadgeLabels(): Map<String, String> {
    // Duplicate option ids keep the badge of the last matching option, because put replaces
    // earlier entries.
    return buildMap {
        // Only the option group with id "color" is read. With no such group, or no options in it,
        // the map is empty.
        personalizationOptions.orEmpty()
            .find { it.id == "color" }?.options.orEmpty()
            .forEach { option ->
                if (!option.badges.isNullOrEmpty()) {
                    // Only the first badge of each color is used; any further badges are ignored.
                    put(option.id, option.badges.orEmpty().first().content.uppercase().applyCaseType(CaseStyle.SENTENCE))
                }
            }
    }
}
