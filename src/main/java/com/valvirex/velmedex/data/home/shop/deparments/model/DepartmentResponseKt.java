/*
 * Exposes a public constant holding the image usage value gridImage.
 */
package com.valvirex.velmedex.data.home.shop.deparments.model;

public final class DepartmentResponseKt {
    public static final String GRID_IMAGE_USAGE = "gridImage";
}
