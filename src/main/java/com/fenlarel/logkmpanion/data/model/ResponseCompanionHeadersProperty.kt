/*
 * Exposes Response.headers as a mutable property reference, casting the untyped receiver to
 * Response on each get and set.
 */
package com.fenlarel.logkmpanion.data.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ResponseCompanionHeadersProperty : MutablePropertyReference1Impl(Response::class.java, "headers", "getHeaders()Lio/realm/kotlin/types/RealmList;", 0) {
  override fun get(receiver: Any?): Any? {
                return (receiver as Response).headers
            }
 /**
  * Generic erasure means only the RealmList cast is checked at runtime, not the String element
  * type.
  */
 override fun set(receiver: Any?, value: Any?) {
                (receiver as Response).headers = value as RealmList<String>
            }
 }
