/*
 * Holds one category assignment with its industry and QA person, and can be serialized and
 * observed by data binding. The name setters notify observers so bound views refresh when those
 * names change. Equality ignores the record id and the names, and compares only category,
 * industry, QA type and QA user.
 */
package cn.veltario.projectmanagement.entity

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

@Serializable
class ApproveAndInitiateCategoryEntity : BaseObservable(), Cloneable {
        /**
         * 品类id
         */
        var categoryId: Long? = null

        /**
         * 品类名称
         */
        var categoryName: String? = null
            set(value) {
                field = value
                // Raises the same binding id as industryName, so an observer of that id refreshes
                // when either name changes.
                notifyPropertyChanged(57)
            }

        var id: Long? = null

        /**
         * 行业id  品类所属
         */
        var industryId: Long? = null

        /**
         * 行业名称  品类所属
         */
        var industryName: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(57)
            }

        var projectsId: Long? = null
        var projectsType: Long? = null

        /**
         * 人员id
         */
        var qaUserId: Long? = null

        /**
         * 人员姓名
         */
        var qaUserName: String? = null
            set(value) {
                field = value
                notifyPropertyChanged(55)
            }

        var qaType: Long? = null

        /**
         * 当前项目指派方式名称
         */
        var qaTypeName: String? = when (qaType) {
            0L -> "督导质检中心质检"
            1L -> "机构质检"
            else -> ""
        }
            set(value) {
                field = value
                notifyPropertyChanged(54)
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ApproveAndInitiateCategoryEntity

        if (categoryId != other.categoryId) return false
        if (industryId != other.industryId) return false
        if (qaType != other.qaType) return false
        if (qaUserId != other.qaUserId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only categoryId and industryId, which equals also compares, so equal objects
        // always share a hash. Two records that differ only in qaUserId get the same hash but are
        // unequal.
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (industryId?.hashCode() ?: 0)
        return result
    }

    /**
     * Object.clone makes a shallow copy, which works only because the class implements Cloneable.
     * The declared fields hold only Long or String values.
     */
    public override fun clone(): ApproveAndInitiateCategoryEntity = super.clone() as ApproveAndInitiateCategoryEntity
}
