/*
 * Bundles a fixed set of buy-box carousel settings and callbacks into a two-argument function, so
 * a caller can supply only the last two arguments later. Each call to invoke passes the stored
 * values unchanged, in constructor order, followed by the two call-time arguments, to
 * buyBoxCarouselEntry and returns its result.
 */
package app.buybox;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.core.Brand;

import x0.m_2;

public final class ListingInvoker implements Function2 {
    public final List listingIDs;
    public final int pageSize;
    public final boolean hideEmptyCarousel;
    public final Brand productBrand;
    public final int gender;
    public final boolean showPriceDifference;
    public final boolean showHeader;
    public final boolean showFooter;
    public final Function2 onResult;
    public final Function0 onLoadStart;
    public final Function0 onLoadEnd;
    public final int minPrice;
    public final int maxPrice;
    public final int totalCount;

    /**
     * Stores each argument as given with no checks, so nulls and any minPrice/maxPrice pair reach
     * the carousel as they are.
     */
    public ListingInvoker(List listingIDs, int pageSize, boolean hideEmptyCarousel, Brand productBrand, int gender, boolean showPriceDifference, boolean showHeader, boolean showFooter, Function2 onResult, Function0 onLoadStart, Function0 onLoadEnd, int minPrice, int maxPrice, int totalCount) {
        this.listingIDs = listingIDs;
        this.pageSize = pageSize;
        this.hideEmptyCarousel = hideEmptyCarousel;
        this.productBrand = productBrand;
        this.gender = gender;
        this.showPriceDifference = showPriceDifference;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onResult = onResult;
        this.onLoadStart = onLoadStart;
        this.onLoadEnd = onLoadEnd;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.totalCount = totalCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the first argument is an m_2 and the second an
        // Integer; a null passes both casts.
        return BuyBoxCarouselKt.buyBoxCarouselEntry(this.listingIDs, this.pageSize, this.hideEmptyCarousel, this.productBrand, this.gender, this.showPriceDifference, this.showHeader, this.showFooter, this.onResult, this.onLoadStart, this.onLoadEnd, this.minPrice, this.maxPrice, this.totalCount, (m_2) obj, (Integer) obj2);
    }
}
