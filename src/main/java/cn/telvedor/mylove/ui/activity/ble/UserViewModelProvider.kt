/*
 * Supplies a UserViewModel from Koin for the given lifecycle owner, passing the optional qualifier
 * and parameters through, as a function object typed to return ViewModel.
 */
package cn.telvedor.mylove.ui.activity.ble

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 自定义的viewModel提供者
 */
class UserViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The narrower UserViewModel return type lets callers use the result without casting.
     */
    override fun invoke(): UserViewModel =
        owner.getViewModel(UserViewModel::class, qualifier, parameters)
}
