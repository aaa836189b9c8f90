/*
 * On stop, cancels whatever collection job the shared Ref holds; a null job is skipped.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

// Cancels the logs collection job when the lifecycle stops.
class OnStopCallback(
    private val isOneTime: Boolean,
    private val lifecycle: Lifecycle,
    private val logsFlowJob: Ref.ObjectRef<Job?>,
) : Lifecycle.Callbacks {
    override fun onStop() {
        // One-time instances unsubscribe, so later stops skip this.
        if (isOneTime) {
            lifecycle.unsubscribe(this)
        }
        logsFlowJob.element?.cancel()
    }
}
