/*
 * Builds the debug view's tabs as a Decompose child stack and switches between them. Each tab has
 * one fixed configuration, and bringToFront puts that configuration on top without leaving a
 * second copy in the stack. Every child gets its component context from the stack, so only the top
 * child is started, and the log tabs collect their flows only while shown.
 */
package com.fenlarel.logkmpanion.presentation.ui.root

import android.content.Context
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.data.model.Log
import com.fenlarel.logkmpanion.presentation.ui.allLogs.DefaultAllLogsComponent
import com.fenlarel.logkmpanion.presentation.ui.environment.EnvironmentComponent
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.DefaultNetworkLogsComponent
import kotlinx.coroutines.flow.Flow

/**
 * Takes from the host what the tabs need: the logs and grouped network logs with their clear
 * actions (for example from LogsRepository), the Environment pairs, the Context that sharing
 * uses, and the action that closes the debug view.
 */
class DefaultRootComponent(
    componentContext: ComponentContext,
    private val logs: Flow<List<Log>>,
    private val clearLogs: () -> Unit,
    private val networkLogs: Flow<List<GroupedNetworkLogs>>,
    private val clearNetworkLogs: () -> Unit,
    private val environment: Map<String, String>,
    private val context: Context,
    private val onClose: () -> Unit,
) : RootComponent, ComponentContext by componentContext {
    private val navigation = StackNavigation<Config>()

    override val childStack: Value<ChildStack<*, RootComponent.Child>> = childStack(
        source = navigation,
        serializer = null,
        initialConfiguration = Config.AllLogs,
        childFactory = ::child,
    )

    private fun child(config: Config, componentContext: ComponentContext): RootComponent.Child = when (config) {
        Config.AllLogs -> RootComponent.Child.AllLogs(DefaultAllLogsComponent(componentContext, logs, clearLogs, context))
        Config.NetworkLogs -> RootComponent.Child.NetworkLogs(
            DefaultNetworkLogsComponent(componentContext, networkLogs, clearNetworkLogs)
        )
        Config.Environment -> RootComponent.Child.Environment(EnvironmentComponent(environment))
    }

    override fun close() = onClose()

    override fun openAllLogs() = navigation.bringToFront(Config.AllLogs)

    override fun openNetworkLogs() = navigation.bringToFront(Config.NetworkLogs)

    override fun openEnvironment() = navigation.bringToFront(Config.Environment)

    /**
     * Example: the example host's one pair makes this true, and an empty map makes it false.
     */
    override fun isEnvironmentAvailable(): Boolean = environment.isNotEmpty()

    /**
     * The data objects give each configuration equals and a readable toString, and the stack
     * compares configurations by equality.
     */
    private sealed class Config {
        data object AllLogs : Config()
        data object NetworkLogs : Config()
        data object Environment : Config()
    }
}
