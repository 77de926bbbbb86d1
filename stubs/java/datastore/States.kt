// Stand-in for AndroidX DataStore's internal cache states, its store interface and state collector.
package datastore

import flow.Flow
import flow.FlowCollector

abstract class CacheState(@JvmField val version: Int)

class DataState(version: Int) : CacheState(version)

class ReadFailure : CacheState(-1)

class FinalState : CacheState(Int.MAX_VALUE)

object Uninitialized : CacheState(-1)

interface ValueStore {
    val data: Flow

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}

class StateCollector(private val downstream: FlowCollector, kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
