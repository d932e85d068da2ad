/*
 * Wraps another Moshi adapter so that a value of the wrong shape yields a fixed default instead of
 * failing the whole parse. newFactory ties the wrapper to one exact type, then asks Moshi for the
 * next adapter in line for that type and wraps it.
 */
package com.evdaro.support.platform.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class DefaultOnDataMismatchAdapter<T>(
        private val delegate: JsonAdapter<T>,
        private val defaultValue: T
) : JsonAdapter<T>() {
    companion object {
        fun <T> newFactory(type: Class<T>, defaultValue: T): JsonAdapter.Factory {
            return object : JsonAdapter.Factory {
                override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                    if (type != requestedType) return null
                    // nextAdapter skips this factory, so the wrapper never wraps itself.
                    val adapter: JsonAdapter<T> = moshi.nextAdapter(this, type, annotations)
                    return DefaultOnDataMismatchAdapter(adapter, defaultValue)
                }
            }
        }
    }

    override fun fromJson(reader: JsonReader): T? {
        // The whole value is read into plain objects first, so the reader has already moved past
        // it even when decoding fails and the default is returned.
        val value = reader.readJsonValue()
        return try {
            delegate.fromJsonValue(value)
        } catch (ignored: JsonDataException) {
            defaultValue
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }
}
