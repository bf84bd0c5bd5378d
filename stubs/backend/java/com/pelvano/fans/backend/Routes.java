/*
 * Plain stand-in for the app's API server (not part of the app): the table in data/routes.txt and the
 * in-memory state that the writing paths change and the reading paths answer from.
 */
package com.pelvano.fans.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A line of routes.txt: {@code PATH[?param[=value]] REQUIRED [VERB ARGS...]...}. The first line whose
 * path (and param) matches is taken; REQUIRED (comma list, "-" for none) must be sent non-empty.
 * Verbs run in order; "cur" is the item last found or added. K=P matches field K against param P
 * (@f: field f of cur, :x: the text x); K=P&K=P... matches all of them. T is a path, T@K=P the
 * object in its data matching K=P.
 * <pre>
 * raw                      answer the data file as it is (third-party APIs)
 * find T K=P ERR           cur = object anywhere in T matching K=P, else error ERR ("-": try the next line)
 * none T K=P ERR           error ERR if such an object exists
 * check F=P | F>=P ERR     error ERR unless cur matches F=P (its number or a.b.c version F is at least P)
 * add T[:list] ASSIGN...   put a new item first in the list: a copy of the data file's first item, with cur's fields
 * edit T K=P ASSIGN...     assign on every object of T matching K=P
 * del T K=P                remove every list item of T matching K=P
 * one T K=P FLAG           FLAG true on the matching items, false on the others of their list
 * held FLAG T K=P [F]      FLAG on each reply object that has it: whether T holds its F (id) in an object matching K=P
 *                          (1 or 0 where FLAG is a number)
 * set T[:obj] ASSIGN...    assign on an object of T
 * pick T K=P [AT]          copy the matching object's fields that the reply has into the reply (at AT)
 * filter F=P | F~P | F!=P  keep the list items of the reply whose F equals (contains, differs from) P, or lacking F
 * sort F                   sort the reply's lists by their items' number F, largest first
 * from T | key P           answer T's data instead | answer the part of the reply named by param P
 * echo [AT]                put cur into the reply at AT (as the whole reply without AT)
 * out ASSIGN... | keep P=S put values into the reply | into the params
 * each P[,Q]               run the rest once per element of P (and Q): comma lists, or a JSON list of objects
 * flat                     also put the reply's fields at the top of the answer
 * </pre>
 * ASSIGN is {@code field=source} or just {@code field} (= param field); field may be dotted. Sources:
 * a param (a list param from commas), :JSON, @field of cur, /path:field of a path's data, $id (a new id),
 * $now, $me.field (the account whose id is param uid), +S/-S (added to the number), X*Y (a product),
 * P|Q|... (the texts of params P, Q... joined), #P (the number of items of the list P of the object
 * assigned to, else of the comma list param P).
 * A missing param skips the assignment. A request with page above 1 gets empty lists.
 */
class Routes {
    private static final List<String> VERBS = Arrays.asList(
            "raw", "find", "none", "check", "add", "edit", "del", "one", "set", "pick", "filter", "echo", "out",
            "each", "from", "key", "flat", "keep", "held", "sort");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Path dir;
    private final List<String[]> lines = new ArrayList<>();
    private final Map<String, JsonElement> state = new HashMap<>();
    private final Map<String, JsonElement> pristine = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    static class Reply {
        final int code;
        final String type;
        final String text;

        Reply(int code, String type, String text) {
            this.code = code;
            this.type = type;
            this.text = text;
        }
    }

