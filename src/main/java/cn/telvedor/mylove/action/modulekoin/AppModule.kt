package cn.telvedor.mylove.action.modulekoin

import cn.telvedor.mylove.action.net.UserApi
import cn.telvedor.mylove.action.repository.UserRepository
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import cn.telvedor.mylove.util.db.deviceDao
import cn.telvedor.mylove.util.db.remindDao
import cn.telvedor.mylove.util.db.reportDao
import cn.telvedor.mylove.util.db.userSettingDao

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Started by InitKoInTask. UserViewModel is the only injected type; it gets the repository over
 * the HTTP API and the four Room DAOs. Definitions are resolved lazily, so the database is opened
 * on the first `by viewModel()`.
 */
val appModule = module {
    single<UserApi> { UserService }

    single { deviceDao }
    single { reportDao }
    single { remindDao }
    single { userSettingDao }

    single { UserRepository(get(), get(), get(), get(), get()) }

    viewModel { UserViewModel(get()) }
}
