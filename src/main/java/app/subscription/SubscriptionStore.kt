/*
 * Keeps Subscription models in a store named "subscriptions", backed by the given preferences
 * service. A HYDRATE replace first copies device and status fields from the stored subscription
 * onto the matching incoming push entry. Other tags replace unchanged.
 */
package app.subscription

import com.onesignal.common.modeling.SimpleModelStore

import preferences.PreferencesService

open class SubscriptionStore(
    preferences: PreferencesService,
) : SimpleModelStore<Subscription>
( {
    Subscription()
}, "subscriptions",
    preferences ) {
    override fun replaceAll(
        models: List<Subscription>,
        tag: String,
    ) {
        // For HYDRATE, the incoming list is locked across both the copy and the replace.
        when (tag) {
            "HYDRATE" -> synchronized(models) {
                // Carry the push-only properties of the stored push subscription over to the first
                //   incoming push subscription before hydrating.
                for (newSubscription in models) {
                    if (newSubscription.type === SubscriptionType.PUSH) {
                        // Matched by id. If no stored subscription has that id, the incoming
                        // values stay as they are, and no later push entry is tried either way.
                        val existingSubscription = get(newSubscription.id)
                        if (existingSubscription != null) {
                            newSubscription.sdk = existingSubscription.sdk
                            newSubscription.deviceOS = existingSubscription.deviceOS
                            newSubscription.carrier = existingSubscription.carrier
                            newSubscription.appVersion = existingSubscription.appVersion
                            newSubscription.status = existingSubscription.status
                        }
                        break
                    }
                }
                super.replaceAll(models, tag)
            }

            else -> super.replaceAll(models, tag)
        }
    }
}
