/*
 * Singleton posted after a block returns or its value is emitted.
 */
package com.telvedor.lib_base.maue.viewmodel

object SuccessState : StateActionEvent()
