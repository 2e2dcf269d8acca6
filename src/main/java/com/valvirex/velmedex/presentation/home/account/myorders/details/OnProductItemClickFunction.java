/*
 * Wraps a MyOrderDetailsFragment as a one-argument callback that passes a clicked bag product item
 * to the fragment's static product-click handler.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.details;

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OnProductItemClickFunction extends FunctionReferenceImpl implements Function1 {
    OnProductItemClickFunction(Object receiver) {
        // Arity 1 and the signature name the single MyBagUIProductItem parameter of the referenced
        // method.
        super(1, receiver, MyOrderDetailsFragment.class, "onProductItemClick", "onProductItemClick(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel$MyBagUIProductItem;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // A value that is not a MyBagUIProductItem fails the cast with ClassCastException before
        // reaching the fragment.
        onProductItemClick((MyBagUIModel.MyBagUIProductItem) p1);
        return Unit.INSTANCE;
    }

    public final void onProductItemClick(MyBagUIModel.MyBagUIProductItem p0) {
        // A null item is rejected here, so the fragment handler only sees non-null items.
        Intrinsics.checkNotNullParameter(p0, "p0");
        MyOrderDetailsFragment.handleProductItemClick((MyOrderDetailsFragment) this.receiver, p0);
    }
}
