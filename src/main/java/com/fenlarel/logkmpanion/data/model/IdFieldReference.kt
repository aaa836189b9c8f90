/*
 * Exposes Log._id as a reflective mutable property reference, with the receiver cast to Log and
 * the new value cast to BsonObjectId.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.mongodb.kbson.BsonObjectId

// Mutable property reference to Log._id
internal object IdFieldReference : MutablePropertyReference1Impl(
    Log::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0
) {
    /**
     * A receiver that is not a Log makes the cast throw ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as Log)._id

    /**
     * A null or non-BsonObjectId value makes the cast throw before _id is written.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log)._id = value as BsonObjectId
    }
}
