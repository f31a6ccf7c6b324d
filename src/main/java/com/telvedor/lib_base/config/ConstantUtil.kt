/*
 * Holds process-wide mutable flags and a list in a singleton, so every caller reads and writes the
 * same values.
 */
package com.telvedor.lib_base.config

object ConstantUtil {

    var IS_MAIN_JUMP_MOONIOR = false

    var IS_MAIN_SWAP = false

    var IS_SHOW_5=false

    var IS_SHOW_10=false

    var IS_SHOW_BRUSH=false

    var IS_WORK=false

    var byteVersionInt: MutableList<Int> = ArrayList<Int>()

}
