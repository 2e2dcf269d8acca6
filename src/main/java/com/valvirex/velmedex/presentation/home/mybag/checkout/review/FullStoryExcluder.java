/*
 * Stateless one-argument callback that tags a view with the fs-exclude class so the FullStory SDK
 * leaves it out of capture. One shared INSTANCE serves every caller.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.review;

import android.view.View;

import com.fullstory.FS;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FullStoryExcluder extends Lambda implements Function1 {
    public static final FullStoryExcluder INSTANCE = new FullStoryExcluder();

    public final void excludeFromFullStory(View view) {
        // A null view is rejected here, before FS.addClass is reached.
        Intrinsics.checkNotNullParameter(view, "view");
        FS.addClass(view, "fs-exclude");
    }

    @Override
    public Object invoke(Object obj) {
        excludeFromFullStory((View) obj);
        return Unit.INSTANCE;
    }

    FullStoryExcluder() {
        super(1);
    }
}
