/*
 * Wraps a lifecycle owner, plus an optional Koin qualifier and parameters, into a function that
 * resolves UserViewModel when called.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.LifecycleOwner
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserViewModelProvider(
    owner: LifecycleOwner,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) : ()-> UserViewModel{

    private val owner = owner
    private val qualifier = qualifier
    private val parameters = parameters

    /**
     * Each invoke asks Koin again, so no instance is held here.
     */
    override fun invoke(): UserViewModel {
        return owner.getViewModel(UserViewModel::class, qualifier, parameters)
    }
}
