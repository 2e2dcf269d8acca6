/*
 * Room queries for the wallet table: insertWallet replaces a row whose key conflicts, clearWallet
 * deletes every row, and findWallet returns a row or null.
 */
package app.wallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity

@Dao
interface WalletDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertWallet(walletEntity: WalletEntity)

  @Query("DELETE FROM wallet")
  fun clearWallet()

  @Query("SELECT * FROM wallet")
  fun findWallet(): WalletEntity?
}
