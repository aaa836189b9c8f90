/*
 * Stores the Realm object held in a RealmAny into the property at key of a Response object, run as
 * a function. After checking the target, invoke accepts a managed object only if it shares the
 * target's owner. It copies an unmanaged object into the live realm using updatePolicy and cache,
 * and leaves a null as null. The resulting reference, or null, becomes a transport allocated from
 * an arena that lives only for this call, and it is written by key.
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

internal class ResponseRealmObjectSetterAlt(
	private val obj: RealmObjectReference<Response>,
	private val key: PropertyKey,
	private val updatePolicy: UpdatePolicy,
	private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
	override fun invoke(
		realmValue: RealmAny
	) {
			val target = obj
			val propertyKey = key
			val realmObject = realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
			val policy = updatePolicy
			val objectCache = cache
			// Called before mediator and owner are read, so it precedes any copy into the realm.
			target.checkValid()
			val mediator = target.mediator
			val realmReference = target.owner
			val `object`: BaseRealmObject?
			// Managed objects must belong to this realm version; unmanaged ones are copied in first.
			if (realmObject != null) {
				val it = realmObject.realmObjectReference
				if (it != null) {
					// When the owners differ, require throws IllegalArgumentException before
					// anything is copied or written.
					require(it.owner == realmReference) { "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
					`object` = realmObject
				} else {
					// The managed copy returned here supplies the reference that is written.
					// Anything copyToRealm records in cache is visible to the caller, who owns
					// that map.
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
			// This is null when realmValue carried no object, and that null is what the transport
			// encodes.
			val value = `object`?.realmObjectReference
			// The transport is allocated from this arena while the arguments are built. The arena
			// must therefore outlive the setValueTransportByKey call before it is freed.
			val arena = JvmMemTrackingAllocator()
			try {
				RealmObjectHelper.setValueTransportByKey(
					target,
					propertyKey,
					arena.realmObjectTransport(value)
				)
			} finally {
				// Also reached when setValueTransportByKey throws, so the arena never leaks.
				arena.free()
			}
		}
}
