package gift.message

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the accelerated checkout's gift message sheet: the order's current gift message ("" for none). */
data class GiftMessageArgs(val giftMessage: String = "") : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("giftMessage", giftMessage) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftMessageArgs {
            bundle.classLoader = GiftMessageArgs::class.java.classLoader
            return GiftMessageArgs(bundle.getString("giftMessage") ?: "")
        }
    }
}
