/*
 * A callback that does nothing, for places that require a () -> Unit.
 */
package cn.veltario.projectmanagement.ui_function.approve_and_initiate_a_project.simple_project

object NoOpAction : () -> Unit {

  override fun invoke() {
   // do nothing
  }
}
