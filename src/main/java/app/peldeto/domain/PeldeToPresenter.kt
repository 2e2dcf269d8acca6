package app.peldeto.domain

import com.valvirex.velmedex.framework.shared.BaseApiCaller

/**
 * Holds peldeToService but declares no members; behaviour comes from its supertypes.
 */
class PeldeToPresenter(
    private val peldeToService: PeldeToService
) : BaseApiCaller(),
    PeldeToDataSource
{
}
