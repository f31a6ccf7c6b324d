package cn.telvedor.mylove.ui.activity.ble

import androidx.lifecycle.LifecycleOwner
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [UserViewModel] for the given owner through Koin.
 */
internal class UserViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<UserViewModel> {
    /**
     * Each call asks Koin again; the qualifier and parameter definition are passed through
     * unchanged, and null means none.
     */
    override fun invoke(): UserViewModel {
        return owner.getViewModel(
            UserViewModel::class,
            qualifier,
            function
        )

    }
}
