/*
 * Cancels the current toast before showing the new message.
 */
package org.ixnorix.lib_net.util.ext

import com.hjq.toast.ToastUtils

/**
 * @description: 弹窗扩展
 */
fun infoToast(message: String){
    ToastUtils.getToast().cancel()
    ToastUtils.show(message)
}
