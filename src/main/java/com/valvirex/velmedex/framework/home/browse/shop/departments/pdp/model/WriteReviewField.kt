package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import ie0.c_2

/**
 * Every property is nullable, so a field may carry only some attributes. The fields property nests
 * this same type, letting one field hold child fields to any depth. The value property is typed
 * Any?, so readers must check its runtime type before use.
 */
data class WriteReviewField(@c_2("error_message")
                            val errorMessage: WriteReviewErrorMessage?,
                            val id: String?,
                            @c_2("field_type")
                            val fieldType: String?,
                            val key: String?,
                            val label: String?,
                            val required: Boolean?,
                            @c_2("helper_text")
                            val helperText: String?,
                            val prompt: String?,
                            @c_2("composite_type")
                            val compositeType: String?,
                            val count: Int?,
                            val hidden: Boolean?,
                            val group: String?,
                            @c_2("responsive_hint")
                            val responsiveHint: String?,
                            val choices: List<WriteReviewChoice>?,
                            @c_2("input_type")
                            val inputType: String?,
                            @c_2("answer_type")
                            val answerType: String?,
                            @c_2("max_length")
                            val maxLength: Int?,
                            val fields: List<WriteReviewField>?,
                            val value: Any?,
                            val values: List<WriteReviewValue>?)
