package app.subscription

// Kind of a OneSignal subscription, stored by name.
enum class SubscriptionType {
    /**
     * Values are stored by name, so renaming a constant breaks reading saved models.
     */
    PUSH,
}
