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
 * Callable that replaces a RealmAny dictionary property with the entries of value; earlier keys
 * not in value are gone afterwards.
 */
@Suppress("FunctionName")
class RealmAnyMapSetter(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override operator fun invoke(realmValue: RealmAny) {
        // The pointer refers to a dictionary despite its name; realm_set_dictionary turns the
        // property into one before it is cleared.
        val listPtr =
            RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clear the dictionary and let the map operator put the new entries.
        RealmInterop.realm_dictionary_clear(listPtr)

        // Deletion notifications and frozen-parent updates are off, matching the list setters,
        // since the whole container is rebuilt here.
        val mapOperator: RealmAnyMapOperator =
            realmAnyMapOperator(
                mediator = obj.mediator,
                realmReference = obj.owner,
                nativePointer = listPtr,
                issueDeletionNotifications = false,
                updateFrozenParentOnChange = false
            )

        // value must be a RealmAny holding a dictionary or the cast or asDictionary throws;
        // realmValue itself is not read.
        mapOperator.putAll(
            sourceMap = (value as RealmAny).asDictionary(),
            updatePolicy = updatePolicy,
            cache = cache,
        )
    }
}
