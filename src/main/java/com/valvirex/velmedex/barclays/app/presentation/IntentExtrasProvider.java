/*
 * Zero-argument function that returns the extras Bundle of the activity's current Intent, read
 * again on every invoke rather than captured at construction. It never returns null: a missing
 * Intent or missing extras each throw IllegalStateException, with the activity in the message.
 */
package com.valvirex.velmedex.barclays.app.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IntentExtrasProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Activity activity;

    public IntentExtrasProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Bundle invoke() {
        Intent intent = this.activity.getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                return extras;
            }

            throw new IllegalStateException("Activity " + this.activity + " has null extras in " + intent);
        }

        throw new IllegalStateException("Activity " + this.activity + " has a null Intent");
    }
}
