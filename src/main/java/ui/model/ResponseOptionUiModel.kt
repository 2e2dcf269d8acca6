/*
 * Carries one response option's identity, labels, signal and optional link data for
 * ResponseOption. action, url and ignoreBranch may be null.
 */
package ui.model

import com.raltetia.core.ui.ResponseOption

data class ResponseOptionUiModel(
    val id: String,
    val action: LinkAction?,
    val instanceGuid: String,
    val token: String,
    val signalType: ResponseSignal,
    val shortLabel: String,
    val longLabel: String,
    val shortSuccessLabel: String,
    val isPositive: Boolean,
    val url: String?,
    val ignoreBranch: Boolean?
) : ResponseOption
