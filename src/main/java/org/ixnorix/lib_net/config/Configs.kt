/*
 * The fingerprint is computed once per process and changes with every run, because it appends a
 * random UUID.
 */
package org.ixnorix.lib_net.config

import android.os.Build

import java.util.UUID

object Configs {
    val FINGERPRINT by lazy { Build.FINGERPRINT + UUID.randomUUID().toString() }

    const val PAGE_SIZE = 20
}
