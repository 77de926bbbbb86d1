/*
 * Keeps one string key and one value of any type as model properties, each read back as an empty
 * string when unset.
 */
package app.model

import com.onesignal.common.modeling.Model

class KeyValueModel : Model() {
    var key: String
        get() = getStringProperty("key") { "" }
        set(value) {
            setStringProperty("key", value)
        }

    var value: Any
        get() = getAnyProperty("value") { "" }
        set(value) {
            setAnyProperty("value", value, forceChange = true)
        }
}
