/*
 * Exposes Response.statusCode as a mutable property reference, casting the untyped receiver on
 * each get and set.
 */
package com.fenlarel.logkmpanion.data.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ResponseCompanionStatusCodeProperty : MutablePropertyReference1Impl(Response::class.java, "statusCode", "getStatusCode()I", 0) {
  override fun get(receiver: Any?): Any? {
                return (receiver as Response).statusCode
            }
 /**
  * Any Number is accepted and narrowed by toInt, so 3.9 stores 3 and an out-of-range Long wraps.
  */
 override fun set(receiver: Any?, value: Any?) {
                (receiver as Response).statusCode = (value as Number).toInt()
            }
 }
