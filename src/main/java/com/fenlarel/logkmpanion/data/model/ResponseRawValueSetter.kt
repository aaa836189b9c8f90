/*
 * Binds a Response object reference and one property key into a function. A caller holding only a
 * RealmValue can then write that value into the property with
 * RealmObjectHelper.setValueTransportByKey.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

import kotlin.Unit

internal class ResponseRawValueSetter(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey
) : (RealmValue) -> Unit {
	override fun invoke(realmValue: RealmValue) {
		RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
	}
}
