/*
 * The status code, headers, body and time text of a reply, held by a NetworkRequest.
 */
package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class Response : RealmObject {
    var statusCode: Int = 0
    var headers: RealmList<String> = realmListOf()
    var body: String = ""
    var time: String = ""
}
