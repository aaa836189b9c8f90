/*
 * Gives reflective read and write access to Log._id, with the receiver cast to Log and the value
 * cast to BsonObjectId.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.mongodb.kbson.BsonObjectId

// Primary key property reference (Log._id)
internal object PrimaryKeyReference : MutablePropertyReference1Impl(
    Log::class.java, "_id", "get_id()Lorg/mongodb/kbson/BsonObjectId;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Log)._id

    /**
     * Assigning null or any other type throws from the cast before the key is changed.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Log)._id = value as BsonObjectId
    }
}
