/*
 * Lists eight product option kinds as plain constants that carry no attached data.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model;

public enum PersonalizationOption {
    MarketingTags,
    Color,
    Fit,
    Size,
    Inseam,
    Quantity,
    PickupOption,
    Image
}
