/*
 * Writes a raw RealmValue into one property of a managed object, declared as a one-argument Kotlin
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

internal class RealmValueSetterAlt(
    val obj: RealmObjectReference<out BaseRealmObject>,
    val key: PropertyKey
) : (RealmValue) -> Unit {
    /**
     * The value goes to setValueTransportByKey as it was passed, with no check of its type against
     * the property.
     */
    override fun invoke(realmValue: RealmValue) = RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
}
