/*
 * Holds a fixed lookup from registration field ids to form field types and decides which field
 * types carry a drawable resource flag. The object is initialised once on first access, and all
 * callers share its single map.
 */
package app.registration.fields

import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import resources.DrawableRes
import resources.RegistrationFieldId

object FieldTypeRegistry {
    /**
     * Keys are the Int ids from RegistrationFieldId, matching the HashMap<Int, FieldType> returned
     * below; looking up any id not listed here yields null.
     */
    private val fieldTypeByKey = hashMapOf(
        RegistrationFieldId.FIRST_NAME to FieldType.FIRST_NAME_REGISTER,
        RegistrationFieldId.LAST_NAME to FieldType.LAST_NAME,
        RegistrationFieldId.PASSWORD to FieldType.PASSWORD,
        RegistrationFieldId.MATCH_PASSWORD to FieldType.MATCH_PASSWORD,
        RegistrationFieldId.EMAIL to FieldType.EMAIL,
        RegistrationFieldId.OPTIONAL_DAY_PHONE to FieldType.OPTIONAL_DAY_PHONE
    )

    // Address field mapping; not exposed by any accessor.
    private val addressFieldTypes = hashMapOf(
        RegistrationFieldId.ADDRESS_LINE_1 to FieldType.ADDRESS_LINE_1
    )

    /**
     * Returns the shared map itself, so any change one caller makes is seen by every later caller.
     */
    fun getFieldTypeByKey(): HashMap<Int, FieldType> {
        return fieldTypeByKey
    }

    // Password and email fields get a resource; every other field type gets 0.
    fun getFieldFlag(fieldType: FieldType): Int {
        return when (fieldType) {
            FieldType.PASSWORD, FieldType.EMAIL -> DrawableRes.fieldState
            else -> 0
        }
    }
}
