/*
 * Realm-stored session record, keyed by a string id, with a start time.
 */
package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.types.annotations.PrimaryKey

open class Session() : io.realm.kotlin.types.RealmObject {
  /**
   * Realm requires this key to be unique among stored Sessions.
   */
  @PrimaryKey
  var _id: String = ""

  var timeStart: Long = 0
}
