package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Callable that replaces a RealmAny list property with the elements of value, discarding whatever
 * the list held before.
 */
@Suppress("FunctionName")
class RealmAnyListSetter(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {

    override operator fun invoke(realmValue: RealmAny): Any {
        // realm_set_list turns the property into a list; clearing it before building the operator
        // means the insert below starts from an empty list.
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
            // Inserting at index 0 into the cleared list keeps the source order; value must be a
            // RealmAny holding a list or the cast or asList throws.
            return list.insertAll(
                index = 0,
                elements = (value as RealmAny).asList(),
                updatePolicy,
                cache,
            )
    }
}
