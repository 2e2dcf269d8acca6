/*
 * Lists the kinds of transition; a tween-based fade in and out is the only one.
 */
package ui.model

enum class TransitionKind {
    FadeInOutWithTween,
}
