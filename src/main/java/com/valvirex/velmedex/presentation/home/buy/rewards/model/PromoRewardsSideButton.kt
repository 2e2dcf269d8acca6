/*
 * Three constants naming the promo rewards side button modes.
 */
package com.valvirex.velmedex.presentation.home.buy.rewards.model

enum class PromoRewardsSideButton {

    REMOVE_ENABLED,

    REMOVE_GONE,

    APPLY
}