    private static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    Routes(Path dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("routes.txt"), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                lines.add(line.trim().split("\\s+"));
            }
        }
    }

    synchronized Reply answer(String path, Map<String, String> params) {
        boolean known = false;
        for (String[] line : lines) {
            String[] p = line[0].split("\\?");
            String[] cond = p.length > 1 ? p[1].split("=") : null;
            if (p[0].equals(path) && (cond == null || !empty(params.get(cond[0])) && (cond.length == 1 || cond[1].equals(params.get(cond[0]))))) {
                known = true;
                Reply reply = answer(line, path, params);
                if (reply != null) {
                    return reply;
                }
            }
        }
        return error(404, known ? "无法处理 " + path : "没有这个接口 " + path);
    }

    /** Null when a find with error "-" fails: the next line of the path is tried. */
    private Reply answer(String[] line, String path, Map<String, String> params) {
        for (String name : line[1].split(",")) {
            if (!name.equals("-") && empty(params.get(name))) {
                return error(200, "缺少参数 " + name);
            }
        }
        if (line.length > 2 && line[2].equals("raw")) {
            try {
                String text = new String(Files.readAllBytes(dir.resolve(path.substring(1))), StandardCharsets.UTF_8);
                String type = text.startsWith("<") ? "text/html" : text.startsWith("{") ? "application/json" : "text/plain";
                return new Reply(200, type + "; charset=utf-8", text);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonElement[] reply = {copy(data(path))};
        try {
            runAll(line, 2, params, null, reply);
        } catch (Failure f) {
            return f.getMessage().equals("-") ? null : error(200, f.getMessage());
        }
        if (params.containsKey("page") && Integer.parseInt("0" + params.get("page").replaceAll("\\D", "")) > 1) {
            emptyLists(reply[0]);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("error_code", "0");
        out.addProperty("error", "");
        out.add("data", reply[0]);
        if (Arrays.asList(line).contains("flat")) {
            for (Map.Entry<String, JsonElement> e : reply[0].getAsJsonObject().entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(out));
    }

    /** Runs the verbs from line[i] on; "each" runs the rest once per round of params. */
    private void runAll(String[] line, int i, Map<String, String> params, JsonElement cur, JsonElement[] reply) {
        while (i < line.length) {
            int end = i + 1;
            while (end < line.length && !VERBS.contains(line[end])) {
                end++;
            }
            if (line[i].equals("each")) {
                for (Map<String, String> round : rounds(line[i + 1].split(","), params)) {
                    runAll(line, end, round, cur, reply);
                }
                return;
            }
            cur = run(line[i], Arrays.copyOfRange(line, i + 1, end), params, cur, reply);
            i = end;
        }
    }

    /** The params once per element of the named params: comma lists side by side, or a JSON list of objects. */
    private static List<Map<String, String>> rounds(String[] names, Map<String, String> params) {
        List<Map<String, String>> rounds = new ArrayList<>();
        String first = params.getOrDefault(names[0], "");
        if (first.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(first).getAsJsonArray()) {
                Map<String, String> round = new HashMap<>(params);
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    round.put(f.getKey(), str(f.getValue()));
                }
                rounds.add(round);
            }
            return rounds;
        }
        for (int n = 0; n < first.split(",").length; n++) {
            Map<String, String> round = new HashMap<>(params);
            for (String name : names) {
                String[] all = params.getOrDefault(name, "").split(",");
                round.put(name, n < all.length ? all[n] : "");
            }
            rounds.add(round);
        }
        return rounds;
    }

    private JsonElement run(String verb, String[] a, Map<String, String> params, JsonElement cur, JsonElement[] reply) {
        if ((verb.equals("out") || verb.equals("echo") && a.length > 0) && !reply[0].isJsonObject()) {
            reply[0] = new JsonObject();
        }
        switch (verb) {
            case "find":
            case "none": {
                JsonObject found = find(data(a[0]), a[1], params, cur);
                if ((found == null) == verb.equals("find")) {
                    throw new Failure(a[2]);
                }
                return found;
            }
            case "check": {
                String[] kv = a[0].split(">?=", 2);
                String have = cur == null ? null : str(cur.getAsJsonObject().get(kv[0]));
                String want = source(kv[1], params, cur);
                Double least = product(kv[1], params, cur);
                if (have == null || (!a[0].contains(">=") ? !have.equals(want)
                        : have.matches("\\d+(\\.\\d+){2,}") ? !atLeastVersion(have, want)
                        : least == null || !have.matches("-?[\\d.]+") || Double.parseDouble(have) < least)) {
                    throw new Failure(a[1]);
                }
                return cur;
            }
            case "add": {
                JsonArray list = target(a[0], params, cur).getAsJsonArray();
                String[] t = a[0].split(":");
                JsonElement first = firstItem(pristine.get(t[0].split("@")[0]), t.length > 1 ? t[1].replaceAll(".*\\.", "") : null);
                JsonObject item = first != null ? copy(first).getAsJsonObject() : new JsonObject();
                if (cur != null && cur.isJsonObject()) {
                    merge(cur.getAsJsonObject(), item);
                }
                assign(item, a, 1, params, cur);
                list.asList().add(0, item);
                return item;
            }
            case "edit":
                for (JsonObject hit : hits(data(a[0]), a[1], params, cur)) {
                    assign(hit, a, 2, params, cur);
                }
                return cur;
            case "del":
            case "one":
                mark(data(a[0]), match(a[1], params, cur), verb.equals("del") ? null : a[2]);
                return cur;
            case "held": {
                String f = a.length > 3 ? a[3] : "id";
                List<String> ids = new ArrayList<>();
                for (JsonObject hit : hits(data(a[1]), a[2], params, cur)) {
                    ids.add(str(hit.get(f)));
                }
                held(reply[0], a[0], f, ids);
                return cur;
            }
            case "set":
                assign(target(a[0], params, cur).getAsJsonObject(), a, 1, params, cur);
                return cur;
            case "from":
                reply[0] = copy(data(a[0]));
                return cur;
            case "key": {
                JsonElement part = reply[0].getAsJsonObject().get(String.valueOf(params.get(a[0])));
                reply[0] = part != null ? part : new JsonArray();
                return cur;
            }
            case "pick": {
                JsonObject found = find(data(a[0]), a[1], params, cur);
                if (found != null) {
                    merge(found, (a.length > 2 ? get(reply[0], a[2]) : reply[0]).getAsJsonObject());
                }
                return found != null ? found : cur;
            }
            case "filter": {
                String[] kv = a[0].split("!=|[=~]");
                filter(reply[0], kv[0], params.get(kv[1]), a[0].contains("~"), a[0].contains("!="));
                return cur;
            }
            case "sort":
                for (JsonElement list : reply[0].getAsJsonObject().asMap().values()) {
                    if (list.isJsonArray()) {
                        list.getAsJsonArray().asList().sort(Comparator.comparingDouble(e -> -e.getAsJsonObject().get(a[0]).getAsDouble()));
                    }
                }
                return cur;
            case "echo":
                if (cur != null && a.length > 0) {
                    put(reply[0].getAsJsonObject(), a[0], strip(copy(cur)));
                } else if (cur != null) {
                    reply[0] = strip(copy(cur));
                }
                return cur;
            case "out":
                assign(reply[0].getAsJsonObject(), a, 0, params, cur);
                return cur;
            case "keep":
                for (String kv : a) {
                    params.put(kv.split("=")[0], source(kv.split("=")[1], params, cur));
                }
                return cur;
            default:
                return cur;
        }
    }

    /** T[@K=P][:dotted]: the data of path T, or the object in it matching K=P, or a part of either. */
    private JsonElement target(String spec, Map<String, String> params, JsonElement cur) {
        String[] t = spec.split(":", 2);
        String[] at = t[0].split("@", 2);
        JsonElement in = data(at[0]);
        if (at.length > 1 && (in = find(in, at[1], params, cur)) == null) {
            throw new Failure("没有找到 " + at[1]);
        }
        return t.length > 1 ? get(in, t[1]) : in;
    }

    /** The first item of the root list (key null), or of the first non-empty list named key. */
    private static JsonElement firstItem(JsonElement in, String key) {
        if (in == null || key == null) {
            return in != null && in.isJsonArray() && in.getAsJsonArray().size() > 0 ? in.getAsJsonArray().get(0) : null;
        }
        JsonElement list = in.isJsonObject() ? in.getAsJsonObject().get(key) : null;
        if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
            return list.getAsJsonArray().get(0);
        }
        Iterable<JsonElement> parts = in.isJsonArray() ? in.getAsJsonArray()
                : in.isJsonObject() ? in.getAsJsonObject().asMap().values() : new JsonArray();
        for (JsonElement part : parts) {
            JsonElement hit = firstItem(part, key);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** The stored data of a path, read from its data file the first time (JsonNull without a file). */
    private JsonElement data(String path) {
        if (!state.containsKey(path)) {
            Path file = dir.resolve(path.substring(1));
            JsonElement value = JsonNull.INSTANCE;
            try {
                if (Files.isRegularFile(file)) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    value = JsonParser.parseString(text);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            state.put(path, value);
            pristine.put(path, copy(value));
        }
        return state.get(path);
    }

    private void assign(JsonObject target, String[] a, int from, Map<String, String> params, JsonElement cur) {
        for (int i = from; i < a.length; i++) {
            int eq = a[i].indexOf('=');
            String field = eq < 0 ? a[i] : a[i].substring(0, eq);
            String src = eq < 0 ? a[i] : a[i].substring(eq + 1);
            JsonElement old = get(target, field);
            JsonElement value;
            if (src.startsWith(":")) {
                value = JsonParser.parseString(src.substring(1));
            } else if (src.matches("[+-].+|[^*]+\\*[^*]+")) {
                Double n = product(src.replaceFirst("^[+-]", ""), params, cur);
                if (n == null) {
                    continue;
                }
                double sum = (src.startsWith("-") ? -n : n) + (src.matches("[+-].*") && old != null && !old.isJsonNull() ? old.getAsDouble() : 0);
                value = sum % 1 == 0 ? new JsonPrimitive((long) sum) : new JsonPrimitive(Math.round(sum * 100) / 100.0);
            } else if (src.startsWith("#")) {
                JsonElement list = get(target, src.substring(1));
                value = new JsonPrimitive(list instanceof JsonArray ? list.getAsJsonArray().size() : Integer.parseInt(source(src, params, cur)));
            } else if (src.startsWith("@")) {
                value = cur == null ? null : get(cur, src.substring(1));
            } else if (src.equals("$id")) {
                value = typed(old, String.valueOf(ids.incrementAndGet()));
            } else if (src.equals("$now")) {
                value = new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            } else if (src.startsWith("/")) {
                value = get(data(src.split(":")[0]), src.split(":")[1]);
            } else if (src.startsWith("$me.")) {
                JsonObject me = find(data("/accounts.json"), "id=uid", params, null);
                value = me == null ? null : get(me, src.substring(4));
            } else if (src.contains("|")) {
                StringBuilder joined = new StringBuilder();
                for (String part : src.split("\\|")) {
                    joined.append(params.getOrDefault(part, ""));
                }
                value = new JsonPrimitive(joined.toString());
            } else {
                value = params.containsKey(src) ? typed(old, params.get(src)) : null;
            }
            if (value != null) {
                put(target, field, copy(value));
            }
        }
    }

    /** The product of the factors (numbers or sources) of X[*Y], null if one is no number. */
    private static Double product(String expr, Map<String, String> params, JsonElement cur) {
        double n = 1;
        for (String factor : expr.split("\\*")) {
            String v = factor.matches("[\\d.]+") ? factor : source(factor, params, cur);
            if (v == null || !v.matches("\\d+(\\.\\d+)?")) {
                return null;
            }
            n *= Double.parseDouble(v);
        }
        return n;
    }

    /** Whether version a (a.b.c) is at least version b, part by part; false if b is no version. */
    private static boolean atLeastVersion(String a, String b) {
        if (b == null || !b.matches("\\d+(\\.\\d+)*")) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return true;
    }

    /** A param's text as the JSON type of the value it replaces (a list from commas; null for a number that is none). */
    private static JsonElement typed(JsonElement old, String text) {
        if (old != null && old.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (String part : text.split(",")) {
                if (!part.isEmpty()) {
                    list.add(part);
                }
            }
            return list;
        }
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isBoolean()) {
            return new JsonPrimitive(text.equals("true") || text.equals("1"));
        }
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            return !text.matches("-?\\d+(\\.\\d+)?") ? null
                    : new JsonPrimitive(text.contains(".") ? (Number) Double.valueOf(text) : (Number) Long.valueOf(text));
        }
        return new JsonPrimitive(text);
    }

    /** Copies each field of from whose key the target has with a value of the same kind. */
    private static void merge(JsonObject from, JsonObject into) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && !e.getValue().isJsonNull() && (old.isJsonNull() || old.isJsonPrimitive() == e.getValue().isJsonPrimitive()
                    && old.isJsonArray() == e.getValue().isJsonArray())) {
                into.add(e.getKey(), copy(e.getValue()));
            }
        }
    }

    private static JsonObject find(JsonElement in, String conds, Map<String, String> params, JsonElement cur) {
        List<JsonObject> hits = hits(in, conds, params, cur);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** The values that K=P[&K=P...] asks for, by field. */
    private static Map<String, String> match(String conds, Map<String, String> params, JsonElement cur) {
        Map<String, String> match = new HashMap<>();
        for (String cond : conds.split("&")) {
            String[] kv = cond.split("=");
            match.put(kv[0], source(kv[1], params, cur));
        }
        return match;
    }

    /** A param's value, with @ a field of cur, with : a literal, with # the number of items of a comma list param. */
    private static String source(String src, Map<String, String> params, JsonElement cur) {
        return src.startsWith("@") ? (cur == null ? null : str(get(cur, src.substring(1))))
                : src.startsWith(":") ? src.substring(1)
                : src.startsWith("#") ? String.valueOf(params.getOrDefault(src.substring(1), "").split(",").length) : params.get(src);
    }

    /** Every object at any depth of in that matches the conditions K=P[&K=P...]. */
    private static List<JsonObject> hits(JsonElement in, String conds, Map<String, String> params, JsonElement cur) {
        List<JsonObject> hits = new ArrayList<>();
        collect(in, match(conds, params, cur), hits);
        return hits;
    }

    private static void collect(JsonElement in, Map<String, String> match, List<JsonObject> hits) {
        if (in.isJsonObject()) {
            if (matches(in, match)) {
                hits.add(in.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                collect(e.getValue(), match, hits);
            }
        } else if (in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                collect(e, match, hits);
            }
        }
    }

    /** Removes the matching items of every list (flag null), or sets flag on them and clears it on the rest. */
    private static void mark(JsonElement in, Map<String, String> match, String flag) {
        if (in.isJsonArray()) {
            JsonArray list = in.getAsJsonArray();
            boolean hit = false;
            for (JsonElement e : list) {
                hit |= matches(e, match);
            }
            for (Iterator<JsonElement> it = list.iterator(); hit && it.hasNext(); ) {
                JsonElement e = it.next();
                boolean hitThis = matches(e, match);
                if (flag == null && hitThis) {
                    it.remove();
                } else if (flag != null && e.isJsonObject()) {
                    e.getAsJsonObject().addProperty(flag, hitThis);
                }
            }
            for (JsonElement e : list) {
                mark(e, match, flag);
            }
        } else if (in.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                mark(e.getValue(), match, flag);
            }
        }
    }

    /** An object whose fields equal every value of match, none of them empty. */
    private static boolean matches(JsonElement e, Map<String, String> match) {
        for (Map.Entry<String, String> m : match.entrySet()) {
            if (empty(m.getValue()) || !e.isJsonObject() || !str(e.getAsJsonObject().get(m.getKey())).equals(m.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Sets flag on every object that has it: whether its field f is one of ids (1 or 0 for a number flag). */
    private static void held(JsonElement in, String flag, String f, List<String> ids) {
        if (in.isJsonObject()) {
            JsonObject o = in.getAsJsonObject();
            if (o.get(flag) instanceof JsonPrimitive && o.getAsJsonPrimitive(flag).isNumber()) {
                o.addProperty(flag, ids.contains(str(o.get(f))) ? 1 : 0);
            } else if (o.has(flag)) {
                o.addProperty(flag, ids.contains(str(o.get(f))));
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                held(e.getValue(), flag, f, ids);
            }
        } else if (in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                held(e, flag, f, ids);
            }
        }
    }

    private static void filter(JsonElement in, String field, String value, boolean contains, boolean not) {
        if (in.isJsonArray()) {
            for (Iterator<JsonElement> it = in.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement e = it.next();
                JsonElement f = e.isJsonObject() ? e.getAsJsonObject().get(field) : null;
                if (f != null && !empty(value) && (contains ? str(f).contains(value) : str(f).equals(value)) == not) {
                    it.remove();
                }
            }
        } else if (in.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                filter(e.getValue(), field, value, contains, not);
            }
        }
    }

    private static void emptyLists(JsonElement in) {
        if (in.isJsonArray()) {
            in.getAsJsonArray().asList().clear();
        } else if (in.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    emptyLists(e.getValue());
                }
            }
        }
    }

    private static JsonElement get(JsonElement in, String dotted) {
        for (String key : dotted.split("\\.")) {
            if (in == null || !in.isJsonObject()) {
                return null;
            }
            in = in.getAsJsonObject().get(key);
        }
        return in;
    }

    private static void put(JsonObject in, String dotted, JsonElement value) {
        String[] keys = dotted.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(in.get(keys[i]) instanceof JsonObject)) {
                in.add(keys[i], new JsonObject());
            }
            in = in.getAsJsonObject(keys[i]);
        }
        in.add(keys[keys.length - 1], value);
    }

    private static JsonElement strip(JsonElement item) {
        if (item.isJsonObject()) {
            item.getAsJsonObject().remove("password");
        }
        return item;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonElement copy(JsonElement e) {
        return e == null ? null : e.deepCopy();
    }

    private static Reply error(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", false);
        out.addProperty("error_code", String.valueOf(code == 200 ? 1 : code));
        out.addProperty("error", message);
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(out));
    }
}
