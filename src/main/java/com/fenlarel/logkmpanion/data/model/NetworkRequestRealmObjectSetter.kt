/*
 * Points a NetworkRequest link property at the object held in a RealmAny. It checks the target,
 * resolves the object to a managed one in the same realm and copies it in if it is unmanaged. It
 * then writes that object's reference by key through a native transport allocated for this call.
 * The update policy and cache are used only by the copy step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class NetworkRequestRealmObjectSetter(
    private val obj: RealmObjectReference<NetworkRequest>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        // Fails before any native access if the target object is no longer usable.
        obj.checkValid()
        val value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        val mediator: Mediator = obj.mediator
        val realmReference: RealmReference = obj.owner
        // Managed objects must belong to the same realm version; unmanaged ones are copied in
        val managedObject: BaseRealmObject? = if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                if (valueReference.owner != realmReference) {
                    // A managed object from another realm reference is rejected rather than linked
                    // across versions.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                value
            } else {
                // Sharing the cache lets an unmanaged object met again in the same import map to
                // its existing managed copy.
                copyToRealm(mediator, realmReference.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        } else {
            null
        }
        // When the value is null, objRef stays null, and a null reference is what the transport
        // writes.
        val objRef: RealmObjectReference<*>? = managedObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objRef))
        } finally {
            // Freed whether or not the set throws.
            allocator.free()
        }
    }
}
