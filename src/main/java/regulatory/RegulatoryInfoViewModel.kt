package regulatory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the info sheet (stateregulatory.InfoBottomSheetDialogFragment): the title its header
 * shows and the description under it. The sheet reads them with navArgs().
 */
data class RegulatoryInfoViewModel(val title: String, val description: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("description", description)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegulatoryInfoViewModel {
            bundle.classLoader = RegulatoryInfoViewModel::class.java.classLoader
            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is missing and does not have an android:defaultValue")
            val description = bundle.getString("description") ?: throw IllegalArgumentException("Argument \"description\" is missing and does not have an android:defaultValue")
            return RegulatoryInfoViewModel(title, description)
        }
    }
}
