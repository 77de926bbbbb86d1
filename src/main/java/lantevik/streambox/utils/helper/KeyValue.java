package lantevik.streambox.utils.helper;

// A key with its value.
public class KeyValue {
    /**
     * Set once at construction. Neither field is checked, so either may be null.
     */
    public final String key, value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
