package app.layout.model

/**
 * A node of the mapped layout tree (text, image, container, carousel...). Its siblings are drawn
 * in [order]; [breakpoints] gives the screen width at which each device type's styles apply.
 */
abstract class ChildModel {
    abstract val breakpoints: Map<DeviceType, Int>?
    abstract val order: Int
}
