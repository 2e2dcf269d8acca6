/*
 * Abstract base for results, generic over T and E. It has no members and can only be subclassed
 * through the marker constructor.
 */
package com.valvirex.velmedex.barclays.domain.utils.result;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class Result<T, E> {
    private Result() {
        super();
    }

    public Result(DefaultConstructorMarker marker) {
        this();
    }
}
