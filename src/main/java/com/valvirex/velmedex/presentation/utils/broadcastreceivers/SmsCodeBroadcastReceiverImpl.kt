/*
 * Listens for SMS Retriever broadcasts, opens the system consent screen, and passes up to six
 * characters of the approved message to a caller's callback. The calls must come in order:
 * register runs on the activity first, because it assigns smsConsentLauncher, which onReceive
 * needs. startSmsUserConsent2 then begins the Play services listen. unregister removes the
 * receiver. The flow of data is: broadcast → consent intent → activity result →
 * handleConsentResult → callback.
 */
package com.valvirex.velmedex.presentation.utils.broadcastreceivers

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.ui.util.getParcelableCompat
import app.core.util.findFragmentActivity

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsCodeBroadcastReceiverImpl : BroadcastReceiver() {

	/**
	 * This is assigned only in register, and onReceive reads it, so a broadcast handled before
	 * register would hit an uninitialized lateinit property.
	 */
	private lateinit var smsConsentLauncher: ActivityResultLauncher<Intent>

	/**
	 * Only a RESULT_OK result that carries a message reaches the callback, which receives at
	 * most the message's first six characters.
	 */
	private fun handleConsentResult(
		callback: (String) -> Unit,
		result: ActivityResult
	) {
		if (result.resultCode == RESULT_OK) {
			val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
			message?.let {
				it.take(6).apply {
					callback(this)
				}
			}
		}
	}

	/**
	 * These extensions are members of the receiver class, so callers need the receiver in scope,
	 * for example with(receiver) { activity.register { code -> } }.
	 */
	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	fun ComponentActivity.register(
		codeRetrievedCallback: (String) -> Unit
	) {

		val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
		// From API 33 on, receivers registered at runtime must declare whether they are exported.
		// The flag lets the Play services broadcast arrive, and SEND_PERMISSION restricts senders
		// to holders of that permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(
				this@SmsCodeBroadcastReceiverImpl, intentFilter,
				SmsRetriever.SEND_PERMISSION, null,
				ContextCompat.RECEIVER_EXPORTED
			)
		} else {
			registerReceiver(
				this@SmsCodeBroadcastReceiverImpl, intentFilter,
				SmsRetriever.SEND_PERMISSION, null
			)
		}

		// registerForActivityResult must run before the activity reaches STARTED, so register
		// belongs in early setup such as onCreate.
		smsConsentLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleConsentResult(codeRetrievedCallback, result)
			}
	}

	fun Fragment.startSmsUserConsent2() {
		context?.findFragmentActivity()?.let {
			// A null sender phone number means a message from any sender can trigger the consent
			// prompt.
			SmsRetriever.getClient(it).startSmsUserConsent(null)
		}
	}

	fun ComponentActivity.unregister() {
		unregisterReceiver(this@SmsCodeBroadcastReceiverImpl)
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
			val extras = intent.extras
			extras?.let {
				val smsRetrieverStatus: Status? =
					it.getParcelableCompat(SmsRetriever.EXTRA_STATUS, Status::class.java)
				// A missing status, or any code other than SUCCESS (such as a timeout), is
				// ignored.
				when (smsRetrieverStatus?.statusCode) {
					CommonStatusCodes.SUCCESS -> {
						val userConsentIntent: Intent? =
							it.getParcelableCompat(
								SmsRetriever.EXTRA_CONSENT_INTENT,
								Intent::class.java
							)
						userConsentIntent?.let {
							smsConsentLauncher.launch(userConsentIntent)
						}
					}
					else -> Unit
				}
			}
		}
	}

}
