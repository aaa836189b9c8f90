/*
 * Rewrites one dictionary property of a managed object through Realm's internal interop layer. It
 * gets a native dictionary handle for the property, empties it, and then fills it through a
 * RealmAny map operator. The file-level suppression lets the code reach these internal Realm
 * members.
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

// Replaces the dictionary property at [key] with the entries of the RealmAny dictionary in [value]
internal class RealmAnyMapSetter(val obj: RealmObjectReference<out BaseRealmObject>,
                                 val key: PropertyKey,
                                 val value: Any,
                                 val updatePolicy: UpdatePolicy,
                                 val cache: MutableMap<BaseRealmObject, BaseRealmObject>
): Function1<RealmAny, Unit> {
    /**
     * The entries come from the value captured at construction, so the realmValue argument is not
     * read.
     */
    override operator fun invoke(realmValue: RealmAny) {
        // Inside with(obj), objectPointer, mediator and owner all come from the target object
        // reference.
        with(obj) {
            val nativePointer = RealmInterop.realm_set_dictionary(objectPointer, key)
            // Clearing before putAll leaves the dictionary holding only value's entries, so no
            // earlier keys remain.
            RealmInterop.realm_dictionary_clear(nativePointer)
            // The value must be a RealmAny holding a dictionary, or the cast or asDictionary
            // throws. updatePolicy and cache go to putAll unchanged.
            realmAnyMapOperator(mediator, owner, nativePointer, false, false)
                .putAll(
                    (value as RealmAny).asDictionary(),
                    updatePolicy,
                    cache
                )
        }
    }
}
