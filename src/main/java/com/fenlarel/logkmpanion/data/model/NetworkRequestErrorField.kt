/*
 * Exposes a property reference to NetworkRequest's error as one shared value.
 */
package com.fenlarel.logkmpanion.data.model

internal object NetworkRequestErrorField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::error
}
