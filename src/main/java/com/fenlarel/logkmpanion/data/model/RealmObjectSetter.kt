/*
 * Turns a RealmAny that holds an object into a one-argument function. The function writes that
 * object into one property of a managed Realm object and passes the write to Realm's internal
 * object helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by a RealmAny into the object property at [key], importing it if unmanaged
internal class RealmObjectSetter(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey,
    val updatePolicy: UpdatePolicy,
    val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        // The realmValue must hold a Realm object, or asRealmObject throws. Reading it as
        // BaseRealmObject accepts any model class. updatePolicy and cache go to setObjectByKey
        // unchanged.
        RealmObjectHelper.setObjectByKey(
            obj,
            key,
            realmValue.asRealmObject(BaseRealmObject::class),
            updatePolicy,
            cache
        )
    }
}
