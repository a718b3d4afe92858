/*
 * Shows a "个人信息" screen whose name field follows the user held in the activity-wide UserViewModel,
 * the same instance that MyFragment reads.
 */
package cn.veltario.projectmanagement.ui_function.mian.my

import android.view.View
import androidx.fragment.app.activityViewModels
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.widget.text.TextInfoView
import unnamed.UserViewModel

class PersonalInformationFragment : BaseFragment() {
    private val userViewModel by activityViewModels<UserViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.item_info
    }

    override fun initView(rootView: View) {
        setTitle("个人信息")
    }

    override fun initData() {
        // A null user property means nothing is observed, and null values are ignored, so the name
        // field keeps its previous description.
        userViewModel.user?.observe(this) {
            if (it != null) {
                requireView().findViewById<TextInfoView>(R.id.name).setDescription(it.name)
            }
        }
    }
}
