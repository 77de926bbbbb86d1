// Stand-in for OpenTelemetry's ComponentId: names an exporter and its signal type.
package component;

public final class ComponentId {
    public final Type type;

    public ComponentId(Type type) {
        this.type = type;
    }

    public enum Type {
        SPAN(1), METRIC(2), LOG(3), PROFILE(4);

        public final int code;

        Type(int code) {
            this.code = code;
        }
    }
}
