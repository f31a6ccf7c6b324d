/*
 * Wraps mApplication, so using it before App.onCreate assigns that lateinit value fails.
 */
package org.ixnorix.lib_net

import android.content.ContextWrapper

object AppContext : ContextWrapper(mApplication)
