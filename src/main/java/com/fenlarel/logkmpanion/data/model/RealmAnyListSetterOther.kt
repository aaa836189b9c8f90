/*
 * Replaces a list property of a stored Realm object with the elements of a RealmAny list. It gets
 * the native list behind the property key and empties it. It then wraps the list in a RealmAny
 * list operator and inserts every element from index 0. It returns whatever insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Every piece of state comes in through the constructor. An instance is built for one object, one
 * property key and one source value, and is then called like a function.
 */
class RealmAnyListSetterOther(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {

    override operator fun invoke(realmValue: RealmAny): Any {
        // realm_set_list makes the property at key hold a native list and returns that list's
        // pointer. The clear that follows means the property ends up with only the new elements,
        // not the old ones plus the new.
        val list = RealmInterop.realm_set_list(
            obj.objectPointer,
            key
        ).let { listPtr ->
            // Clear the list and let the list operator insert the new elements.
            RealmInterop.realm_list_clear(listPtr)
            // Both dynamic flags are false, so the operator is not asked for dynamic objects.
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                issueDynamicObject = false,
                issueDynamicMutableObject = false,
            )
        }
        // The elements come from the constructor's value, cast to RealmAny, which throws
        // ClassCastException if it is not a RealmAny. Inserting at 0 into an emptied list keeps
        // the source order.
        return list.insertAll(
            index = 0,
            elements = (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
