/*
 * Posted when a block throws; message may be null.
 */
package com.telvedor.lib_base.maue.viewmodel

class ErrorState( val message: String?) : StateActionEvent()
