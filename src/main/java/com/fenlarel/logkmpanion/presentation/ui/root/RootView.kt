/*
 * Draws the debug screen: a themed full-screen scaffold with a close button in the top bar, a
 * bottom bar of tabs, and a content area showing the active child of the component's navigation
 * stack. RootComponent holds all navigation state. This code only reads its child stack and passes
 * taps on to its open and close methods. The stack is used in two ways: as subscribed state, to
 * mark which tab is selected, and by Children, to render the active screen.
 */
package com.fenlarel.logkmpanion.presentation.ui.root

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.fenlarel.logkmpanion.presentation.ui.allLogs.AllLogsView
import com.fenlarel.logkmpanion.presentation.ui.environment.EnvironmentView
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.NetworkLogsView
import com.fenlarel.logkmpanion.presentation.ui.theme.DebugViewTheme

/**
 * TopAppBar is an experimental Material3 API, so the opt-in is needed for this code to compile
 * without an opt-in error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RootView(component: RootComponent) {
    // subscribeAsState turns the Decompose stack Value into Compose State. Without it, a push or
    // replace would not trigger recomposition, and the selected tab would not update.
    val childStack by component.childStack.subscribeAsState()
    // The active instance is the top of the stack. It is read here only to work out each tab's
    // selected flag; the rendered content comes from Children below.
    val activeComponent = childStack.active.instance

    DebugViewTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // Scaffold gives the content lambda padding values that account for the top and bottom
            // bars. Applying them to Children stops the screens from drawing underneath either
            // bar.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(text = "debug view") },
                        navigationIcon = {
                            IconButton(
                                onClick = component::close,
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        contentDescription = "Close"
                                    )
                                }
                            )
                        }
                    )
                },
                bottomBar = {
                    NavigationBar {
                        // Each tab's selected flag is a type check on the active child. Tapping a
                        // tab calls the matching open method, which changes the stack; the change
                        // then comes back through childStack and moves the highlight.
                        NavigationBarItem(
                            selected = activeComponent is RootComponent.Child.AllLogs,
                            onClick = component::openAllLogs,
                            icon = {
                                Icon(
                                    imageVector = Icons.Default.List,
                                    contentDescription = "Logs"
                                )
                            },
                            label = { Text(text = "Logs") }
                        )
                        NavigationBarItem(
                            selected = activeComponent is RootComponent.Child.NetworkLogs,
                            onClick = component::openNetworkLogs,
                            icon = {
                                Icon(
                                    imageVector = Icons.Default.Menu,
                                    contentDescription = "Network"
                                )
                            },
                            label = { Text(text = "Network") }
                        )
                        // When isEnvironmentAvailable returns false, only the tab is left out. If
                        // the stack already holds an Environment child, the content below still
                        // renders it, and no tab shows as selected.
                        if (component.isEnvironmentAvailable()) {
                            NavigationBarItem(
                                selected = activeComponent is RootComponent.Child.Environment,
                                onClick = component::openEnvironment,
                                icon = {
                                    Icon(
                                        imageVector = Icons.Default.Settings,
                                        contentDescription = "Environment"
                                    )
                                },
                                label = { Text(text = "Environment") }
                            )
                        }
                    }
                }
            ) { paddingValues ->
                Children(
                    stack = component.childStack,
                    modifier = Modifier.padding(paddingValues)
                ) {
                    // Each branch hands the child's own component to its view and fills the padded
                    // area. Adding a new Child type means adding both a branch here and, if it
                    // should be reachable, a tab above.
                    when (val child = it.instance) {
                        is RootComponent.Child.AllLogs -> AllLogsView(
                            component = child.component,
                            modifier = Modifier.fillMaxSize()
                        )

                        is RootComponent.Child.NetworkLogs -> NetworkLogsView(
                            component = child.component,
                            modifier = Modifier.fillMaxSize()
                        )

                        is RootComponent.Child.Environment -> EnvironmentView(
                            component = child.component,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }
}
