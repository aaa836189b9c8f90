/*
 * Unbound reference to Request.cookies, to read that property on any Request.
 */
package com.fenlarel.logkmpanion.data.model

internal val requestCookiesProperty = Request::cookies
