/*
 * Holds the current user as LiveData; setUser calls setValue, so call it on the main thread; null
 * clears it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.veltario.projectmanagement.entity.UserEntity

/**
 * 当前登录用户（Activity 范围，MainActivity 设置）
 */
class UserViewModel : ViewModel() {
    val user = MutableLiveData<UserEntity?>()

    fun setUser(user: UserEntity?) {
        this.user.value = user
    }
}
