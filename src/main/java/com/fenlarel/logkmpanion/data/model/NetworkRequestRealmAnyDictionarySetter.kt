/*
 * Replaces a NetworkRequest dictionary property with the entries of a RealmAny. On invoke it gets
 * the native dictionary for the key, empties it, then copies each entry in through Realm's
 * internal map operator. The RealmAny passed to invoke is not read; the entries come from the
 * constructor's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapPointer
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class NetworkRequestRealmAnyDictionarySetter(
    private val obj: RealmObjectReference<NetworkRequest>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val nativePointer: RealmMapPointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Clearing first makes this a replacement, so old keys missing from the new dictionary do
        // not survive.
        RealmInterop.realm_dictionary_clear(nativePointer)
        val operator: RealmAnyMapOperator<String> = realmAnyMapOperator(obj.mediator, obj.owner,
            nativePointer, false, false)
        // value must be a RealmAny holding a dictionary, or the cast or asDictionary throws;
        // updatePolicy and cache apply to the objects copied in.
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
