/*
 * Exposes a property reference to NetworkRequest's duration as one shared value.
 */
package com.fenlarel.logkmpanion.data.model

internal object NetworkRequestDurationField {
    val property = com.fenlarel.logkmpanion.data.model.NetworkRequest::duration
}
