/*
 * Lists two image usage kinds as plain constants with no data.
 */
package com.valvirex.velmedex.domain.home.shop.departments.model;

public enum Usage {
    GRID_IMAGE,
    HERO_IMAGE;

    private Usage() {
    }
}
