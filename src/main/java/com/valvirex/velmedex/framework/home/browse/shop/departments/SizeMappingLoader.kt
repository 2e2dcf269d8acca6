/*
 * Loads the model-size mapping from a bundled raw resource as a cold Flow. Each collection opens
 * the resource, reads the whole JSON text, parses it with Gson into ModelSizeMapping and emits a
 * single Success.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments

import android.content.Context
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSizeMapping
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.modelsize.ModelSizeService
import rawresources.RawResources

class SizeMappingLoader(private val context: Context) : ModelSizeService {
    /**
     * The subclass captures the generic type, so Gson receives a full Type to parse against.
     */
    private class SizeMappingTypeToken : TypeToken<ModelSizeMapping>()

    /**
     * Nothing runs until the flow is collected. A missing resource or malformed JSON throws inside
     * the flow instead of emitting an error Result.
     */
    override fun getModelSizeMappings(): Flow<ApiResult<ModelSizeMapping, ApiError>> = flow {
        val mappingStream = context.resources.openRawResource(RawResources.modelSizeMapping)

        /**
         * use closes the stream after reading, even if reading throws.
         */
        val json = mappingStream.bufferedReader().use { it.readText() }

        val sizeMapping: ModelSizeMapping = Gson().fromJson(json, SizeMappingTypeToken().type)
        emit(Success(sizeMapping))
    }
}
