package app.ui.bringintoview

import androidx.compose.ui.node.DelegatableNode as j_2

/**
 * Finds a [BringIntoViewResponder] for this node, or `null` if there is none.
 */
fun j_2.findBringIntoViewResponder(): BringIntoViewResponder? = findResponder()
