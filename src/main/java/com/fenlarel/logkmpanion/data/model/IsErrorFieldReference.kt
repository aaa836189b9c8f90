/*
 * Exposes Log.isError as a reflective mutable property reference, with direct casts of the
 * receiver and the value.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object IsErrorFieldReference : MutablePropertyReference1Impl(
    Log::class.java, "isError", "isError()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Log).isError

    /**
     * The value must be a non-null Boolean, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log).isError = value as Boolean
    }
}
