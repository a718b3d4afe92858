package cn.veltario.projectmanagement.regular_project

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import cn.veltario.projectmanagement.simple_project.SimpleProjectTest

/**
 * The regular-project screens (常规项目管理) as the app opens them, on the simple-project tests'
 * host (signed-in activity, the grid's screen, the fragment factory).
 */
abstract class RegularProjectTest : SimpleProjectTest() {

    /** Signs in and gives DataBindingUtil this area's layouts. */
    fun signInAs(account: String, password: String) {
        signIn(account, password)
        registerRegularBindings()
    }

    companion object {
        /**
         * Until the app's DataBinderMapperImpl is built, this area's layouts are bound by name as
         * that mapper binds them.
         */
        private val layouts: Map<String, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
            "item_project_management_approve_and_initiate_a_project_list_fragment" to { c, v -> unnamed.ItemProjectManagementApproveAndInitiateAProjectListFragmentBinding(c, v) },
            "item_project_management_approve_and_initiate_a_project_audit_list_fragment" to { c, v -> unnamed.ItemProjectManagementApproveAndInitiateAProjectAuditListFragmentBinding(c, v) },
            "popup_approve_and_initiate_a_project_management_locating" to { c, v -> unnamed.ProjectLocatingBinding(c, v) },
            "fragment_project_management_approve_and_initiate_a_project_info" to { c, v -> unnamed.ApproveProjectBinding3(c, v) },
            "item_approve_category_info_fragment" to { c, v -> unnamed.ItemApproveCategoryInfoFragmentBinding(c, v) },
            "fragment_project_management_approve_and_initiate_a_project_audit" to { c, v -> unnamed.FragmentProjectManagementApproveAndInitiateAProjectAuditBinding(c, v) },
            "fragment_project_manager_add_approve_and_initiate_a_project_list" to { c, v -> unnamed.ApproveAndInitiateAProjectBinding(c, v) },
            "fragment_project_manager_add_approve_and_initiate_a_project_footer" to { c, v -> unnamed.ButtonBarBinding(c, v) },
            "item_add_approve_category_list_fragment" to { c, v -> unnamed.ItemAddApproveCategoryListFragmentBinding(c, v) },
            "add_approve_category_type_fragment" to { c, v -> unnamed.AddApproveCategoryTypeFragmentBinding(c, v) },
            "item_select_category_list_fragment" to { c, v -> unnamed.ItemSelectCategoryListFragmentBinding(c, v) },
            "popup_select_category_list_fragment" to { c, v -> unnamed.ApproveCategoryBinding(c, v) },
        )

        private val mapper = object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
                val tag = view.tag as? String ?: return null
                return layouts[tag.removePrefix("layout/").removeSuffix("_0")]?.invoke(component, view)
            }
            override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null
            override fun getLayoutId(tag: String?): Int = 0
            override fun convertBrIdToString(localId: Int): String? = null
        }

        @Volatile
        private var registered = false

        fun registerRegularBindings() {
            if (registered || runCatching { Class.forName("cn.veltario.projectmanagement.DataBinderMapperImpl") }.isSuccess) return
            val f = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (f.get(null) as MergedDataBinderMapper).addMapper(mapper)
            registered = true
        }
    }
}
