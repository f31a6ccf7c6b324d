package cn.telvedor.mylove.action.task

import com.jeremyliao.liveeventbus.LiveEventBus
import org.ixnorix.lib_net.starter.task.Task

class InitLiveEventBusTask : Task() {
    /**
     * Observers receive events even while inactive. setContext gives the bus
     * mContext for broadcast delivery.
     */
    override fun run() {
        //配置基本信息和初始化
        LiveEventBus
            .config()
            .setContext(mContext)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }
}
