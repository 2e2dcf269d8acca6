package app.localcontent.mapper

import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel

/** Stored key/value rows <-> the AMS key/value model. */
class LocalContentMapper {

    fun toRows(model: AmsKeyValueContentModel): List<Pair<String, String>> = model.values.toList()

    /** No rows means no content: null. */
    fun toModel(rows: List<Pair<String, String>>): AmsKeyValueContentModel? =
        if (rows.isEmpty()) null else AmsKeyValueContentModel(rows.toMap())
}
