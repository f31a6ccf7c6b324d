/*
 * Holds shared string constants naming the user token and the logged-in user.
 */
package org.ixnorix.lib_net.constant

object Constant {
    /**
     * 静态变量
     */
    //用户Token
    const val USER_TOKEN = "token"
    //登录用户
    const val LOGIN_USER = "loginUser"
}
