/*
 * Resolves a ViewModelStore on each call by invoking the owner producer and reading its store; a
 * result that is not a ViewModelStoreOwner throws ClassCastException.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
