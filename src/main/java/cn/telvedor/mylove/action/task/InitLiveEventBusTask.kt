package cn.telvedor.mylove.action.task

import com.jeremyliao.liveeventbus.LiveEventBus
import org.ixnorix.lib_net.starter.task.Task

class InitLiveEventBusTask : Task() {
    /**
     * Observers receive events even while inactive. supportBroadcast adds broadcast delivery
     * through mContext.
     */
    override fun run() {
        //配置基本信息和初始化
        LiveEventBus.get()
            .config()
            .supportBroadcast(mContext)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }
}
