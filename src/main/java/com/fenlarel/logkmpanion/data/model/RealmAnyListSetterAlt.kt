@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Same replace-the-list behaviour as RealmAnyListSetter; realmValue is never read, the elements
 * come only from value.
 */
internal class RealmAnyListSetterAlt(
    private val obj: RealmObjectReference<out BaseRealmObject>,
    private val key: PropertyKey,
    private val value: Any,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any? {

    /**
     * realmValue is ignored; the new elements come from the value field.
     */
    override fun invoke(realmValue: RealmAny): Any? = with(obj) {
        val nativePointer = RealmInterop.realm_set_list(objectPointer, key)
        // Without the clear, the old elements would stay in front of the inserted ones.
        RealmInterop.realm_list_clear(nativePointer)

        // Insertion starts at 0 after the clear, so the list ends up matching value exactly; cache is
        // shared so objects repeated within one update map to the same managed copy.
        realmAnyListOperator(mediator, owner, nativePointer, false, false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
