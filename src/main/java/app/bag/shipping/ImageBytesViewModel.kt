/*
 * Holds image bytes as LiveData so every observer sharing this ViewModel receives each array set
 * on the main thread.
 */
package app.bag.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageBytesViewModel : ViewModel() {
    private val imageBytesLiveData = MutableLiveData<ByteArray>()

    fun getImageBytes(): LiveData<ByteArray> {
        return imageBytesLiveData
    }

    fun setImageBytes(imageBytes: ByteArray) {
        imageBytesLiveData.value = imageBytes
    }
}
