/*
 * Stores the Realm object held by a RealmAny into an object property of a stored Realm object. The
 * object is extracted with asRealmObject and passed to RealmObjectHelper.setObjectByKey, along
 * with the key, update policy and cache given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * The constructor fixes the target object, property key, update policy and cache. Each invoke then
 * writes the object carried by its RealmAny argument.
 */
class RealmAnyObjectSetterAlt(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override operator fun invoke(realmValue: RealmAny) {
        // The object comes from realmValue, the per-call argument, not from any stored value. The
        // update policy and cache reach setObjectByKey unchanged.
        RealmObjectHelper.setObjectByKey(
            obj,
            key,
            realmValue.asRealmObject<BaseRealmObject>(),
            updatePolicy,
            cache
        )
    }
}
