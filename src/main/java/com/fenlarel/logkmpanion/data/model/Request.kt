/*
 * The method, URL, headers, cookies and body of an outgoing call, held by a NetworkRequest.
 */
package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

class Request : RealmObject {
    var url: String = ""
    var method: String = ""
    var headers: RealmList<String> = realmListOf()
    var cookies: RealmList<String> = realmListOf()
    var body: String = ""
}
