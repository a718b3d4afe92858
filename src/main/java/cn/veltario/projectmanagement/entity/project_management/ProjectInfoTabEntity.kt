/*
 * Pairs a tab's title with the QMUIFragment that tab shows.
 */
package cn.veltario.projectmanagement.entity.project_management

import com.qmuiteam.qmui.arch.QMUIFragment

class ProjectInfoTabEntity(
    val title: String,
    val fragment: QMUIFragment
) {

}
