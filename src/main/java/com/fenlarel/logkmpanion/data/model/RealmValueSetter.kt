@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/**
 * Writes a transport value straight into the property at key; no conversion or type check happens
 * here, and no object caching or update policy is involved.
 */
internal class RealmValueSetter(val obj: RealmObjectReference<out BaseRealmObject>,
                                val key: PropertyKey) : Function1<RealmValue, Unit> {
    /**
     * The value must already match the property type at key.
     */
    override operator fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue)
    }
}
