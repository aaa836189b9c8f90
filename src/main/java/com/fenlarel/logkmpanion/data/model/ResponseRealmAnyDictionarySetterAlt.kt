/*
 * Replaces one dictionary property of a Response object with the entries of a value given at
 * construction, run as a function on RealmAny. invoke asks RealmInterop for the dictionary pointer
 * at key and empties it. It then builds a non-dynamic map operator over that pointer and puts
 * every entry of value using updatePolicy and cache.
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

import kotlin.Unit

internal class ResponseRealmAnyDictionarySetterAlt(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
	override fun invoke(`it`: RealmAny) {
		val replaceNativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
		// Without this clear, keys absent from value would remain: old a and b plus new c would
		// leave a, b and c.
		RealmInterop.realm_dictionary_clear(replaceNativePointer)
		val replaceOperator = realmAnyMapOperator(
			mediator = obj.mediator,
			realm = obj.owner,
			nativePointer = replaceNativePointer,
			issueDynamicObject = false,
			issueDynamicMutableObject = false
		)
		// A null value, or one that is not a RealmAny, fails the cast. cache is the caller's own
		// map, so anything recorded during the copy stays visible to the caller.
		replaceOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
	}
}
