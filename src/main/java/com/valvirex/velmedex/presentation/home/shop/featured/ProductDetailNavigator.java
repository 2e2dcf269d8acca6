/*
 * Turns the five-parameter FeaturedFragment.goToProductDetail into a four-argument callback. The
 * trailing Integer is dropped, so the fragment uses its default for it.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class ProductDetailNavigator extends AdaptedFunctionReference implements d00.r_2 {
    ProductDetailNavigator(Object obj) {
        super(4, obj, FeaturedFragment.class, "goToProductDetail", "goToProductDetail(Ljava/lang/String;Ljava/lang/Boolean;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;)V", 0);
    }

    @Override
    public Object i(Object o, Object o1, Object o2, Object o3) {
        // Each Object is cast into place without checks, so an argument of the wrong type throws
        // ClassCastException. A null Boolean, header or bundleName passes through as it is.
        goToProductDetail((String) o, (Boolean) o1, (String) o2, (String) o3);
        return Unit.INSTANCE;
    }

    public final void goToProductDetail(String p0, Boolean bool, String header, String bundleName) {
        // Only p0 is null-checked; 16 equals 1 << 4, the index of the fifth parameter.
        Intrinsics.checkNotNullParameter(p0, "p0");
        // mask 16 leaves the trailing Integer argument at its default
        FeaturedFragment.access$4000((FeaturedFragment) this.a, p0, bool, header, bundleName, null, 16, null);
    }
}
