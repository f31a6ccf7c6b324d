/*
 * Holds one path-style route string as a compile-time constant for lookups.
 */
package com.telvedor.lib_base.config

object ArouterUtil {
    const val BLE_LIVE: String = "/app/ble/BrushLiveV2Activity" //实时界面
}
