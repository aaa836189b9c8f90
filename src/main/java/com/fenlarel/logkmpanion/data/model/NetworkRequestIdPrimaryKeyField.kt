/*
 * Exposes a second reference to NetworkRequest's _id, the property NetworkRequestIdField holds.
 */
package com.fenlarel.logkmpanion.data.model

internal object NetworkRequestIdPrimaryKeyField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::_id
}
