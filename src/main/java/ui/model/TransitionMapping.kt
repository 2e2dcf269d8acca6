/*
 * Converts a transition state into UI timings. For FadeInOut the exit starts at once and the enter
 * waits until the exit ends, each lasting half the duration by integer division, so a duration of
 * 301 gives 150 each.
 */
package ui.model

import app.layout.model.TransitionState

internal fun TransitionState.toTransitionUiModel(): TransitionUiModel =
        when (this) {
            is TransitionState.FadeInOut ->
                    TransitionUiModel(
                            enterDuration = duration / 2,
                            exitDuration = duration / 2,
                            enterDelay = duration / 2,
                            exitDelay = 0,
                            enterAnimationType = TransitionKind.FadeInOutWithTween,
                            exitAnimationType = TransitionKind.FadeInOutWithTween
                    )
        }
