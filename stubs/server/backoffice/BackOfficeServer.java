// Stand-in for the app's back-office API (the maker's licence, billing and sign-in service): a loopback HTTP server that always refuses the start-up licence check, answers trial, gift card and activation as unpaid (an activation code that a test's own call added hands over its account, once), and hands out pairing codes that are never confirmed.
package backoffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackOfficeServer {
    private final HttpServer http;
    private final Random random = new Random();
    // Activation codes a test's own call added, each with the account entry it hands over once.
    private final Map<String, String> activations = new ConcurrentHashMap<>();
    // The JSON of the latest request, for a test to read.
    public volatile String lastRequest = "";

    /** Starts on a free loopback port (port 0) or the given one. */
    public BackOfficeServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The value for AppConfig.backOfficeUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
    }

    /** Only for a test: the code then answers success, once, with this account of the given IPTV server. */
    public void addActivationCode(String code, String userType, String userName, String userPassword, String server) {
        activations.put(code, String.format("{\"user_type\":\"%s\",\"user_name\":\"%s\",\"user_password\":\"%s\",\"dns_base\":\"%s\"},",
                userType, userName, userPassword, server));
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackOfficeServer server = new BackOfficeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Back office at " + server.url());
    }

    // The app posts a multipart form whose "data" field is Base64 of a JSON object naming the action
    // (helper_name); every answer is {"LANTEVIK_APP":[{"success":..,"MSG":..}]}, after the account
    // entry for an added activation code.
    private void handle(HttpExchange exchange) throws IOException {
        String json = "";
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            Matcher data = Pattern.compile("name=\"data\"\r\n\r\n([^\r\n]*)").matcher(body.toString("UTF-8"));
            if (data.find()) {
                json = lastRequest = new String(Base64.getMimeDecoder().decode(data.group(1)), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            // Not Base64: answered like an unknown action.
        }
        byte[] answer = ("{\"LANTEVIK_APP\":[" + answer(field(json, "helper_name"), json) + "]}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String field(String json, String name) {
        Matcher value = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return value.find() ? value.group(1) : "";
    }

    private String answer(String helper, String json) {
        switch (helper) {
            case "pair_create":
                return entry("1", String.format("%06d", random.nextInt(1000000)));
            case "pair_status":
                return entry("0", "Waiting for the code to be claimed");
            case "pair_claim":
                return entry("0", "This code is not waiting to be paired");
            case "get_poster":
                return entry("1", "");
            case "post_report":
                return entry("1", "Report received");
            case "get_trial":
            case "add_trial":
                return entry("0", "No trial is available for this device");
            case "submit_lead":
                return entry("0", "This gift card is not valid");
            case "get_activation_code":
                String account = activations.remove(field(json, "activation_code"));
                return account != null ? account + entry("1", "Account activated") : entry("0", "No paid account was found");
            case "get_device_user":
                return entry("0", "No paid account was found");
            default:
                // The start-up licence check and anything else: refused.
                return entry("0", "This app is not licensed");
        }
    }

    private static String entry(String success, String message) {
        return "{\"success\":\"" + success + "\",\"MSG\":\"" + message + "\"}";
    }
}
