package account.options

/**
 * A row of the account screen's option list.
 */
interface AccountOption
