package unnamed

import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.project_management.MemberManagementEntity

/**
 * Holds the task member being added or edited (add_task_member form): the picked person and the
 * work periods.
 */
class MemberManagementViewModel : ViewModel() {

    private var entity: MemberManagementEntity? = null

    /** Set by setMember before the form binds it. */
    val member: MemberManagementEntity
        get() = entity!!

    fun setMember(member: MemberManagementEntity) {
        entity = member
    }
}
