/*
 * Reads a Boolean from a JSON string, boolean or number, and always writes a JSON boolean.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Networking convenience to ensure automatic conversion from integer, "true", "false", etc.
 */
class EnsureBooleanConverter : JsonAdapter<Boolean>() {

    override fun fromJson(reader: JsonReader): Boolean {
        val token = reader.peek()
        return when (token) {
            // toBoolean is true only for "true" in any letter case, so the strings "yes" and "1"
            // read as false.
            JsonReader.Token.STRING -> reader.nextString()?.toBoolean() == true
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Any nonzero integer is true, for example 2 or -1; nextInt throws for a fraction such
            // as 1.5.
            JsonReader.Token.NUMBER -> reader.nextInt() != 0
            else -> {
                // A null or any other value is read past, so the rest of the object parses.
                reader.skipValue()
                false
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        // A null value is written as false.
        writer.value(value ?: false)
    }
}
