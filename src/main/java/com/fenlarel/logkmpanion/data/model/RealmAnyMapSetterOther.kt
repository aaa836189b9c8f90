/*
 * Writes a RealmAny dictionary into a dictionary property of a stored Realm object. It first
 * empties the native dictionary at the property key, so no stale entries remain. It then wraps the
 * dictionary in a String-keyed map operator and puts the source entries through it, passing the
 * update policy and cache along. Each call works only on the constructor's fields and returns
 * nothing.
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
 * An instance binds one object, one property key and one source value. It is then invoked as a
 * RealmAny-to-Unit function.
 */
class RealmAnyMapSetterOther(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override operator fun invoke(realmValue: RealmAny) {
        // realm_set_dictionary returns the pointer to the property's native dictionary. The clear
        // right after it turns the later putAll into a full replacement rather than a merge.
        val dictionaryPtr =
            RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clear the dictionary and let the map operator put the new entries.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)

        // The map operator is bound to the same realm and mediator as the owning object, with both
        // dynamic flags set to false.
        val mapOperator: RealmAnyMapOperator<String> =
            realmAnyMapOperator(
                mediator = obj.mediator,
                realm = obj.owner,
                nativePointer = dictionaryPtr,
                issueDynamicObject = false,
                issueDynamicMutableObject = false
            )

        // The source map is read from the stored value, which must be a RealmAny, or the cast
        // throws.
        mapOperator.putAll(
            from = (value as RealmAny).asDictionary(),
            updatePolicy = updatePolicy,
            cache = cache,
        )
    }
}
