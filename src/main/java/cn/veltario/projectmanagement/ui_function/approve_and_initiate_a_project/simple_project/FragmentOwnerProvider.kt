/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import androidx.fragment.app.Fragment

/**
 * @description: Fragment 作用域提供者
*/
class FragmentOwnerProvider(private val fragment: Fragment): () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
