package com.valvirex.velmedex.barclays.app.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import d00.a_2;

import e00.t_2;

public final class IntentExtrasProvider extends t_2<Bundle> implements a_2<Bundle> {
    final Activity activity;

    public IntentExtrasProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Never returns null: a missing Intent, or an Intent without extras, throws
     * IllegalStateException naming the activity.
     */
    @Override
    public final Bundle invoke() {
        Intent intent = this.activity.getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                return extras;
            }

            // An Intent with no extras counts as an error here rather than yielding an empty
            // Bundle.
            throw new IllegalStateException("Activity " + this.activity + " has null extras in " + intent);
        }

        throw new IllegalStateException("Activity " + this.activity + " has a null Intent");
    }
}
