package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One network call of a session: its request, then either its response or its error.
 */
class NetworkRequest : RealmObject {
    @PrimaryKey
    var _id: String = ""
    var sessionId: String = ""
    var request: Request? = null
    var response: Response? = null
    var error: String? = null
    /**
     * Null until logResponse or logError runs; both set it along with their result.
     */
    var duration: Long? = null
}
