/*
 * Builds the "我的" profile screen: it shows the signed-in user's name, department and role, adds a
 * list of setting rows, and wires the logout and personal-info buttons. The user data comes from a
 * UserViewModel shared with the host activity, so the same user is seen by
 * PersonalInformationFragment. All view lookups go through requireView(), so initData, initView
 * and setListener must run only after the fragment's view exists.
 */
package cn.veltario.projectmanagement.ui_function.mian.my

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import cn.veltario.projectmanagement.LoginActivity
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import cn.veltario.projectmanagement.utils.showInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import unnamed.BetaSwitchEvent
import unnamed.BuildFlags
import unnamed.DimensionUtils
import unnamed.StatusBarUtils
import unnamed.TextViewStyles
import unnamed.UserViewModel

/**
 * Function: 我的
 */
class MyFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for UserViewModel
     * this way gets the same instance and the same user data.
     */
    private val userViewModel by activityViewModels<UserViewModel>()

    /**
     * item_my is the layout whose views (tvName, deptName, roleName, groupListView, loginOut,
     * info) are looked up in the methods below.
     */
    override fun getRootViewLayoutId(): Int {
        return R.layout.item_my
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun initData() {
        // If user is null, no observer is registered and the labels keep their layout text. A null
        // value is skipped, so the last shown user stays on screen.
        userViewModel.user?.observe(this) {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.tvName).text = it.name
                requireView().findViewById<TextView>(R.id.deptName).text = it.deptName
                requireView().findViewById<TextView>(R.id.roleName).text = it.roleName
            }
        }
    }

    override fun initView(rootView: View) {
        val margin = DimensionUtils.dpToPx(context, 20)
        val height = StatusBarUtils.getStatusBarHeight(requireActivity())
        // Pushes the name label below the status bar: for example, a top margin of 40 px and a
        // status bar of 72 px give 112 px. A zero or negative height leaves the margin unchanged.
        if (height > 0) {
            val layoutParams = requireView().findViewById<TextView>(R.id.tvName).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin += height
            // Assigning the params back is what makes the view apply the changed margin.
            requireView().findViewById<TextView>(R.id.tvName).layoutParams = layoutParams
        }
        // Rows use the height from the theme attribute, so they match the QMUI list item height of
        // the current theme.
        val itemHeight = TextViewStyles.resolveDimensionPixelSize(context, cn.veltario.extensionlib.R.attr.qmui_list_item_height)
        requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
                ContextCompat.getDrawable(requireActivity(), R.mipmap.about_logo), "Title", "Test2Fragment",
                QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        var newImgTv = requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
                ContextCompat.getDrawable(requireActivity(), R.mipmap.about_logo),
                "new 标识显示在右边", "Test3Fragment",
                QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE, itemHeight
        )
        newImgTv.setTipPosition(1)
        newImgTv.showNewTip(true)
        newImgTv = requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView("Item 5")
        newImgTv.setAccessoryType(2)
        // Each change of this switch shows its new checked state ("true" or "false") through
        // showInfo.
        newImgTv.switch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            showInfo(this, requireActivity(), isChecked.toString())
        }
        val section2_2Item1 = requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_about_us),
                "关于", "应用详细信息",
                QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
                ContextCompat.getDrawable(requireActivity(), R.mipmap.about_logo),
                "所有文件管理权限",
                ">= Android11支持",
                QMUICommonListItemView.VERTICAL,
                QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
                itemHeight
        )
        requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
            ContextCompat.getDrawable(requireActivity(), R.mipmap.about_logo),
            "选择部门",
            "选择部门",
            QMUICommonListItemView.VERTICAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
            itemHeight
        )
        requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
            ContextCompat.getDrawable(requireActivity(), R.mipmap.about_logo),
            "选择人员",
            "选择人员",
            QMUICommonListItemView.VERTICAL,
            QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON,
            itemHeight
        )
        val view_file = requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_download_file_management),
                "已下载文件", "查看管理已下载文件",
                QMUICommonListItemView.VERTICAL, QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON, itemHeight
        )
        // 设置点击的回调事件
        val onClickListener_file: View.OnClickListener = View.OnClickListener { v: View? ->
            startFragment(DownloadFileManagementFragment())
        }
        val onClickListener_about: View.OnClickListener = View.OnClickListener { v: View? ->
            startFragment(AboutFragment())
        }
        // The section shows the downloaded-files row first and then the about row, each opening
        // its own fragment when tapped.
        val groupListSection = QMUIGroupListView.newSection(requireActivity())
                .setLeftIconSize(margin, -2)
                .addItemView(view_file, onClickListener_file)
                .addItemView(section2_2Item1, onClickListener_about)
        newImgTv = requireView().findViewById<QMUIGroupListView>(R.id.groupListView).createItemView("BETA标识")
        newImgTv.setAccessoryType(2)
        // The switch is checked before the listener is attached, so this initial state posts no
        // event.
        newImgTv.switch.isChecked = true
        newImgTv.switch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            LiveEventBus.get<Boolean>(BetaSwitchEvent::class.java.simpleName).post(isChecked)
        }
        // The BETA row is added only in beta builds; elsewhere the switch is built but never
        // shown.
        if (BuildFlags.isBeta) {
            // Tapping anywhere on the row toggles the switch, which runs the listener above and
            // posts the new state.
            groupListSection.addItemView(newImgTv) { v: View? ->
                (v as QMUICommonListItemView).switch.toggle()
            }
        }
        // The middle separators are inset by 16 dp, converted to pixels, on the first side and by
        // 0 on the second.
        val segment = groupListSection.setMiddleSeparatorInset(
                DimensionUtils.dpToPx(requireActivity(), 16),
                0
        )
        segment.addTo(requireView().findViewById<QMUIGroupListView>(R.id.groupListView))
    }

    override fun setListener() {
        // Opens LoginActivity and then finishes the host activity, so pressing back from the login
        // screen cannot return to this screen.
        requireView().findViewById<QMUIRoundButton>(R.id.loginOut).setOnClickListener {
            val intent = Intent(
                requireActivity(),
                LoginActivity::class.java
            )
            startActivity(intent)
            requireActivity().finish()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.info).setOnClickListener {
            startFragment(PersonalInformationFragment())
        }
    }

}
