package app.localcontent.datasource

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.localcontent.mapper.LocalContentMapper
import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The AMS key/values kept in the app's database (table ams_key_value, made on first use). A key
 * filter selects the keys that begin with the filter's key (a module prefix such as "url_", or one
 * whole key); no filter selects every key.
 */
class LocalContentDataSource(
    private val database: RoomDatabase,
    private val mapper: LocalContentMapper
) {

    private val db get() = database.openHelper.writableDatabase.also {
        it.execSQL("CREATE TABLE IF NOT EXISTS $TABLE (`key` TEXT NOT NULL PRIMARY KEY, `value` TEXT NOT NULL)")
    }

    fun save(model: AmsKeyValueContentModel) {
        val target = db
        target.beginTransaction()
        try {
            mapper.toRows(model).forEach { (key, value) ->
                target.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("key", key)
                    put("value", value)
                })
            }
            target.setTransactionSuccessful()
        } finally {
            target.endTransaction()
        }
        changes.update { it + 1 }
    }

    fun fetch(filter: AmsSupportedKeys?): AmsKeyValueContentModel? {
        val prefix = filter?.key.orEmpty()
        val rows = mutableListOf<Pair<String, String>>()
        db.query("SELECT `key`, `value` FROM $TABLE WHERE substr(`key`, 1, length(?)) = ?", arrayOf<Any>(prefix, prefix)).use {
            while (it.moveToNext()) rows.add(it.getString(0) to it.getString(1))
        }
        return mapper.toModel(rows)
    }

    fun observe(filter: AmsSupportedKeys?): Flow<AmsKeyValueContentModel?> = changes.map { fetch(filter) }

    private companion object {
        const val TABLE = "ams_key_value"

        /** Bumped on every save, in any instance: observers read again. */
        val changes = MutableStateFlow(0)
    }
}
