/*
 * Generic serializable wrapper holding one page of list items together with its paging counters.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class HttpLoadMoreEntity<T>(
    var data: List<T>?,
    var isFirst: Int?,
    var isLast: Int?,
    var pageNum: Int?,
    var pageSize: Int?,
    var pages: Int?,
    var total: Int?,
)
