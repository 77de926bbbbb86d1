// Stand-in for OneSignal's SimpleModelStore: keeps its models, saves them as JSON under name in the
// preferences on every change and loads them back at start.
package com.onesignal.common.modeling

import org.json.JSONArray
import org.json.JSONObject
import preferences.PreferencesService

open class SimpleModelStore<TModel : Model>(
    private val create: () -> TModel,
    private val name: String? = null,
    private val preferences: PreferencesService? = null,
) {
    private val models: MutableList<TModel> = ArrayList()

    init {
        val saved = if (name != null) preferences?.getString(name) else null
        if (saved != null) {
            val array = JSONArray(saved)
            for (i in 0 until array.length()) {
                val json = array.getJSONObject(i)
                val model = create()
                json.keys().forEach { model.data[it] = json.get(it) }
                watch(model)
                models.add(model)
            }
        }
    }

    fun get(id: String): TModel? = synchronized(models) { models.firstOrNull { it.id == id } }

    /**
     * The tag is ignored and no subscribers are told; OneSignal's store passes the tag to its
     * change subscribers for each added and removed model.
     */
    open fun replaceAll(models: List<TModel>, tag: String) {
        synchronized(this.models) {
            this.models.clear()
            models.forEach {
                watch(it)
                this.models.add(it)
            }
        }
        changed()
    }

    private fun watch(model: TModel) {
        model.changeListeners.add { if (synchronized(models) { model in models }) changed() }
    }

    private fun changed() {
        if (name != null && preferences != null) {
            val array = JSONArray()
            synchronized(models) { models.forEach { array.put(JSONObject(synchronized(it.data) { HashMap(it.data) } as Map<*, *>)) } }
            preferences.saveString(name, array.toString())
        }
    }
}
