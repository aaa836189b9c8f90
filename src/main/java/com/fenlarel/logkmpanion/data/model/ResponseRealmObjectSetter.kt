/*
 * Writes a Realm object carried by a RealmAny into the property at key of a Response object,
 * packaged as a function. invoke first checks the target. It keeps a managed object only when its
 * owner matches the target's owner and copies an unmanaged one into the live realm with the stored
 * policy and cache. A null object passes through as a null reference. The chosen reference is
 * wrapped in a transport allocated from a per-call arena and written by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

import kotlin.Unit

internal class ResponseRealmObjectSetter(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
	override fun invoke(
		realmValue: RealmAny
	)  {
		val target = obj
		val propertyKey = key
		val realmObject = realmValue.asRealmObject(BaseRealmObject::class)
		val policy = updatePolicy
		val objectCache = cache
		// This runs before mediator and owner are read and before any copy is made.
		target.checkValid()
		val mediator = target.mediator
		val realmReference = target.owner
		val `object`: BaseRealmObject?
		// Managed objects must belong to this realm version; unmanaged ones are copied in first.
		if (realmObject != null) {
			val it = realmObject.realmObjectReference
			if (it != null) {
				// A mismatched owner throws IllegalArgumentException here, so nothing is written
				// to the target.
				require(it.owner == realmReference) { "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
				`object` = realmObject
			} else {
				// copyToRealm returns the managed copy, whose reference is the one written below.
				// Entries it records in cache stay in the caller's map.
				`object` = copyToRealm(
					mediator,
					realmReference.asValidLiveRealmReference(),
					realmObject,
					policy,
					objectCache
				)
			}
		} else {
			`object` = null
		}
		// This is null when realmValue held no object, and the transport is then built from that
		// null.
		val value = `object`?.realmObjectReference
		// The transport is created from this arena inside the call's arguments. Its memory must
		// therefore stay allocated until setValueTransportByKey returns.
		val arena = JvmMemTrackingAllocator()
		try {
			RealmObjectHelper.setValueTransportByKey(
				target,
				propertyKey,
				arena.realmObjectTransport(value)
			)
		} finally {
			// Also reached if the setter throws, so the arena is always freed.
			arena.free()
		}
	}
}
