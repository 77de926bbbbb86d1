// Stand-in for the IPTV panel (Xtream Codes player API): a loopback HTTP server that computes every
// answer from a small data file (users, categories, channels, movies, series, episodes, EPG).
package iptv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an Xtream-style player API, timeshift URLs and short stream files over loopback HTTP,
 * with every answer derived from one JSON data object parsed at construction. handle() first
 * merges query and form parameters into one map, then routes by path suffix: player_api.php checks
 * credentials with user() and dispatches on the action in api(); timeshift.php echoes its
 * parameters; any other path is read as kind/user/pass/id.ext and resolved by stream(). List
 * answers are deep copies with nested episodes and info removed. EPG times are worked out on each
 * request, relative to the current hour.
 */
public final class IptvServer {

    public final HttpServer http;
    /**
     * Parsed once and shared by all requests; no method here changes it, since answers are built
     * from deep copies or new containers holding its elements.
     */
    public final JsonObject data;

    /** Starts the server on a free loopback port (port 0) or the given one, serving the data file. */
    public IptvServer(Reader dataFile, int port) throws IOException {
        // A data file whose top level is not a JSON object makes getAsJsonObject throw, so the
        // constructor fails before any socket is bound.
        data = JsonParser.parseReader(dataFile).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The one "/" context receives every path, and with no executor set, the JDK runs each
        // request on the server's own dispatcher thread, one at a time.
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server URL the app's preferences take, with the trailing slash the app appends paths to. */
    public String url() {
        // getAddress() reports the port actually bound, so a server started on port 0 gives its
        // real free port here.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // A missing bundled resource makes getResourceAsStream return null, and the
        // InputStreamReader constructor then throws.
        Reader reader = args.length > 0 ? new java.io.FileReader(args[0])
                : new InputStreamReader(IptvServer.class.getResourceAsStream("/iptv-data.json"), StandardCharsets.UTF_8);
        // A port argument is read only when a data file path comes first; otherwise the port is
        // 8080.
        IptvServer server = new IptvServer(reader, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("IPTV server at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // Runs after query(), so a body field overwrites a query parameter of the same name; it
        // also consumes the request body before any answer is sent.
        form(exchange, query);
        try {
            // Matched by suffix, so the API answers under any path prefix.
            if (path.endsWith("/player_api.php")) {
                JsonObject user = user(query.get("username"), query.get("password"));
                // Wrong credentials still get HTTP 200, with the body {"user_info":{"auth":0}},
                // rather than an error status.
                if (user == null) {
                    JsonObject refused = new JsonObject();
                    JsonObject info = new JsonObject();
                    info.addProperty("auth", 0);
                    refused.add("user_info", info);
                    send(exchange, 200, refused.toString());
                } else {
                    send(exchange, 200, api(exchange, user, query).toString());
                }
            } else if (path.endsWith("/streaming/timeshift.php")) {
                if (user(query.get("username"), query.get("password")) == null) {
                    send(exchange, 401, "");
                } else {
                    // Missing parameters print as "null", e.g. "TIMESHIFT 5 null null" when only
                    // stream=5 is sent.
                    send(exchange, 200, "TIMESHIFT " + query.get("stream") + " " + query.get("start") + " " + query.get("duration"));
                }
            } else {
                // {kind}/{user}/{pass}/{id}.{ext}: a short byte file for a stream or a download.
                String[] parts = path.substring(1).split("/");
                // For "/movie/u1/p1/7.mp4", parts is ["movie","u1","p1","7.mp4"] and the id is
                // "7"; everything from the first dot is cut, so "7.1.mkv" also gives "7". Any
                // other segment count, bad credentials or an unknown id ends in 404.
                JsonObject stream = parts.length == 4 && user(parts[1], parts[2]) != null
                        ? stream(parts[0], parts[3].replaceAll("\\..*", "")) : null;
                if (stream != null) {
                    // Movies and episodes state their length, as a media server does.
                    if (stream.has("info") && stream.getAsJsonObject("info").has("duration_secs")) {
                        // The header holds the string form of duration_secs and can sit alongside
                        // the audio playlist below.
                        exchange.getResponseHeaders().set("X-Content-Duration",
                                stream.getAsJsonObject("info").get("duration_secs").getAsString());
                    }
                    if (stream.has("info") && stream.getAsJsonObject("info").has("audio")) {
                        // A channel with several audio languages answers with an HLS playlist naming them.
                        StringBuilder playlist = new StringBuilder("#EXTM3U\n");
                        for (JsonElement language : stream.getAsJsonObject("info").getAsJsonArray("audio")) {
                            playlist.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"").append(language.getAsString()).append("\"\n");
                        }
                        send(exchange, 200, playlist.toString());
                    } else {
                        // A plain stream answers with its kind and file name, e.g. "MOVIE STREAM
                        // 7.mp4".
                        send(exchange, 200, parts[0].toUpperCase(Locale.ROOT) + " STREAM " + parts[3]);
                    }
                } else {
                    send(exchange, 404, "");
                }
            }
        } catch (RuntimeException e) {
            // Catches errors raised while reading the data, such as getAsString on a missing field
            // or a non-numeric limit, and answers 500 with the exception text.
            send(exchange, 500, String.valueOf(e));
        }
    }

    private JsonElement api(HttpExchange exchange, JsonObject user, Map<String, String> query) {
        String action = query.getOrDefault("action", "");
        // Absent gives null, which filter() treats like an empty value: every item is returned.
        String category = query.get("category_id");
        switch (action) {
            case "":
                return login(exchange, user);
            case "get_live_categories":
                return data.getAsJsonArray("live_categories");
            case "get_vod_categories":
                return data.getAsJsonArray("vod_categories");
            case "get_series_categories":
                return data.getAsJsonArray("series_categories");
            case "get_live_streams":
                return filter(data.getAsJsonArray("live_streams"), category);
            case "get_vod_streams":
                return filter(data.getAsJsonArray("vod_streams"), category);
            case "get_series":
                return filter(data.getAsJsonArray("series"), category);
            case "get_vod_info":
                return vodInfo(query.get("vod_id"));
            case "get_series_info":
                return seriesInfo(query.get("series_id"));
            case "get_short_epg":
            case "get_simple_data_table":
                // Both actions share one listing; only get_simple_data_table keeps programmes that
                // have already ended.
                return epg(query.get("stream_id"), query.get("limit"), action.equals("get_simple_data_table"));
            default:
                // Unknown actions get an empty JSON array, not an error status.
                return new JsonArray();
        }
    }

    private JsonObject login(HttpExchange exchange, JsonObject user) {
        // The copy keeps the stored user untouched while "auth" is added; every field of the user
        // entry, password included, goes into the reply.
        JsonObject info = user.deepCopy();
        info.addProperty("auth", 1);
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(http.getAddress().getPort()));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", "UTC");
        // Epoch seconds as a number, while time_now is the same instant as text from format().
        server.addProperty("timestamp_now", System.currentTimeMillis() / 1000L);
        server.addProperty("time_now", format(System.currentTimeMillis() / 1000L));
        JsonObject answer = new JsonObject();
        answer.add("user_info", info);
        answer.add("server_info", server);
        return answer;
    }

    private JsonObject user(String name, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            // The first entry matching both values wins; a null name or password never matches,
            // but an entry lacking either field throws, which becomes a 500.
            if (user.get("username").getAsString().equals(name) && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject stream(String kind, String id) {
        // "live" and "movie" pick a stream list by stream_id; any other kind searches every
        // series' episodes by their "id" field, in file order.
        String list = kind.equals("live") ? "live_streams" : kind.equals("movie") ? "vod_streams" : null;
        if (list != null) {
            return find(data.getAsJsonArray(list), "stream_id", id);
        }
        for (JsonElement series : data.getAsJsonArray("series")) {
            for (JsonElement episode : series.getAsJsonObject().getAsJsonArray("episodes")) {
                if (episode.getAsJsonObject().get("id").getAsString().equals(id)) return episode.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String key, String id) {
        for (JsonElement item : items) {
            // Compared as strings, so a stored number 7 and a stored "7" both match id "7"; an
            // item without the key throws.
            if (item.getAsJsonObject().get(key).getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray filter(JsonArray items, String category) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            // Removing nested data keeps list answers flat, and the copy leaves the stored item
            // whole.
            copy.remove("episodes");
            copy.remove("info");
            // The category is compared as a string and read only when a category was given, so
            // items without category_id are fine in unfiltered lists.
            if (category == null || category.isEmpty() || copy.get("category_id").getAsString().equals(category)) {
                result.add(copy);
            }
        }
        return result;
    }

    private JsonElement vodInfo(String id) {
        // String.valueOf turns a missing vod_id into the lookup key "null".
        JsonObject movie = find(data.getAsJsonArray("vod_streams"), "stream_id", String.valueOf(id));
        // An unknown id gives an empty array instead of an object.
        if (movie == null) return new JsonArray();
        JsonObject answer = new JsonObject();
        answer.add("info", movie.has("info") ? movie.get("info") : new JsonObject());
        JsonObject movieData = movie.deepCopy();
        movieData.remove("info");
        answer.add("movie_data", movieData);
        return answer;
    }

    private JsonElement seriesInfo(String id) {
        JsonObject series = find(data.getAsJsonArray("series"), "series_id", String.valueOf(id));
        if (series == null) return new JsonArray();
        JsonObject info = series.deepCopy();
        info.remove("episodes");
        JsonObject episodes = new JsonObject();
        JsonArray seasons = new JsonArray();
        // Seasons appear in order of first sight: episodes in seasons 2, 1, 2 give seasons [2,1]
        // and episodes {"2":[first,third],"1":[second]}. A season that is not an integer string
        // makes parseInt throw.
        for (JsonElement element : series.getAsJsonArray("episodes")) {
            String season = element.getAsJsonObject().get("season").getAsString();
            if (!episodes.has(season)) {
                episodes.add(season, new JsonArray());
                JsonObject seasonInfo = new JsonObject();
                seasonInfo.addProperty("season_number", Integer.parseInt(season));
                seasonInfo.addProperty("name", "Season " + season);
                seasons.add(seasonInfo);
            }
            episodes.getAsJsonArray(season).add(element);
        }
        JsonObject answer = new JsonObject();
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    // The data file gives each programme's start as minutes from the current hour and its length.
    private JsonObject epg(String streamId, String limit, boolean archive) {
        // Whole hours since the epoch, back in seconds: 8,700,000 ms gives 8,700,000 / 3,600,000 =
        // 2, so 7,200 s.
        long hour = System.currentTimeMillis() / 3600000L * 3600L;
        long now = System.currentTimeMillis() / 1000L;
        JsonArray listings = new JsonArray();
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        for (JsonElement element : data.getAsJsonArray("epg")) {
            JsonObject programme = element.getAsJsonObject();
            if (!programme.get("stream_id").getAsString().equals(streamId)) continue;
            // start_minute may be negative: -30 with minutes 60 runs from half an hour before the
            // current hour to half an hour after it.
            long start = hour + programme.get("start_minute").getAsLong() * 60L;
            long stop = start + programme.get("minutes").getAsLong() * 60L;
            // Parsed as (!archive && stop <= now) || size >= max: ended programmes are skipped
            // only outside archive mode, and the limit counts kept rows only, so limit "0" gives
            // an empty list.
            if (!archive && stop <= now || listings.size() >= max) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", programme.get("id").getAsString());
            row.addProperty("epg_id", streamId);
            row.addProperty("channel_id", streamId);
            // Title and description are sent as Base64 of their UTF-8 bytes.
            row.addProperty("title", base64(programme.get("title").getAsString()));
            row.addProperty("description", base64(programme.get("description").getAsString()));
            row.addProperty("lang", "en");
            row.addProperty("start", format(start));
            row.addProperty("end", format(stop));
            row.addProperty("start_timestamp", String.valueOf(start));
            row.addProperty("stop_timestamp", String.valueOf(stop));
            // With now at 10:20, a 10:00–11:00 programme gets now_playing 1 and has_archive 0;
            // has_archive becomes 1 only once stop has passed.
            row.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
            row.addProperty("has_archive", stop <= now ? 1 : 0);
            listings.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("epg_listings", listings);
        return answer;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String format(long seconds) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Uses the host's default zone, so the text varies with the machine, while the *_timestamp
        // values do not.
        format.setTimeZone(TimeZone.getDefault());
        return format.format(seconds * 1000L);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        // A request without a query string gives an empty map.
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are dropped, "a=" keeps an empty value, and a
            // repeated name keeps its last value; URLDecoder also turns '+' into a space.
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // Parameters the app posts as a form (url-encoded or multipart) count like query parameters.
    private static void form(HttpExchange exchange, Map<String, String> params) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // String.valueOf turns a missing header into "null", so the startsWith checks below cannot
        // fail on null.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            // Each part gives its name, skips the rest of that header line and any further header
            // lines, then takes the value up to the next CRLF and "--". For example,
            // name="username"\r\n\r\nu1\r\n--boundary gives username=u1.
            Matcher part = Pattern.compile("name=\"([^\"]*)\"[^\\r]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
            while (part.find()) params.put(part.group(1), part.group(2));
        } else if (!body.isEmpty()) {
            // Any other non-empty body is parsed as url-encoded, whatever its content type.
            params.putAll(query(body));
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Guessed from the first character, since every JSON answer here starts with { or [.
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "application/octet-stream");
        // -1 tells HttpExchange there is no body; a length of 0 would switch to chunked encoding
        // instead.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            // Closing the response stream completes the exchange.
            out.write(bytes);
        }
    }
}
