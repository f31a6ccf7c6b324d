/*
 * Singleton posted to mStateLiveData just before each block starts running.
 */
package com.telvedor.lib_base.maue.viewmodel

object LoadState : StateActionEvent()
