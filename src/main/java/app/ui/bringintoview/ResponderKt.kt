package app.ui.bringintoview

import i2.j_2

/**
 * Finds a [BringIntoViewResponder] for this node, or `null` if there is none.
 */
fun j_2.findBringIntoViewResponder(): BringIntoViewResponder? = findResponder()
