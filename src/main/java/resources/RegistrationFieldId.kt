package resources

import com.valvirex.mobile.gap.R

/**
 * The view ids of the account-creation form's fields, as FieldTypeRegistry keys them.
 */
object RegistrationFieldId {
    val FIRST_NAME = R.id.first_name_input
    val LAST_NAME = R.id.last_name_input
    val PASSWORD = R.id.password_input
    val MATCH_PASSWORD = R.id.confirm_password_input
    val EMAIL = R.id.email_input
    val OPTIONAL_DAY_PHONE = R.id.phone_input
    val ADDRESS_LINE_1 = R.id.address_line_1_input
}
