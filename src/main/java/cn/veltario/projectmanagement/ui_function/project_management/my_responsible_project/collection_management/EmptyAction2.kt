/*
 * A shared no-op callback for anywhere a () -> Unit is required.
 */
package cn.veltario.projectmanagement.ui_function.project_management.my_responsible_project.collection_management

/**
 * 定义一个空的回调类型
 */
object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
