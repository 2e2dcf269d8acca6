package plp

import analytics3.ActionEvent

/** The product list's experience events (PlpAnalytics): the experience string is sent as is. */
sealed class PlpEvent(private val action: String, private val experience: String) : ActionEvent {

    override val name: String
        get() = "plp_experience_$action"

    override val properties: Map<String, Any>
        get() = mapOf("experience_app" to experience)

    class ExperienceViewed(experience: String) : PlpEvent("viewed", experience)

    class ExperienceClicked(experience: String) : PlpEvent("clicked", experience)

    class ExperienceSelected(experience: String) : PlpEvent("selected", experience)
}
