/*
 * Replaces a NetworkRequest list property with the elements of a RealmAny. On invoke it gets the
 * native list for the key, empties it and inserts the new elements. The RealmAny passed to invoke
 * is not read; the elements come from the constructor's value, and the operator's result is
 * returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnyListOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListPointer
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class NetworkRequestRealmAnyListSetter(
    private val obj: RealmObjectReference<NetworkRequest>,
    private val key: Long,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val nativePointer: RealmListPointer = RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
        // Emptying first means the stored list holds only the new elements rather than old plus
        // new.
        RealmInterop.realm_list_clear(nativePointer)
        val operator: RealmAnyListOperator = realmAnyListOperator(obj.mediator, obj.owner,
            nativePointer, false, false)
        // Inserting at index 0 into the empty list keeps source order; for example, [a, b] is
        // stored as [a, b].
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
