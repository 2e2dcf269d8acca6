/*
 * Ties a broadcast receiver to an activity's lifecycle so that consent changes reach
 * oneTrustListener. onCreate registers a receiver for the "C0004" action, and onDestroy
 * unregisters it and clears the field. Each intent is parsed by oneTrustManager, and consent
 * counts as granted only when the parsed value is 1.
 */
package com.valvirex.velmedex.support.onetrust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import consent.OneTrustListener
import consent.OneTrustManager
import java.lang.ref.WeakReference

internal class OneTrustLifeCycleObserver(
    activity: AppCompatActivity,
    val oneTrustManager: OneTrustManager,
    val oneTrustListener: OneTrustListener
) : DefaultLifecycleObserver {

    /**
     * Held weakly so the observer never keeps the activity alive; registering and unregistering
     * are skipped once it is gone.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val value = oneTrustManager.parseConsent(intent)
                    oneTrustListener.onConsentChanged(value == 1, context)
                }
            }
        }
        // From Android 13, receivers registered at runtime take an export flag;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityRef.get()?.registerReceiver(
                receiver,
                IntentFilter("C0004"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activityRef.get()
                ?.registerReceiver(receiver, IntentFilter("C0004"))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        activityRef.get()?.unregisterReceiver(receiver)
        receiver = null
    }
}
