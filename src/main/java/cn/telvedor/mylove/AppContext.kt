/*
 * Wraps lib_net's mApplication in a singleton ContextWrapper usable anywhere.
 */
package cn.telvedor.mylove

import android.content.ContextWrapper
import org.ixnorix.lib_net.mApplication

object AppContext:ContextWrapper(mApplication)
