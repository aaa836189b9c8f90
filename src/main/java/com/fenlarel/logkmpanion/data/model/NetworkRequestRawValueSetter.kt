/*
 * Binds a NetworkRequest object reference and a numeric property key into a function that writes a
 * raw RealmValue into that property through Realm's internal helper. The suppressions let it reach
 * Realm internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

class NetworkRequestRawValueSetter(
    private val obj: RealmObjectReference<NetworkRequest>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
    }
}
