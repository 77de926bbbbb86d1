// Stand-in for OpenTelemetry's semantic-convention attribute keys.
package component;

public final class SemanticKeys {
    public static final String SERVER_ADDRESS = "server.address";
    public static final String SERVER_PORT = "server.port";
}
