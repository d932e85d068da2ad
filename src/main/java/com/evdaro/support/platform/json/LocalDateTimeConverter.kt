/*
 * Converts LocalDateTime to and from JSON strings in ISO local form, a date and a time joined by
 * "T" with no offset or zone.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class LocalDateTimeConverter : JsonAdapter<LocalDateTime>() {

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    override fun fromJson(reader: JsonReader): LocalDateTime? {
        // Text that carries an offset or zone, or a date alone, fails with DateTimeParseException.
        return FORMATTER.parse(reader.nextString(), LocalDateTime.FROM)
    }

    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        writer.value(FORMATTER.format(value!!))
    }
}
