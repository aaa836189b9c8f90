/*
 * Stores the object held in a RealmAny into one property of a managed Request. The object is first
 * made managed: one that already belongs to the same realm reference as the Request is used as is,
 * one belonging to another reference is rejected, and an unmanaged one is copied in with the given
 * update policy and cache. Its reference is then wrapped in a native transport and written by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class RequestRealmObjectSetter(
  private val obj: RealmObjectReference<Request>,
  private val key: PropertyKey,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
     val newValue: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
     // Fails before any copy is made if the Request itself is no longer valid.
     obj.checkValid()
     val mediator: Mediator = obj.mediator
     val realmReference: RealmReference = obj.owner
     // Managed objects must come from the same realm version; unmanaged ones are copied in
     val managedValue: BaseRealmObject? = newValue?.let {
        val reference = it.realmObjectReference
        if (reference != null) {
           if (reference.owner != realmReference) {
              throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
           }
           it
        } else {
           copyToRealm(mediator, realmReference.asValidLiveRealmReference(), it, updatePolicy, cache)
        }
     }
     // Stays null when the RealmAny gave no object, and the null is still passed on to build the
     // transport.
     val objRef = managedValue?.realmObjectReference
     val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
     try {
        RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
     } finally {
        // Freed only after the set call has used the transport, also if the set throws.
        allocator.free()
     }
  }
}
