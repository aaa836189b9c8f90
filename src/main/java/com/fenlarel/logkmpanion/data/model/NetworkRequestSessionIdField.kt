package com.fenlarel.logkmpanion.data.model

/**
 * Property reference to NetworkRequest::sessionId, passed where the field itself is needed.
 */
internal object NetworkRequestSessionIdField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::sessionId
}
