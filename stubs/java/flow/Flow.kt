// Stand-in for kotlinx.coroutines Flow, FlowCollector and MutableStateFlow's atomic cell.
package flow

import java.util.concurrent.atomic.AtomicReference

interface Flow {
    suspend fun collect(collector: FlowCollector)
}

interface FlowCollector {
    suspend fun emit(value: Any?)
}

class StateCell(initial: Any?) : AtomicReference<Any?>(initial) {
    val value: Any?
        get() = get()
}
