/*
 * Exposes Log.time as a reflective mutable property reference, with the new value cast to Long on
 * set.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TimeFieldReference : MutablePropertyReference1Impl(
    Log::class.java, "time", "getTime()J", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Log).time

    /**
     * The value must be a boxed Long, so an Int or null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log).time = value as Long
    }
}
