@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

// Writes a transport value into the given property of a managed Realm object.
public class NetworkRequestValueSetter(private val obj: RealmObjectReference<*>, private val key: PropertyKey) : (RealmValue) -> Unit {
    /**
     * Implementing the function type lets callers pass this setter wherever a (RealmValue) -> Unit
     * is expected.
     */
    public override operator fun invoke(realmValue: RealmValue) {
        // RealmObjectHelper is internal to the Realm library and is reachable here only through
        // the file-level suppression, so library upgrades may change this call.
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
