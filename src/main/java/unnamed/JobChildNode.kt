package unnamed

/**
 * Node attached to [job]; disposing it detaches the node from that job.
 */
abstract class JobChildNode<J : i32>(@JvmField val job: J) : o12(), o22, d32 {

    override val isActive: Boolean get() = true
    override fun d(): u32? = null
    /**
     * Throws ClassCastException unless job is a q32.
     */
    override fun dispose() = (job as q32).d0(this)
}
