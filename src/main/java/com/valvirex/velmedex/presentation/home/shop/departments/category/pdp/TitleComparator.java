/*
 * Compares two InfoTabsModel objects by their titles, delegating the comparison to a_2.a.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import com.valvirex.velmedex.framework.home.shop.departments.pdp.model.InfoTabsModel;

import java.util.Comparator;

import vz.a_2;

// Orders info tabs by title.
public final class TitleComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be InfoTabsModel instances, or the casts throw ClassCastException.
        return a_2.a(((InfoTabsModel) first).getTitle(), ((InfoTabsModel) second).getTitle());
    }
}
