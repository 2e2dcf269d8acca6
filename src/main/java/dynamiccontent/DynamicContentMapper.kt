/*
 * Converts a DynamicContentModel into its parcelable form by copying the enabled flag and
 * rebuilding the nested text and each of its hyperlinks as parcelable objects. mapContent is the
 * only public entry point. It calls mapText, which calls mapHyperlinks, so the output tree mirrors
 * the input one-for-one.
 */
package dynamiccontent

import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContentModel
import com.valvirex.velmedex.domain.home.dynamic.model.DynamicText
import com.valvirex.velmedex.domain.home.dynamic.model.Hyperlink
import com.valvirex.velmedex.framework.dynamiccontent.model.DynamicContentModelParcelable
import com.valvirex.velmedex.framework.dynamiccontent.model.DynamicTextParcelable
import com.valvirex.velmedex.framework.dynamiccontent.model.HyperlinkParcelable

internal class DynamicContentMapper {

    private fun mapText(dynamicText: DynamicText): DynamicTextParcelable {
        return DynamicTextParcelable(
            description = dynamicText.description,
            hyperlinks = mapHyperlinks(dynamicText.hyperlinks)
        )
    }

    private fun mapHyperlinks(hyperlinks: List<Hyperlink>): List<HyperlinkParcelable> {
        // Keeps list order and size, so an empty input list gives an empty output list.
        return hyperlinks.map { hyperlink ->
            HyperlinkParcelable(
                tag = hyperlink.tag,
                label = hyperlink.label,
                url = hyperlink.url
            )
        }
    }

    fun mapContent(dynamicContent: DynamicContentModel): DynamicContentModelParcelable {
        return DynamicContentModelParcelable(
            enabled = dynamicContent.enabled,
            dynamicText = mapText(dynamicContent.dynamic_text)
        )
    }
}
