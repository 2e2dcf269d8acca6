package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * Part of a write-review form field as the review service sends it; nothing reads its fields.
 */
class WriteReviewErrorMessage
