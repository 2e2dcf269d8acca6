/*
 * Lists two animation modes for components: Normal and Transition.
 */
package uicomponent

enum class AnimationMode {
    Normal,
    Transition
}
