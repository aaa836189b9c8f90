package com.fenlarel.logkmpanion.presentation.ui

/**
 * A child shown over a screen, such as the network request details.
 */
interface ModalComponent
