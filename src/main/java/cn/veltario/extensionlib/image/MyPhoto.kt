/*
 * Pairs a picker Photo with its position in a list.
 */
package cn.veltario.extensionlib.image

import com.huantansheng.easyphotos.models.album.entity.Photo

data class MyPhoto(val photo: Photo, val position: Int)
