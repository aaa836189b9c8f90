package com.fenlarel.logkmpanion.data.model

/**
 * Property reference to NetworkRequest::response, passed where the field itself is needed.
 */
internal object NetworkRequestResponseField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::response
}
