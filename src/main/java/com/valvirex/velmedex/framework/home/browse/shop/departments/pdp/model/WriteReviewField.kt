/*
 * Describes one field of a write-review form as Gson reads it, mapping snake_case JSON keys
 * through SerializedName and leaving every property nullable. The fields list holds further
 * WriteReviewField entries, so one field can contain a tree of sub-fields at any depth.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * Flags such as required and hidden are Boolean?, so a missing key gives null rather than false.
 * Because value is Any?, Gson fills it with its own generic types: a String, a Double for any
 * number, a Boolean, a list or a map. Callers must check which type they got before using it.
 */
data class WriteReviewField(@SerializedName("error_message")
                            val errorMessage: WriteReviewErrorMessage?,
                            val id: String?,
                            @SerializedName("field_type")
                            val fieldType: String?,
                            val key: String?,
                            val label: String?,
                            val required: Boolean?,
                            @SerializedName("helper_text")
                            val helperText: String?,
                            val prompt: String?,
                            @SerializedName("composite_type")
                            val compositeType: String?,
                            val count: Int?,
                            val hidden: Boolean?,
                            val group: String?,
                            @SerializedName("responsive_hint")
                            val responsiveHint: String?,
                            val choices: List<WriteReviewChoice>?,
                            @SerializedName("input_type")
                            val inputType: String?,
                            @SerializedName("answer_type")
                            val answerType: String?,
                            @SerializedName("max_length")
                            val maxLength: Int?,
                            val fields: List<WriteReviewField>?,
                            val value: Any?,
                            val values: List<WriteReviewValue>?)
