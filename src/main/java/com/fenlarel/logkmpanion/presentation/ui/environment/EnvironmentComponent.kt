package com.fenlarel.logkmpanion.presentation.ui.environment

/**
 * The name to value pairs the host app handed in, for example a server address or a build type.
 */
class EnvironmentComponent(val environment: Map<String, String>)
