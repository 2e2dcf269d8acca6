package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valvirex.velmedex.barclays.framework.room.CardEntity

/**
 * The cached store cards of the card module's database. Called off the main thread.
 */
@Dao
interface CardDao {
    @Query("SELECT * FROM CardEntity")
    fun getCards(): List<CardEntity>

    @Query("SELECT * FROM CardEntity WHERE id = :id")
    fun getCard(id: String): CardEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cards: List<CardEntity>)

    @Query("DELETE FROM CardEntity")
    fun deleteAll()
}
