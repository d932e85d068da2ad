/*
 * Moshi adapter that stores OffsetDateTime as an ISO-8601 string with an offset, such as a date, a
 * time and +02:00.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class OffsetDateTimeConverter: JsonAdapter<OffsetDateTime>()
{
    /**
     * Reads the next token as a string; text the formatter can't parse throws
     * DateTimeParseException.
     */
    override fun fromJson(reader: JsonReader): OffsetDateTime? = FORMATTER
            .parse(reader.nextString(), OffsetDateTime.FROM)

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        // A null value throws here rather than being written as JSON null.
        writer.value(FORMATTER.format(value!!))
    }

    companion object
    {
        @Suppress("HasPlatformType")
        private val FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
