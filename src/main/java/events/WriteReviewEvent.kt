package events

import analytics3.ActionEvent

/**
 * Analytics events of the write-a-review flow (tapped on the product page, submitted from the form).
 */
sealed class WriteReviewEvent(
    override val name: String,
    override val properties: Map<String, Any>
) : ActionEvent {

    class Action(
        name: String,
        actionLocation: String,
        styleColorCode: String,
        pageName: String
    ) : WriteReviewEvent(
        name,
        mapOf(
            "action_location" to actionLocation,
            "style_color_code" to styleColorCode,
            "page_name" to pageName
        )
    )
}
