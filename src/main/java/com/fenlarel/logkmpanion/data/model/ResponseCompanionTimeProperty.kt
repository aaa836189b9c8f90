/*
 * Exposes Response.time as a mutable property reference, casting the untyped receiver to Response
 * on each get and set.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ResponseCompanionTimeProperty : MutablePropertyReference1Impl(Response::class.java, "time", "getTime()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?): Any? {
                return (receiver as Response).time
            }
 /**
  * A null or non-String value fails the cast.
  */
 override fun set(receiver: Any?, value: Any?) {
                (receiver as Response).time = value as String
            }
 }
