package datefilter

import com.valvirex.velmedex.framework.preferences.impl.DatePreferences

/**
 * The preview date the catalog and content calls send (previewDate / xapi date): the date forced
 * in the back door, kept in [DatePreferences]. Empty when none is forced, or when the repository
 * says the app is not on stage.
 */
class AmsDateFilterUseCase(
    private val datePreferences: DatePreferences,
    private val dateFilterRepository: AmsDateFilterRepository?
) {
    fun getDateFilter(): String {
        if (dateFilterRepository?.isNotStage == true) return ""
        return datePreferences.getName().orEmpty()
    }
}
