/*
 * Exposes Log.message as a reflective mutable property reference, with direct casts of the
 * receiver and the value.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldReference : MutablePropertyReference1Impl(
    Log::class.java, "message", "getMessage()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Log).message

    /**
     * A null or non-String value makes the cast throw, and message keeps its old text.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log).message = value as String
    }
}
