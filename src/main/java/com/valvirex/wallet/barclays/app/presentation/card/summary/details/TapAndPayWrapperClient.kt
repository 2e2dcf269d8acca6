package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import android.app.Activity
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import java.lang.ref.WeakReference

/**
 * The phone wallet's client for an activity (TapAndPayRepository): the client, and the activity the
 * wallet's own screens (create wallet, push tokenize) start from, held weakly.
 */
class TapAndPayWrapperClient(activity: Activity) {
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val tapAndPayClient: TapAndPayClient = TapAndPay.getClient(activity)
}
