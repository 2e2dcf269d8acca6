package app.layout.model

/** A child whose styles do not change with the interaction state (one value per breakpoint). */
abstract class ComponentModel : ChildModel() {
    abstract val properties: List<TypedPropertyWrapper<ElementProperties>>?
    abstract val containerProperties: List<CarouselItemProperty>?
    abstract val children: List<ChildModel>
}
