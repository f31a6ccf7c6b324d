package org.ixnorix.lib_net

import androidx.multidex.MultiDexApplication

/**
 * Set in App.onCreate; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var mApplication: MultiDexApplication
