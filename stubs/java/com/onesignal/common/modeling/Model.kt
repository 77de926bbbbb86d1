// Stand-in for OneSignal's Model: named properties in a map; a change tells the change listeners.
package com.onesignal.common.modeling

open class Model {
    val data: MutableMap<String, Any?> = LinkedHashMap()
    val changeListeners: MutableList<(String) -> Unit> = ArrayList()

    var id: String
        get() = getStringProperty("id") { "" }
        set(value) {
            setStringProperty("id", value)
        }

    // A missing property is created with its default and kept.
    fun getAnyProperty(name: String, create: () -> Any): Any = synchronized(data) { data.getOrPut(name, create)!! }

    fun getStringProperty(name: String, create: () -> String): String = getAnyProperty(name, create) as String

    fun setAnyProperty(name: String, value: Any, forceChange: Boolean = false) {
        val old = synchronized(data) { data.put(name, value) }
        if (forceChange || old != value) {
            changeListeners.toList().forEach { it(name) }
        }
    }

    fun setStringProperty(name: String, value: String) = setAnyProperty(name, value)
}
