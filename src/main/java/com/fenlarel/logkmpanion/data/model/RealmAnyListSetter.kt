@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the list property at [key] with the elements of the RealmAny list in [value]
/**
 * Callable that replaces a RealmAny list property with the elements of value, discarding whatever
 * the list held before.
 */
internal class RealmAnyListSetter(val obj: RealmObjectReference<out BaseRealmObject>,
                                  val key: PropertyKey,
                                  val value: Any,
                                  val updatePolicy: UpdatePolicy,
                                  val cache: MutableMap<BaseRealmObject, BaseRealmObject>): Function1<RealmAny, Any?> {
    /**
     * The realmValue argument is not read; the elements always come from the value field.
     */
    override operator fun invoke(realmValue: RealmAny) = with(obj) {
        val nativePointer = RealmInterop.realm_set_list(objectPointer, key)
        // Clearing first makes the stored list equal to value, instead of value appended to the
        // old elements.
        RealmInterop.realm_list_clear(nativePointer)
        // Inserting at index 0 into the emptied list keeps value's original element order; value must be a
        // RealmAny holding a list or the cast or asList throws.
        realmAnyListOperator(mediator, owner, nativePointer, false, false)
            .insertAll(
                0,
                (value as RealmAny).asList(),
                updatePolicy,
                cache
            )
    }
}
