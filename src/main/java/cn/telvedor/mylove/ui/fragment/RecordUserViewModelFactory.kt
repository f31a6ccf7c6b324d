/*
 * A function object that asks Koin for a UserViewModel tied to the stored lifecycle owner. It
 * passes on the optional qualifier and parameters, and each call to invoke does a fresh lookup.
 */
package cn.telvedor.mylove.ui.fragment

import androidx.lifecycle.LifecycleOwner
import cn.telvedor.mylove.action.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves UserViewModel through Koin for the given owner.
 */
class RecordUserViewModelFactory : () -> UserViewModel {
  private val owner: LifecycleOwner

  private val qualifier: Qualifier?

  private val parameters: ParametersDefinition?

  constructor(owner: LifecycleOwner, qualifier: Qualifier?, parameters: ParametersDefinition?) {
     this.owner = owner
     this.qualifier = qualifier
     this.parameters = parameters
  }

  /**
   * A null qualifier and null parameters use the default UserViewModel definition.
   */
  override fun invoke(): UserViewModel = owner.getViewModel(UserViewModel::class, qualifier, parameters)
}
