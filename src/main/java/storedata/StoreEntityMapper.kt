package storedata

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import java.lang.reflect.Type

/**
 * Turns a store into the row kept for a brand's selection (and, through StoreEntity.create, the search cache) and
 * back; the store goes into the row as JSON, so a row read back gives the store as it was saved. The pickup modes are
 * kept by name, so they read back as the same objects.
 */
class StoreEntityMapper {

    private val pickupModes = object : JsonSerializer<PickupType>, JsonDeserializer<PickupType?> {
        override fun serialize(mode: PickupType, type: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(mode::class.java.simpleName)

        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): PickupType? =
            when (json.asString) {
                PickupType.InStore::class.java.simpleName -> PickupType.InStore
                PickupType.Curbside::class.java.simpleName -> PickupType.Curbside
                else -> null
            }
    }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(PickupType::class.java, pickupModes)
        .create()

    fun toEntity(brandCode: String, store: Store): SelectedStoreEntity =
        SelectedStoreEntity(brandCode, store.id.toString(), gson.toJson(store))

    fun toStore(entity: StoreEntity): Store? = gson.fromJson(entity.store, Store::class.java)

    /** No row for the brand gives null. */
    fun toStore(entity: SelectedStoreEntity?): Store? = entity?.let { gson.fromJson(it.store, Store::class.java) }
}
