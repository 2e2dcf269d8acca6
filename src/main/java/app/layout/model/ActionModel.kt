package app.layout.model

/** How much of the next carousel item peeks through: a fixed size or a share of the width. */
sealed class ActionModel {
    data class PrimaryAction(val value: Float) : ActionModel()

    data class SecondaryAction(val value: Float) : ActionModel()
}
