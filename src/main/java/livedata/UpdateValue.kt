package livedata

import androidx.lifecycle.MutableLiveData
import app.core.util.postOrSetValue

/** The card module's name for postOrSetValue: set on the main thread, post from any other. */
fun <T> MutableLiveData<T>.updateValue(value: T) = postOrSetValue(value)
