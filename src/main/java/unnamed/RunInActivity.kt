/*
 * Runs block with the owner as receiver only while its lifecycle state is not DESTROYED;
 * FragmentUtils.runAction delegates to it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** 页面（Activity/Fragment）尚未销毁时执行 block */
fun <T : LifecycleOwner> runInActivity(owner: T, block: T.() -> Unit) {
    if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) owner.block()
}

object FragmentUtils {
    fun <T : LifecycleOwner> runAction(owner: T, block: T.() -> Unit) = runInActivity(owner, block)
}
