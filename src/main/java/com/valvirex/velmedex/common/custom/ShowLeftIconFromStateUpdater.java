/*
 * A callback with no arguments, bound to one toolbar, that sets the toolbar's left button image
 * from the toolbar's iconLeft resource as read when it runs. ToolbarSingleTitle uses it when
 * leaving full-toolbar mode.
 */
package com.valvirex.velmedex.common.custom;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowLeftIconFromStateUpdater extends Lambda implements Function0 {
    final ToolbarSingleTitle toolbar;

    @Override
    public Object invoke() {
        this.update();
        return Unit.INSTANCE;
    }

    public final void update() {
        ToolbarSingleTitle.getLeftButton(this.toolbar).setImageDrawable(AppCompatResources.getDrawable(this.toolbar.getContext(), this.toolbar.getIconLeft()));
    }

    ShowLeftIconFromStateUpdater(ToolbarSingleTitle toolbar) {
        super(0);
        this.toolbar = toolbar;
    }
}
