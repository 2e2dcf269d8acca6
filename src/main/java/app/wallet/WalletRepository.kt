package app.wallet

import app.account.wallet.WalletStore
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import mappers.WalletMapper

class WalletRepository(
    private val database: VelmedexDatabase,
    private val mapper: WalletMapper
) : WalletStore {

    /**
     * Deletes old rows before inserting, so the table holds at most the newest wallet. Both run in
     * one transaction, so a reader never finds the table empty between them.
     */
    override suspend fun saveWallet(wallet: WalletResponse) {
        database.runInTransaction {
            database.walletDao().clearWallet()
            database.walletDao().insertWallet(mapper.toEntity(wallet))
        }
    }

    /**
     * Returns null when no wallet has been saved, or after clearWallet.
     */
    override suspend fun loadWallet(): Wallet? =
        database.walletDao().findWallet()?.let { mapper.toWallet(it) }

    override suspend fun clearWallet() {
        database.walletDao().clearWallet()
    }
}
