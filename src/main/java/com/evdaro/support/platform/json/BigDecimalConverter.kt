/*
 * Converts JSON numbers to and from BigDecimal through their decimal text.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.math.BigDecimal

class BigDecimalConverter : JsonAdapter<BigDecimal>() {

    override fun fromJson(reader: JsonReader): BigDecimal? {
        // Read as its text, so no digit is lost to a double.
        val nextNumber = reader.nextString()
        // Text that is not a decimal makes the constructor throw NumberFormatException; for
        // example, "12.50" parses and keeps its scale of 2.
        return BigDecimal(nextNumber)
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        value?.let {
            writer.value(value)
        }
    }
}
