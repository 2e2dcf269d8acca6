/*
 * Enumerates five reward kinds as plain constants carrying no extra data.
 */
package com.valvirex.velmedex.domain.home.shared.rewards.model

enum class RewardType {
    GAP_INC_CARD,
    GAP_CASH,
    SUPER_CASH,
    MTL,
    STYLE_CASH
}
