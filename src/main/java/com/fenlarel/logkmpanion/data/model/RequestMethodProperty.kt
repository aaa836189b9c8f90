/*
 * Unbound reference to Request.method, to read that property on any Request.
 */
package com.fenlarel.logkmpanion.data.model

internal val requestMethodProperty = Request::method
