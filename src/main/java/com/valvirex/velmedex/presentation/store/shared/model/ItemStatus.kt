/*
 * Lists stock states, each flagged with whether the item counts as available.
 */
package com.valvirex.velmedex.presentation.store.shared.model

enum class ItemStatus(val isAvailable: Boolean) {
    IN_STOCK (true),
    LOW_STOCK (true),
    OUT_OF_STOCK (false),
    ON_ORDER (false)
}
