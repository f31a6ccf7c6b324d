/*
 * Starts Koin once, with appModule as its only module.
 */
package cn.telvedor.mylove.action.task

import cn.telvedor.mylove.action.modulekoin.appModule
import org.ixnorix.lib_net.starter.task.Task
import org.koin.core.context.startKoin

class InitKoInTask : Task() {
    override fun run() {
        // startKoin throws if Koin is already running, so this task must run only once per
        // process.
        startKoin {
            // modules
            modules(appModule)
        }
    }
}
