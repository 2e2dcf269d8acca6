/*
 * Rebuilds the department category screen's navigation arguments from a Bundle. Each of the two
 * string keys falls back to an empty string when it is absent. A key that is present but holds
 * null makes fromBundle throw IllegalArgumentException, so the resulting arguments are never null.
 */
package department.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class DepartmentCategoryFragmentArgs(
    val departmentId: String = "",
    val plpSource: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): DepartmentCategoryFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = DepartmentCategoryFragmentArgs::class.java.classLoader
            val __departmentId : String
            // containsKey separates a missing key, which takes the empty default, from a key
            // stored as null, which is rejected below.
            if (bundle.containsKey("departmentId")) {
                val departmentId = bundle.getString("departmentId")
                if (departmentId == null) throw IllegalArgumentException(
                        "Argument \"departmentId\" is marked as non-null but was passed a null value.")
                __departmentId = departmentId
            } else {
                __departmentId = ""
            }
            val __plpSource : String
            if (bundle.containsKey("plpSource")) {
                val plpSource = bundle.getString("plpSource")
                if (plpSource == null) throw IllegalArgumentException(
                        "Argument \"plpSource\" is marked as non-null but was passed a null value.")
                __plpSource = plpSource
            } else {
                __plpSource = ""
            }
            return DepartmentCategoryFragmentArgs(__departmentId, __plpSource)
        }
    }
}
