/*
 * Converts in both directions between the four domain Brand singletons and BrandParcelable, one to
 * one, so a round trip returns the value it started with; any other input ends in
 * NoWhenBranchMatchedException.
 */
package com.valvirex.velmedex.presentation.home.mybag.model;

import com.valvirex.velmedex.domain.Brand;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ProductItemParcelableEntitiesKt {

    public static final Brand toBrand(BrandParcelable brandParcelable) {
        // Every constant has a branch, so default is reached only if a constant is added without
        // one; a null argument throws NullPointerException from the switch itself.
        switch (brandParcelable) {
            case ATHLETA_BRAND:
                return Brand.AtBrand.INSTANCE;
            case BANANA_REPUBLIC_BRAND:
                return Brand.BrBrand.INSTANCE;
            case GAP_BRAND:
                return Brand.CountryUnknown.INSTANCE;
            case OLD_NAVY_BRAND:
                return Brand.CountryOn.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Tests equality against each singleton in turn; a Brand matching none of the four, null
     * included, falls through to the throw.
     */
    public static final BrandParcelable toBrandParcelable(Brand brand) {
        if (Intrinsics.areEqual(brand, Brand.AtBrand.INSTANCE)) {
            return BrandParcelable.ATHLETA_BRAND;
        }
        if (Intrinsics.areEqual(brand, Brand.BrBrand.INSTANCE)) {
            return BrandParcelable.BANANA_REPUBLIC_BRAND;
        }
        if (Intrinsics.areEqual(brand, Brand.CountryUnknown.INSTANCE)) {
            return BrandParcelable.GAP_BRAND;
        }
        if (Intrinsics.areEqual(brand, Brand.CountryOn.INSTANCE)) {
            return BrandParcelable.OLD_NAVY_BRAND;
        }
        throw new NoWhenBranchMatchedException();
    }
}
