/*
 * Replaces one dictionary property of a Response object with the entries of a value captured at
 * construction, packaged as a function taking RealmAny. invoke gets a native dictionary pointer
 * for the property at key and clears it. It then wraps the pointer in a map operator and copies
 * the entries in with the stored update policy and cache.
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

internal class ResponseRealmAnyDictionarySetter(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
	override fun invoke(it: RealmAny
	)  {
		val replaceNativePointer = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
		// Clearing before the copy keeps old keys from surviving: a dictionary holding a and b,
		// given c, ends holding only c.
		RealmInterop.realm_dictionary_clear(replaceNativePointer)
		val replaceOperator = realmAnyMapOperator(
			mediator = obj.mediator,
			realm = obj.owner,
			nativePointer = replaceNativePointer,
			issueDynamicObject = false,
			issueDynamicMutableObject = false
		)
		// value must be a RealmAny holding a dictionary, because a null or any other type fails
		// the cast. Entries the copy records in cache land in the caller's map.
		replaceOperator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
	}
}
