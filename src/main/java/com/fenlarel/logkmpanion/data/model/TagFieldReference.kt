/*
 * Exposes Log.tag as a reflective mutable property reference, with the receiver cast to Log and
 * the value cast to String.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TagFieldReference : MutablePropertyReference1Impl(
    Log::class.java, "tag", "getTag()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Log).tag

    /**
     * A null or non-String value makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log).tag = value as String
    }
}
