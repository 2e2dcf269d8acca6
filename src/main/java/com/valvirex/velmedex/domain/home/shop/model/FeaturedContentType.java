/*
 * Enumerates featured-content layouts; each carries a lowerCamel string key, which getType
 * returns.
 */
package com.valvirex.velmedex.domain.home.shop.model;

public enum FeaturedContentType {
    ImageTile("imageTile"),
    ProductCarousel("productCarousel"),
    FullWidthCarousel("fullWidthCarousel");

    private final String type;

    FeaturedContentType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
