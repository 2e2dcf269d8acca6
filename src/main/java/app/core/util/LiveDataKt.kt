/*
 * Builds derived LiveData values. combineLatest feeds two sources into one MediatorLiveData that
 * recomputes from both latest values, and postOrSetValue picks a synchronous or posted update by
 * thread.
 */
package app.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T, A, B> LiveData<A>.combineLatest(other: LiveData<B>, onChange: (A, B) -> T): MediatorLiveData<T> {
    // These flags stay false until each source has delivered once, so nothing is emitted before
    // both have values.
    var source1emitted = false
    var source2emitted = false

    val result = MediatorLiveData<T>()

    val mergeF: () -> Unit = {
        val source1Value = this.value
        val source2Value = other.value

        if (source1emitted && source2emitted) {
            result.value = onChange.invoke(source1Value as A, source2Value as B)
        }
    }

    result.addSource(this) {
        source1emitted = true
        mergeF.invoke()
    }
    result.addSource(other) {
        source2emitted = true
        mergeF.invoke()
    }

    return result
}

fun <T> MutableLiveData<T>.postOrSetValue(t: T) {
    // Setting the value directly throws IllegalStateException off the main thread; posting then
    // delivers it asynchronously instead.
    try {
        this.value = t
    } catch (e: IllegalStateException) {
        this.postValue(t)
    }
}
