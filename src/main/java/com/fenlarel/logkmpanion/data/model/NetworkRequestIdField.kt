/*
 * Exposes a property reference to NetworkRequest's _id as one shared value.
 */
package com.fenlarel.logkmpanion.data.model

internal object NetworkRequestIdField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::_id
}
