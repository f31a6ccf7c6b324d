/*
 * Sealed root, so when-expressions over these states can omit else.
 */
package com.telvedor.lib_base.maue.viewmodel

sealed class StateActionEvent
