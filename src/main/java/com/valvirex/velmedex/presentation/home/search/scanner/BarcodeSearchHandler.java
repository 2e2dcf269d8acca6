/*
 * Wraps a bound reference to a BarcodeScannerFragment's searchBarCode as a one-argument Kotlin
 * function, so each scanned String is passed straight to that method on the bound fragment.
 */
package com.valvirex.velmedex.presentation.home.search.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class BarcodeSearchHandler extends FunctionReference implements Function1 {
    BarcodeSearchHandler(Object obj) {
        super(1, obj, BarcodeScannerFragment.class, "searchBarCode", "searchBarCode(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry casts the argument to String and returns Unit after the search call.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((BarcodeScannerFragment) this.receiver).searchBarCode(p0);
    }
}
