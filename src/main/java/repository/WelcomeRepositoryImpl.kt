package repository

import app.state3.WelcomeStateRepository
import datasource.WelcomeLocalDataSource

/**
 * The welcome-shown flag of [WelcomeStateRepository], read from and saved to the local data source.
 */
class WelcomeRepositoryImpl(private val dataSource: WelcomeLocalDataSource) : WelcomeStateRepository {
    override fun markWelcomeShown() = dataSource.setWelcomeShown()

    override fun isWelcomeShown(): Boolean = dataSource.isWelcomeShown()
}
