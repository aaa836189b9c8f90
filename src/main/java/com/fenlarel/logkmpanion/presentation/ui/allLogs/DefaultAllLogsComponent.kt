/*
 * Turns a flow of log lists into the log screen's model, with clipboard-ready text built once for
 * each emission. The flow is collected only while the component's lifecycle is started, and the
 * scope is cancelled on destroy. Sharing rebuilds the full text from the last logs received.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import android.content.Context
import android.content.Intent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.subscribe
import com.fenlarel.logkmpanion.data.model.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The most characters the clipboard is given; a longer log is cut to its newest part.
 */
internal const val CLIPBOARD_LIMIT = 100_000

class DefaultAllLogsComponent(
    componentContext: ComponentContext,
    logsFlow: Flow<List<Log>>,
    private val onClearLogs: () -> Unit,
    private val context: Context,
) : AllLogsComponent, ComponentContext by componentContext {
    /**
     * Main.immediate updates the model on the main thread, and SupervisorJob keeps one failed job
     * from cancelling the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val _model = MutableValue(AllLogsComponent.Model())
    override val model: Value<AllLogsComponent.Model> = _model

    init {
        // Cancelling on stop and launching again on start means a screen that is not shown does
        // not keep collecting.
        var logsJob: Job? = null
        lifecycle.subscribe(
            onStart = { logsJob = scope.launch { logsFlow.collect(::handleLogs) } },
            onStop = { logsJob?.cancel() },
        )
        lifecycle.doOnDestroy { scope.cancel() }
    }

    private fun handleLogs(logs: List<Log>) {
        val text = fullLog(logs)
        // takeLast keeps the newest characters. A 100,005-character log loses its first 5 and is
        // flagged as truncated, while one of exactly 100,000 passes whole.
        _model.value = AllLogsComponent.Model(
            logs = logs,
            clipboardPayload = ClipboardPayload(text.takeLast(CLIPBOARD_LIMIT), wasTruncated = text.length > CLIPBOARD_LIMIT),
        )
    }

    private fun fullLog(logs: List<Log>) = logs.joinToString("\n") { it.getAttributedLog().text }

    override fun clearLogs() = onClearLogs()

    override fun shareFullLog() {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, fullLog(_model.value.logs))
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // an application context.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
