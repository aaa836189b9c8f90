/*
 * Unbound reference to Request.body, readable from any given Request instance.
 */
package com.fenlarel.logkmpanion.data.model

internal val requestBodyProperty = Request::body
