/*
 * Finds the first option in a list whose state counts as selected, where SELECTED and
 * SELECTED_OUT_OF_STOCK both count. It returns null when no option matches.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model;

import app.colorpicker.ProductOptionsAdapter2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ProductOptionsUIModelKt {
    public static final ProductOptionsUIModel querySelected(List<ProductOptionsUIModel> list) {
        Object obj;
        // A null list is rejected here. An empty list skips the loop and returns null.
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterator<ProductOptionsUIModel> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Clearing obj on exhaustion matters: without it, the last item examined would be
                // returned even though it did not match.
                obj = null;
                break;
            }
            obj = it.next();
            ProductOptionsUIModel productOptionsUIModel = (ProductOptionsUIModel) obj;
            // The loop stops at the first match. For the states unselected, selected A and
            // selected B, the result is A, and B is never checked.
            if (productOptionsUIModel.getState() == ProductOptionsAdapter2.OptionState.SELECTED || productOptionsUIModel.getState() == ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK) {
                break;
            }
        }
        return (ProductOptionsUIModel) obj;
    }
}
