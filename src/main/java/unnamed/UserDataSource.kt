package unnamed

import cn.veltario.projectmanagement.entity.UserEntity

/**
 * 用户表（user）的访问接口，实现为 UserDao
 */
interface UserDataSource {
    /** 按 userId 插入或替换，返回行号 */
    suspend fun insert(vararg user: UserEntity): List<Long>

    suspend fun updateUserList(user: List<UserEntity>)

    suspend fun getAllUser(): List<UserEntity>

    /** 最后登录且有 token 的用户 */
    suspend fun getLoggedUser(): UserEntity?

    /** 最后登录的用户 */
    suspend fun getLogoutUser(): UserEntity?
}
