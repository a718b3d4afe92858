package cn.veltario.projectmanagement.start

import cn.veltario.projectmanagement.support.AppTest
import cn.veltario.projectmanagement.support.userDao
import unnamed.AppPrefs

/** Helpers of the start tests: the agreement flag and the stored users. */
abstract class StartTest : AppTest() {

    fun agree() = AppPrefs.put("agree_user_agreement", true)

    fun dao() = userDao()
}
