/*
 * Unbound reference to Request.headers, to read that property on any Request.
 */
package com.fenlarel.logkmpanion.data.model

internal val requestHeadersProperty = Request::headers
