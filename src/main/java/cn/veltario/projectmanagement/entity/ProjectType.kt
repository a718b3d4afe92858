/*
 * Serializable project type with nullable id and name, duplicable via clone.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProjectType(var id: Long? = null, var name: String? = null) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ProjectType {
        // Object.clone returns a shallow field copy of the same class.
        return super.clone() as ProjectType
    }

}
