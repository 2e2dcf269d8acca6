/*
 * Wraps MutableLiveData so that publish() posts payloads to handlers added by subscribe(), unless
 * isDisabledCallback returns true at publish time; handlers are added with observeForever, so they
 * are not tied to a lifecycle.
 */
package com.garnora.granifysdk.helpers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class Notifier<Payload : Any> constructor(val isDisabledCallback: () -> Boolean = { false }) {

    private val liveData = MutableLiveData<Payload>()

    fun publish(payload: Payload) {
        if (!isDisabledCallback()) {
            liveData.postValue(payload)
        }
    }

    fun subscribe(handler: Observer<Payload>) {
        liveData.observeForever(handler)
    }
}
