/*
 * Converts LocalDate to and from JSON strings: it parses ISO form first, falls back to
 * month/day/year, and always writes ISO form.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class LocalDateConverter : JsonAdapter<LocalDate>() {

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE
        private val FORMATTER2 = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }

    override fun fromJson(reader: JsonReader): LocalDate? {
        val value = reader.nextString()
        return try {
            // Text in yyyy-MM-dd form parses here; MM/dd/yyyy text fails and is retried below;
            // text in neither form lets the second DateTimeParseException escape.
            FORMATTER.parse(value, LocalDate.FROM)
        } catch (e: DateTimeParseException) {
            FORMATTER2.parse(value, LocalDate.FROM)
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        writer.value(FORMATTER.format(value!!))
    }
}
