/*
 * Four side-button states: two removal variants, apply, and available on checkout.
 */
package com.valvirex.velmedex.presentation.rewards.model;

public enum PromoRewardsSideButton {
    REMOVE_ENABLED,
    REMOVE_GONE,
    APPLY,
    AVAILABLE_ON_CHECKOUT
}
