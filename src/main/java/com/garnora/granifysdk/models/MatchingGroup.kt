package com.garnora.granifysdk.models

/**
 * The group a shopper is assigned to; its id goes with every event as "mg".
 */
data class MatchingGroup(val groupId: String)
