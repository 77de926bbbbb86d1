/*
 * Keeps KeyValueModel items in a simple model store whose factory creates each new model empty.
 */
package app.model

import com.onesignal.common.modeling.SimpleModelStore

open class ModelStore : SimpleModelStore<KeyValueModel>(
    {
        KeyValueModel()
    }

)
