/*
 * Declares a data-binding mapper subclass whose static initializer builds an empty sparse array.
 */
package com.valvirex.velmedex.barclays;

import android.util.SparseIntArray;

import androidx.databinding.c_2;

public class DataBinderMapperImpl extends c_2 {

    static {
        new SparseIntArray(0);
    }
}
