/*
 * Exposes a subscription's fields as typed properties backed by the Model's named string
 * properties. Each getter supplies a default when its property is absent.
 */
package app.subscription

import com.onesignal.common.modeling.Model

// A OneSignal subscription model; each property is kept in the model's data under its name.
class Subscription : Model() {
    /**
     * A missing type reads as "PUSH". A stored name that is not a SubscriptionType constant makes
     * valueOf throw IllegalArgumentException.
     */
    val type: SubscriptionType
        get() = SubscriptionType.valueOf(getStringProperty("type") { "PUSH" })

    var sdk: String
        get() = getStringProperty("sdk") { "" }
        set(value) = setStringProperty("sdk", value)

    var deviceOS: String
        get() = getStringProperty("deviceOS") { "" }
        set(value) = setStringProperty("deviceOS", value)

    var carrier: String
        get() = getStringProperty("carrier") { "" }
        set(value) = setStringProperty("carrier", value)

    var appVersion: String
        get() = getStringProperty("appVersion") { "" }
        set(value) = setStringProperty("appVersion", value)

    var status: String
        get() = getStringProperty("status") { "" }
        set(value) = setStringProperty("status", value)
}
