/*
 * The contract between the debug view's root and its UI: the stack of tabs to draw, the calls that
 * switch tabs or close the view, and whether the Environment tab applies.
 */
package com.fenlarel.logkmpanion.presentation.ui.root

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.fenlarel.logkmpanion.presentation.ui.allLogs.AllLogsComponent
import com.fenlarel.logkmpanion.presentation.ui.environment.EnvironmentComponent
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.NetworkLogsComponent

interface RootComponent {
    val childStack: Value<ChildStack<*, Child>>

    fun close()
    fun openAllLogs()
    fun openNetworkLogs()
    fun openEnvironment()

    /**
     * True when the host handed in at least one environment pair, so the Environment tab shows.
     */
    fun isEnvironmentAvailable(): Boolean

    /**
     * Each child wraps one tab's component, so the UI picks the screen by subclass.
     */
    sealed class Child {
        class AllLogs(val component: AllLogsComponent) : Child()
        class NetworkLogs(val component: NetworkLogsComponent) : Child()
        class Environment(val component: EnvironmentComponent) : Child()
    }
}
