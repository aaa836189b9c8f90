package com.fenlarel.logkmpanion.data.model

/**
 * Property reference to NetworkRequest::request, passed where the field itself is needed.
 */
internal object NetworkRequestRequestField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::request
}
