/*
 * Realm-stored log entry that keeps a tag, a message, a timestamp and an error flag derived from a
 * LogType.
 */
package com.fenlarel.logkmpanion.data.model

import com.fenlarel.logkmpanion.domain.LogType
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId

class Log() : RealmObject {
    @PrimaryKey
    var _id = BsonObjectId()
    var tag: String = ""
    var message: String = ""
    var isError = false
    var time: Long = 0L

    constructor(
        tag: String = "",
        message: String = "",
        type: LogType = LogType.DEFAULT,
        time: Long = 0L
    ) : this() {
        this.tag = tag
        this.message = message
        // Only LogType.ERROR yields true; every other type, DEFAULT included, stores false, so the
        // original type is lost.
        this.isError = type == LogType.ERROR
        this.time = time
    }
}
