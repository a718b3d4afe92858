/*
 * A callable that does nothing, for places that need a no-argument action.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
