/*
 * Fetches card summaries through a use-case chain that is built on the first call and then cached.
 * The profile API, a preferences-backed source and a Room-backed local source feed a repository,
 * and CardSummaryStore wraps that repository. setContext must be called before getCardSummaries,
 * because both data sources read the lateinit context when they are first built.
 */
package app.barclays.card

import android.content.Context
import card.summary.data.CardSummaryRepository as CardSummaryRepositoryImpl
import app.network.module.NetworkModule
import app.network.module.NetworkModuleProvider
import app.barclays.local.CardDetailLocalDataSource
import app.barclays.preferences.CardPreferencesDataSource
import app.barclays.repository.CardSummaryRepository
import app.barclays.service.CardSummaryService
import app.barclays.storage.PreferencesStore
import cardsummary2.CardSummaryStore
import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.barclays.framework.room.BarclaysDatabase
import com.valvirex.wallet.barclays.framework.room.mapper.CardDetailDataMapper

public class BarclaysCardRepository : CardSummaryService {

    private val serviceLocator: NetworkModuleProvider by lazy(CardLocatorSupplier)
    private val networkLocator: NetworkModule by lazy { serviceLocator.getNetworkModule() }
    private lateinit var context: Context
    /**
     * Built on first access over a PreferencesStore of the current context; later setContext calls
     * do not rebuild it.
     */
    private val remoteDataSource: CardPreferencesDataSource by lazy {
        val preferencesStore = PreferencesStore(context)
        CardPreferencesDataSource(
            preferencesStore
        )
    }
    /**
     * Room database from the context plus a mapper, built once on first access.
     */
    private val localDataSource: CardDetailLocalDataSource by lazy {
        val dbSource = (BarclaysDatabase.Companion).getDatabase(context)
        val dataMapper = CardDetailDataMapper()
        CardDetailLocalDataSource(
            dbSource,
            dataMapper
        )
    }
    private var barclaysCardSummaryUseCase: CardSummaryStore? = null

    override fun setContext(context: Context) {
        this.context = context
    }

    override suspend fun getCardSummaries(sessionId: String, gapToken: String): List<BarclaysCardState>? {
        // The aliased impl takes the API and both data sources, and the app.barclays.repository
        // CardSummaryRepository wraps it.
        val offerUseCase = barclaysCardSummaryUseCase ?: CardSummaryStore(
            CardSummaryRepository(
                CardSummaryRepositoryImpl(
                    networkLocator.provideProfileApi(),
                    remoteDataSource,
                    localDataSource
                )
            )
        ).also {
            barclaysCardSummaryUseCase = it
        }
        // May return null; the sessionId and gapToken go to the store as they are.
        return offerUseCase.fetchCardList(sessionId, gapToken)
    }
}
