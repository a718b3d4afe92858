/*
 * Pages through a list of SelectImageEntity, one ImageFragment per page. A null list gives zero
 * pages, and only the visible page's fragment is resumed.
 */
package cn.veltario.extensionlib.image.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.veltario.extensionlib.image.SelectImageEntity

class ImageAdapter(private val imageUrls: List<SelectImageEntity>?, manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = imageUrls?.size ?: 0

    override fun getItem(position: Int): Fragment = ImageFragment( imageUrls?.get(position) ?: SelectImageEntity())
}
