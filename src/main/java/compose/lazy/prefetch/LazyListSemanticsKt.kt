/*
 * Keeps one LazyLayoutSemanticState across recompositions, built by createLazyListSemanticState
 * and rebuilt only when prefetchStrategy or reverseLayout changes.
 */
package compose.lazy.prefetch

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListSemanticState(
    prefetchStrategy: DeviceQuery,
    reverseLayout: Boolean
): LazyLayoutSemanticState = remember(prefetchStrategy, reverseLayout) {
    createLazyListSemanticState(prefetchStrategy, reverseLayout)
}
