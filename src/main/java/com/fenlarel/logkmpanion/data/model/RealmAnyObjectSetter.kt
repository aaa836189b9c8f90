/*
 * Sets an object-link property of a stored Realm object from a RealmAny. It reads the object held
 * by the RealmAny and hands it to RealmObjectHelper.setObjectByKey, together with the property
 * key, update policy and cache.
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
 * The object reference, property key, update policy and cache are fixed when the setter is
 * created. Only the RealmAny arrives per call.
 */
@Suppress("FunctionName")
class RealmAnyObjectSetter(private val obj: RealmObjectReference<*>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {

    override operator fun invoke(realmValue: RealmAny) {
        // Unlike the list and map setters, this one uses the invoke argument itself. asRealmObject
        // extracts the BaseRealmObject that setObjectByKey stores at key.
        RealmObjectHelper.setObjectByKey(
            obj,
            key,
            realmValue.asRealmObject<BaseRealmObject>(),
            updatePolicy,
            cache
        )
    }
}
