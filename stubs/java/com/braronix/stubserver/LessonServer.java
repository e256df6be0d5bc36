/*
 * Stand-in for the app's lesson backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on localhost that serves the step configs and resources of a data folder
 * (stubs/server/data) and keeps the uploaded page records and step scores in memory.
 *
 *   GET  /study/config?stepType&classKey&lessonKey  config/<lessonKey>/<stepType>.json in a BaseResponse
 *   GET  /study/record?classKey&lessonKey&stepType  the records stored for the lesson's step (DownlodDataData)
 *   POST /study/record                               stores page records, the latest per page
 *   POST /study/score                                stores a step's score (DownloadScoreInfo)
 *   GET  /study/score?classKey&lessonKey             the stored step scores (CourseLessonData)
 *   GET  /res/<path>                                 a resource file
 *
 * Start: mvn -B -q compile exec:java [-Dlesson.server.port=8080], or LessonServer.main([port [dataDir]]) (port 8080,
 * dataDir stubs/server/data); tests use start(0, dataDir) and stop().
 */
package com.braronix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LessonServer {
    private static final String SUCCESS = "200";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dataDir;
    private final HttpServer server;
    /** "classKey/lessonKey/stepType" -> page id -> page record */
    private final Map<String, Map<Integer, JsonObject>> records = new HashMap<>();
    /** "classKey/lessonKey" -> step type -> {stepType, score, totalScore} */
    private final Map<String, Map<Integer, JsonObject>> scores = new HashMap<>();

    private LessonServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/study/config", exchange -> handle(exchange, this::config));
        server.createContext("/study/record", exchange -> handle(exchange, this::record));
        server.createContext("/study/score", exchange -> handle(exchange, this::score));
        server.createContext("/res/", this::resource);
    }

    /** Starts a server on the port (0: a free one) serving the data folder. */
    public static LessonServer start(int port, File dataDir) throws IOException {
        LessonServer lessonServer = new LessonServer(port, dataDir);
        lessonServer.server.start();
        return lessonServer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        LessonServer lessonServer = start(port, dataDir);
        System.out.println("Lesson server on " + lessonServer.getUrl() + " serving " + dataDir.getAbsolutePath());
    }

    /** The address to give the app (system property lesson.server). */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        /** The data of a successful answer; null answers an error. */
        JsonElement answer(String method, Map<String, String> query, HttpExchange exchange) throws IOException;
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        JsonObject response = new JsonObject();
        try {
            JsonElement data = handler.answer(exchange.getRequestMethod(), query(exchange), exchange);
            if (data == null) {
                response.addProperty("code", "404");
                response.addProperty("message", "Nothing at " + exchange.getRequestURI());
            } else {
                response.addProperty("code", SUCCESS);
                response.addProperty("message", "success");
                response.add("data", data);
            }
        } catch (RuntimeException e) {
            response.addProperty("code", "400");
            response.addProperty("message", "Bad request: " + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement config(String method, Map<String, String> query, HttpExchange exchange) throws IOException {
        File configDir = new File(dataDir, "config");
        File file = new File(new File(configDir, query.get("lessonKey")), query.get("stepType") + ".json");
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private synchronized JsonElement record(String method, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        if ("POST".equals(method)) {
            JsonObject upload = body(exchange);
            String classKey = text(upload, "classKey");
            String lessonKey = text(upload, "lessonKey");
            int stepType = upload.get("stepType").getAsInt();
            Map<Integer, JsonObject> pages = records.computeIfAbsent(classKey + "/" + lessonKey + "/" + stepType,
                    key -> new LinkedHashMap<>());
            for (JsonElement page : upload.getAsJsonArray("pageDataList")) {
                pages.put(page.getAsJsonObject().get("pageId").getAsInt(), page.getAsJsonObject());
            }
            return downloadData(classKey, lessonKey, stepType);
        }
        return downloadData(query.getOrDefault("classKey", ""), query.getOrDefault("lessonKey", ""),
                Integer.parseInt(query.get("stepType")));
    }

    /** {dataList: [{classKey, lessonKey, stepList: [{stepType, pageDataList: [...]}]}]}; the page list may be empty. */
    private JsonObject downloadData(String classKey, String lessonKey, int stepType) {
        JsonArray pageDataList = new JsonArray();
        Map<Integer, JsonObject> pages = records.get(classKey + "/" + lessonKey + "/" + stepType);
        if (pages != null) {
            pages.values().forEach(pageDataList::add);
        }
        JsonObject step = new JsonObject();
        step.addProperty("stepType", stepType);
        step.add("pageDataList", pageDataList);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("classKey", classKey);
        lesson.addProperty("lessonKey", lessonKey);
        lesson.add("stepList", single(step));
        JsonObject data = new JsonObject();
        data.add("dataList", single(lesson));
        return data;
    }

    private synchronized JsonElement score(String method, Map<String, String> query, HttpExchange exchange)
            throws IOException {
        if ("POST".equals(method)) {
            JsonObject upload = body(exchange);
            JsonObject score = new JsonObject();
            score.addProperty("stepType", upload.get("stepType").getAsInt());
            score.addProperty("score", upload.get("score").getAsInt());
            score.addProperty("totalScore", upload.has("totalScore") ? upload.get("totalScore").getAsInt() : 0);
            scores.computeIfAbsent(text(upload, "classKey") + "/" + text(upload, "lessonKey"),
                    key -> new LinkedHashMap<>()).put(score.get("stepType").getAsInt(), score);
            return score;
        }
        // CourseLessonData: {dataList: [{lessonKey, stepList: [{stepType, score, totalScore}]}]}
        JsonArray stepList = new JsonArray();
        Map<Integer, JsonObject> steps =
                scores.get(query.getOrDefault("classKey", "") + "/" + query.getOrDefault("lessonKey", ""));
        if (steps != null) {
            steps.values().forEach(stepList::add);
        }
        JsonObject lesson = new JsonObject();
        lesson.addProperty("lessonKey", query.get("lessonKey"));
        lesson.add("stepList", stepList);
        JsonObject data = new JsonObject();
        data.add("dataList", single(lesson));
        return data;
    }

    private void resource(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/res/".length());
        File resDir = new File(dataDir, "res");
        File file = new File(resDir, path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", ("No resource " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** A key of the upload; "" when not given (a testing run has no lesson). */
    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
