/*
 * Moshi adapter that stores ZonedDateTime with ISO_DATE_TIME, the offset form that can also carry
 * a bracketed zone ID.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * JsonAdapter for [ZonedDateTime].
 */
internal class ZonedDateTimeConverter : JsonAdapter<ZonedDateTime>() {

    /**
     * Parsing into ZonedDateTime needs an offset or a zone in the text, so a bare local date-time
     * throws.
     */
    override fun fromJson(reader: JsonReader): ZonedDateTime? = FORMATTER
            .parse(reader.nextString(), ZonedDateTime.FROM)

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        // A null value throws; for a region zone the formatter appends the zone ID in brackets.
        writer.value(FORMATTER.format(value!!))
    }

    companion object {
        @Suppress("HasPlatformType")
        private val FORMATTER = DateTimeFormatter.ISO_DATE_TIME
    }
}
