/*
 * A shared callback with no state that takes one argument, casts it to Boolean and does nothing
 * with it. FavoriteBRButton uses INSTANCE as its favorite callback until another one is set.
 */
package com.valvirex.velmedex.common.custom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DefaultFavoriteClickListener extends Lambda implements Function1 {
    public static final DefaultFavoriteClickListener INSTANCE = new DefaultFavoriteClickListener();

    @Override
    public Object invoke(Object value) {
        this.onToggled(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onToggled(boolean it) {
    }

    DefaultFavoriteClickListener() {
        super(1);
    }
}
