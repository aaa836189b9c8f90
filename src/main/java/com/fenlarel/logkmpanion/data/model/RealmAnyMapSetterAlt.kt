/*
 * Replaces a dictionary property of a stored Realm object with the entries of a RealmAny
 * dictionary. It gets the native dictionary behind the property key and empties it. It then wraps
 * it in a map operator with String keys and puts every source entry through that operator. The
 * update policy and the object cache are passed through to putAll unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * All the state is fixed at construction: the target object reference, the property key, the
 * source value, the update policy and the cache map. Calling the instance performs the write and
 * returns nothing.
 */
class RealmAnyMapSetterAlt(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override operator fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary makes the property at key hold a native dictionary and returns its
        // pointer. Clearing it next means keys absent from the source do not survive.
        val dictionaryPtr =
            RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clear the dictionary and let the map operator put the new entries.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)

        // Typing the operator as String-keyed matches the String keys of asDictionary. With both
        // dynamic flags false, dynamic objects are not requested.
        val mapOperator: RealmAnyMapOperator<String> =
            realmAnyMapOperator(
                mediator = obj.mediator,
                realm = obj.owner,
                nativePointer = dictionaryPtr,
                issueDynamicObject = false,
                issueDynamicMutableObject = false
            )

        // The entries come from the constructor's value, not the invoke argument. A value that is
        // not a RealmAny fails the cast with ClassCastException.
        mapOperator.putAll(
            from = (value as RealmAny).asDictionary(),
            updatePolicy = updatePolicy,
            cache = cache,
        )
    }
}
