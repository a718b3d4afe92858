package cn.veltario.projectmanagement.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.entity.ApproveAndInitiateAProjectEntity
import cn.veltario.projectmanagement.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.ApproveProjectBinding2
import unnamed.ProjectBindingBase2

/** The project base info binding (ProjectBaseInfoFragment's ProjectBindingBase2) on its layout. */
class ProjectBaseInfoBindingTest : AppTest() {

    /**
     * Builds the binding as the app's DataBinderMapperImpl does for this layout's root tag
     * (that mapper joins the build once every binding class it names exists).
     */
    private fun inflate(): ApproveProjectBinding2 {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_my_responsible_project_base_info, null)
        assertEquals("layout/fragment_my_responsible_project_base_info_0", root.tag)
        return ApproveProjectBinding2(DataBindingUtil.getDefaultComponent(), root)
    }

    @Test
    fun showsTheProjectAndFollowsItsChanges() {
        val binding = inflate()
        val base: ProjectBindingBase2 = binding
        val project = ApproveAndInitiateAProjectEntity().apply {
            name = "道路巡检"
            amount = "1200"
            progress = "45"
        }
        base.bean = project
        base.executePendingBindings()

        assertEquals("道路巡检", base.nameView.getDescription())
        assertEquals("1200", base.amountView.getDescription())
        // values the project lacks show 无, percentages 0
        assertEquals("无", base.leaderView.getDescription())
        assertEquals("项目进度：45%", binding.progressTextView.text.toString())
        assertEquals("收款进度：0%", binding.collectionTextView.text.toString())

        // a property change reaches the binding under its BR id and rebinds that view
        project.name = "道路巡检二期"
        base.executePendingBindings()
        assertEquals("道路巡检二期", base.nameView.getDescription())
    }
}
