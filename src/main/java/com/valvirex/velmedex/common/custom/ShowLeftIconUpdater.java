/*
 * A callback with no arguments, bound to one toolbar, that sets the toolbar's left button image to
 * the fixed full-toolbar drawable and ignores iconLeft. ToolbarSingleTitle uses it when switching
 * into full-toolbar mode.
 */
package com.valvirex.velmedex.common.custom;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import res.DrawableRes;

final class ShowLeftIconUpdater extends Lambda implements Function0 {
    final ToolbarSingleTitle toolbar;

    @Override
    public Object invoke() {
        this.update();
        return Unit.INSTANCE;
    }

    public final void update() {
        ToolbarSingleTitle.getLeftButton(this.toolbar).setImageDrawable(AppCompatResources.getDrawable(this.toolbar.getContext(), DrawableRes.fullToolbarIconLeft));
    }

    ShowLeftIconUpdater(ToolbarSingleTitle toolbar) {
        super(0);
        this.toolbar = toolbar;
    }
}
