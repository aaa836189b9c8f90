/*
 * Writes an already-converted RealmValue straight into one keyed property of a managed Request
 * through the library's internal helper, and the file-level suppression is what allows those
 * internal imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class RequestRawValueSetter(
  private val obj: RealmObjectReference<Request>,
  private val key: PropertyKey
) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
     RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
  }
}
