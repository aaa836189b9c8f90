/*
 * Replaces the list in one RealmAny property of a managed Request with the list held in the
 * captured value. It takes a native list handle for the property, clears it and inserts every
 * captured element through the library's list operator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RequestRealmAnyListSetter(
  private val obj: RealmObjectReference<Request>,
  private val key: PropertyKey,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
     val setterResult = RealmInterop.realm_set_list(obj.objectPointer, key)
     RealmInterop.realm_list_clear(setterResult)
     // Inserting at index 0 into the emptied list keeps the captured order, so a captured [x, y]
     // is stored as [x, y].
     return realmAnyListOperator(obj.mediator, obj.owner, setterResult, false, false).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
  }
}
