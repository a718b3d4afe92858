/*
 * Describes one entry in a multi-type list: a title, an optional fragment class with arguments,
 * and an image, with type serving as itemType.
 */
package cn.veltario.projectmanagement.entity

import android.os.Bundle
import cn.veltario.projectmanagement.R
import cn.veltario.projectmanagement.base.BaseFragment
import com.chad.library.adapter.base.entity.MultiItemEntity

data class FunctionItemEntity(
    var title: String?,
    var fragmentClass: Class<out BaseFragment>? = null,
    var defaultImageResId: Int = R.drawable.bitmap,
    var args: Bundle? = null,
    var type: Int = 0
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
