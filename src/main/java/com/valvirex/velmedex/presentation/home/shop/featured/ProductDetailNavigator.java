package com.valvirex.velmedex.presentation.home.shop.featured;

import e00.a_2;
import e00.s_2;

import tz.g0_2;

final class ProductDetailNavigator extends a_2 implements d00.r_2 {
    ProductDetailNavigator(Object obj) {
        super(4, obj, FeaturedFragment.class, "goToProductDetail", "goToProductDetail(Ljava/lang/String;Ljava/lang/Boolean;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;)V", 0);
    }

    /**
     * Each Object is cast to its declared type, so a wrong argument type throws
     * ClassCastException; a null Boolean or String still passes the cast.
     */
    @Override
    public Object i(Object o, Object o1, Object o2, Object o3) {
        goToProductDetail((String) o, (Boolean) o1, (String) o2, (String) o3);
        return g0_2.a;
    }

    public final void goToProductDetail(String p0, Boolean bool, String header, String bundleName) {
        s_2.g(p0, "p0");
        // mask 16 leaves the trailing Integer argument at its default
        FeaturedFragment.access$4000((FeaturedFragment) this.a, p0, bool, header, bundleName, null, 16, null);
    }
}
