/*
 * Runs an HTTP server on loopback that reads the glossary table once at start, then answers each
 * request by parsing its query, choosing a source language, and replacing words through the
 * glossary rows. start() must run first, since it fills the languages and rows fields that answer,
 * detect, lookUp and translate all read; a second start() returns early and does not reload the
 * glossary.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Google's translation server: a small HTTP server on loopback at the address that
 * remote_config.properties names (TRANSLATE_GOOGLE). It answers
 * GET ?client=gtx&sl=SL&tl=TL&dt=t&q=TEXT in the translate_a/single JSON shape
 * [[["translated text","source text",null,null,1]],null,"SL"], translating word by word from
 * glossary.tsv and keeping unknown words as they are; sl=auto takes the language whose glossary
 * column knows most of the words.
 */
public final class TranslateServer {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static HttpServer server;
    private static List<String> languages;
    private static List<String[]> rows;

    private TranslateServer() {
    }

    /**
     * Starts the server once per JVM; a second call, or a port already bound by another copy of
     * this class, leaves the running one in place.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        loadGlossary();
        Properties config = new Properties();
        try (InputStream in = TranslateServer.class.getResourceAsStream("/remote_config.properties")) {
            config.load(in);
        }
        URI uri = URI.create(config.getProperty("TRANSLATE_GOOGLE"));
        try {
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext(uri.getPath(), TranslateServer::answer);
        server.start();
    }

    private static void loadGlossary() throws IOException {
        rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                TranslateServer.class.getResourceAsStream("/glossary.tsv"), StandardCharsets.UTF_8))) {
            languages = Arrays.asList(reader.readLine().split("\t"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                rows.add(line.split("\t"));
            }
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.getOrDefault("q", "");
        String source = query.getOrDefault("sl", "auto");
        if (source.equals("auto")) {
            source = detect(text);
        }
        String translated = translate(text, languages.indexOf(source), languages.indexOf(query.get("tl")));
        String body = new Gson().toJson(Arrays.asList(
                Collections.singletonList(Arrays.asList(translated, text, null, null, 1)), null, source));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String detect(String text) {
        int best = 0;
        int bestCount = -1;
        for (int column = 0; column < languages.size(); column++) {
            int count = 0;
            Matcher words = WORD.matcher(text);
            while (words.find()) {
                if (lookUp(words.group(), column) != null) {
                    count++;
                }
            }
            if (count > bestCount) {
                best = column;
                bestCount = count;
            }
        }
        return languages.get(best);
    }

    private static String[] lookUp(String word, int column) {
        for (String[] row : rows) {
            if (row[column].equalsIgnoreCase(word)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Replaces each known word; a capitalised word keeps its capital.
     */
    private static String translate(String text, int source, int target) {
        if (source < 0 || target < 0) {
            return text;
        }
        Matcher words = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (words.find()) {
            String word = words.group();
            String[] row = lookUp(word, source);
            String replacement = row == null ? word : row[target];
            if (row != null && Character.isUpperCase(word.charAt(0))) {
                replacement = Character.toUpperCase(replacement.charAt(0)) + replacement.substring(1);
            }
            words.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        words.appendTail(out);
        return out.toString();
    }
}
