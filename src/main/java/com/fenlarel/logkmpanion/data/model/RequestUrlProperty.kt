package com.fenlarel.logkmpanion.data.model

/**
 * Property reference to Request.url, kept as a value so the url field can be named without a
 * string key.
 */
internal val requestUrlProperty = Request::url
