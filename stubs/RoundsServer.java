/*
 * Stand-in for the rounds app's server, which can't be had here: a small HTTP server on this
 * machine (loopback only) that reads users and their rounds from a JSON data file given at start,
 * {"users": [card, ...], "rounds": {"userId": [round, ...]}}, and keeps its state in memory.
 *
 *   GET  /users                 the users' cards
 *   GET  /users/ID/rounds       that user's rounds
 *   POST /rounds/ID/thank       thankCount + 1 and isThanked; a second thank is refused (409)
 *   POST /rounds/ID/save        isBookmarked set to the body, "true" or "false"
 *
 * An unknown user or round is answered 404; every error answer is a plain-text message.
 * Run: java -cp GSON_JAR stubs/RoundsServer.java DATA_FILE PORT
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class RoundsServer {

    private final JsonObject data;
    private final HttpServer server;

    public RoundsServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new RoundsServer(Path.of(args[0]), Integer.parseInt(args[1]));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        if (path.length == 2 && path[1].equals("users")) {
            answer = data.get("users").toString();
        } else if (path.length == 4 && path[1].equals("users") && path[3].equals("rounds")) {
            JsonElement rounds = data.getAsJsonObject("rounds").get(path[2]);
            status = rounds == null ? 404 : 200;
            answer = rounds == null ? "No user " + path[2] : rounds.toString();
        } else if (path.length == 4 && path[1].equals("rounds")) {
            JsonObject round = findRound(path[2]);
            if (round == null) {
                status = 404;
                answer = "No round " + path[2];
            } else if (path[3].equals("thank") && round.get("isThanked").getAsBoolean()) {
                status = 409;
                answer = "You have already thanked this round";
            } else if (path[3].equals("thank")) {
                round.addProperty("thankCount", round.get("thankCount").getAsInt() + 1);
                round.addProperty("isThanked", true);
                answer = "Thanked";
            } else if (path[3].equals("save")) {
                round.addProperty("isBookmarked", Boolean.parseBoolean(body));
                answer = round.get("isBookmarked").getAsBoolean() ? "Saved" : "Removed from saved";
            } else {
                status = 404;
                answer = "Not found";
            }
        } else {
            status = 404;
            answer = "Not found";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject findRound(String id) {
        JsonObject rounds = data.getAsJsonObject("rounds");
        for (String user : rounds.keySet()) {
            for (JsonElement round : rounds.getAsJsonArray(user)) {
                if (round.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return round.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
