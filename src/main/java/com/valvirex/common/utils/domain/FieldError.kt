package com.valvirex.common.utils.domain

/**
 * One invalid field of a rejected request, as the server lists it under "fields".
 */
data class FieldError(val field: String?, val message: String?)
