/*
 * Adapts SeldeZoFragment's navigateToCarouselImageActivity into a two-argument Kotlin function
 * reference, so a hero-info item and its int can be handed to any code that expects a Function2
 * and still reach the fragment.
 */
package com.valvirex.velmedex.presentation.home.shop.drarelor;

import com.valvirex.velmedex.presentation.home.shop.drarelor.adapter.model.SeldeZoItem;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class CarouselImageAction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
    CarouselImageAction(Object obj) {
        // The arity 2 and the JVM signature string must match the fragment method's name, its
        // parameter types and its void return, because Kotlin uses them to describe and compare
        // this reference.
        super(2, obj, SeldeZoFragment.class, "navigateToCarouselImageActivity", "navigateToCarouselImageActivity(Lcom/valvirex/velmedex/presentation/home/shop/drarelor/adapter/model/SeldeZoItem$SeldeZoHeroInfo;I)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless callers pass a SeldeZoHeroInfo and a Number,
        // and the Number is narrowed with intValue.
        invokeCarouselImage((SeldeZoItem.SeldeZoHeroInfo) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invokeCarouselImage(SeldeZoItem.SeldeZoHeroInfo p0, int p1) {
        // A null hero info makes this check throw before the fragment is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        SeldeZoFragment.accessNavigateToCarouselImageActivity((SeldeZoFragment) this.b, p0, p1);
    }
}
