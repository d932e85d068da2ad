/*
 * Moshi adapter that stores OffsetTime as an ISO-8601 time with an offset, such as a time followed
 * by +01:00.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.OffsetTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * JsonAdapter for [OffsetTime].
 */
internal class OffsetTimeConverter : JsonAdapter<OffsetTime>() {

    /**
     * The text must carry an offset; a bare local time fails to parse and throws.
     */
    override fun fromJson(reader: JsonReader): OffsetTime? = FORMATTER
            .parse(reader.nextString(), OffsetTime.FROM)

    override fun toJson(writer: JsonWriter, value: OffsetTime?) {
        // A null value throws on value!! instead of producing JSON null.
        writer.value(FORMATTER.format(value!!))
    }

    companion object {
        @Suppress("HasPlatformType")
        private val FORMATTER = DateTimeFormatter.ISO_OFFSET_TIME
    }
}
