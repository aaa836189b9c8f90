/*
 * Shows how a host app wires up the debug view. It opens storage in the app's files directory,
 * writes one line, and passes the repository's flows and clear actions to the root component. It
 * also passes a one-pair environment and a close action that finishes the activity.
 */
package com.fenlarel.logkmpanion.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.arkivanov.decompose.defaultComponentContext
import com.fenlarel.logkmpanion.data.LogsRepository
import com.fenlarel.logkmpanion.presentation.ui.root.DefaultRootComponent
import com.fenlarel.logkmpanion.presentation.ui.root.RootView

/**
 * Example host: records a log line as an app would, then opens the debug view over the storage.
 */
class ExampleActivity : ComponentActivity() {
    private lateinit var repository: LogsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new repository is made on each onCreate, so a recreated activity starts another
        // session.
        repository = LogsRepository(filesDir.path)
        repository.log("ExampleActivity", "Debug view opened")
        val root = DefaultRootComponent(
            componentContext = defaultComponentContext(),
            logs = repository.logs(),
            clearLogs = repository::clearLogs,
            networkLogs = repository.groupedNetworkLogs(),
            clearNetworkLogs = repository::clearNetworkLogs,
            environment = mapOf("Build type" to "debug"),
            context = this,
            onClose = ::finish,
        )
        setContent { RootView(root) }
    }

    override fun onDestroy() {
        // Releases the Realm that the flows passed to the root component read from.
        repository.close()
        super.onDestroy()
    }
}
