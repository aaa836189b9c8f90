/*
 * Swaps the dictionary in one RealmAny property of a managed Request for the dictionary held in
 * the captured value. A native dictionary handle is taken for the property and emptied, then
 * filled through the library's map operator with the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RequestRealmAnyDictionarySetter(
  private val obj: RealmObjectReference<Request>,
  private val key: PropertyKey,
  private val value: Any,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
     val setterResult = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
     RealmInterop.realm_dictionary_clear(setterResult)
     // Throws ClassCastException if value is not a RealmAny, and asDictionary fails if that
     // RealmAny does not hold a dictionary.
     realmAnyMapOperator(obj.mediator, obj.owner, setterResult, false, false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
