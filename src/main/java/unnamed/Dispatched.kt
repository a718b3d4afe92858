package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    assert { mode != MODE_UNINITIALIZED } // invalid execution mode
    val delegate = this.delegate
    val undispatched = mode == MODE_UNDISPATCHED
    // Dispatch through the dispatcher only when the requested mode and resumeMode agree on
    // cancellability; otherwise the task resumes in place.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch this task directly through the dispatcher
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When no dispatch is needed, the task runs on this thread through the unconfined event
        // loop.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // delegate is not a DispatchedContinuation, the modes differ in cancellability,
        // or undispatched mode was requested
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    // resume the delegate with the task's result
    val state = takeState()
    // A stored exception takes precedence; the success value is read only when there is none.
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception) else
        Result.success(getSuccessfulResult(state))
    if (useMode) {
        val dc = delegate as DispatchedContinuation<T>
        val context = dc.context
        // Thread context is installed for the resumption and restored in finally, even if
        // resumeWith throws.
        val oldValue = updateThreadContext(context, dc.countOrElement)
        try {
            dc.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // Queuing to the active loop instead of resuming here keeps nested unconfined resumptions from
    // deepening the call stack.
    if (eventLoop.isUnconfinedLoopActive) {
        // unconfined loop is active -- hand the task over to it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        runUnconfinedEventLoop(eventLoop) {
            resume(delegate, useMode = true)
        }
    }
}

internal inline fun DispatchedTask<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    // Raising the use count marks the unconfined loop active, so resumptions started inside block
    // are queued; finally lowers it even on failure.
    eventLoop.incrementUseCount(unconfined = true)
    try {
        block()
        while (true) {
            // break when all unconfined continuations where executed
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        // report the exception as fatal
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}

/**
 * The reusable mode counts as cancellable as well.
 */
internal val Int.isCancellableMode get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

internal val Int.isReusableMode get() = this == MODE_CANCELLABLE_REUSABLE
