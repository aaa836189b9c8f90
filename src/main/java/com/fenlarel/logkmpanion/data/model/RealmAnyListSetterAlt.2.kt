package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Same replace-the-list behaviour as RealmAnyListSetter; realmValue is never read, the elements
 * come only from value.
 */
class RealmAnyListSetterAlt(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {

    override operator fun invoke(realmValue: RealmAny): Any {
        // The list is cleared before the operator is made, so the old elements are always dropped,
        // even when value holds an empty list.
        val list = RealmInterop.realm_set_list(
            obj.objectPointer,
            key
        ).let { listPtr ->
            // Clear the list and let the list operator insert the new elements.
            RealmInterop.realm_list_clear(listPtr)
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                issueDeletionNotifications = false,
                updateFrozenParentOnChange = false,
            )
        }
        // Index 0 is valid only because the list was just cleared; cache is shared so objects
        // repeated within one update map to the same managed copy.
        return list.insertAll(
            index = 0,
            elements = (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
