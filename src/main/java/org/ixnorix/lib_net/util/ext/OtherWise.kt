/*
 * Singleton BooleanExt result meaning the yes or no block was skipped.
 */
package org.ixnorix.lib_net.util.ext

object OtherWise: BooleanExt<Nothing>()
