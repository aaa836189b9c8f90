/*
 * Replaces one list property of a Response object with the elements of a value given at
 * construction, run as a function on RealmAny. invoke takes the native list pointer for key and
 * empties it. It builds a non-dynamic list operator over the pointer and inserts every element
 * with updatePolicy and cache, returning what insertAll reports.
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

internal class ResponseRealmAnyListSetterAlt(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
	override fun invoke(`it`: RealmAny): Any {
			val replaceNativePointer = RealmInterop.realm_set_list(obj.objectPointer, key)
			// Emptying first stops stale elements from staying ahead of or behind the new ones:
			// [x, y] given [z] ends as [z].
			RealmInterop.realm_list_clear(replaceNativePointer)
			val replaceOperator = realmAnyListOperator(
				mediator = obj.mediator,
				realm = obj.owner,
				nativePointer = replaceNativePointer,
				issueDynamicObject = false,
				issueDynamicMutableObject = false
			)
			// Inserting at 0 into the emptied list keeps value's order. A null or non-RealmAny
			// value fails the cast, and cache entries land in the caller's map.
			return replaceOperator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
		}
}
