// Stand-in for the app's jobs server (http://app.jobs.example/app.ashx?action=…), which can't be had here.
// It keeps jobs, users, favourites, sign-ups and click records in memory, starts from stubs/seed.json and
// computes every answer from that state. It listens on 127.0.0.1 port 80; stubs/hosts points the name there.
package jobs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class JobsServer {

    private final List<JsonObject> jobs = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> signups = new ArrayList<>();
    private final List<JsonObject> stores = new ArrayList<>();
    private final List<JsonObject> clicks = new ArrayList<>();
    private int nextUserId = 1;

    /** Starts the server once in this JVM, whichever class loader asks (Robolectric may load this class again). */
    public static void start() {
        if (System.getProperties().putIfAbsent("jobs.server", "started") != null) {
            return;
        }
        try {
            JobsServer server = new JobsServer(JsonParser.parseString(
                    new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject());
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/app.ashx", server::handle);
            http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JobsServer(JsonObject seed) {
        addAll(jobs, seed.getAsJsonArray("jobs"));
        addAll(users, seed.getAsJsonArray("users"));
        addAll(signups, seed.getAsJsonArray("signups"));
        addAll(stores, seed.getAsJsonArray("stores"));
        for (JsonObject user : users) {
            nextUserId = Math.max(nextUserId, num(user, "id") + 1);
        }
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String action = query == null ? "" : query.replaceFirst("^.*action=([^&]*).*$", "$1");
        JsonObject request = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] body = answer(action, request).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized String answer(String action, JsonObject request) {
        int channelId = num(request, "channelId");
        int userId = num(request, "userId");
        int jobId = num(request, "jobId");
        switch (action + " " + channelId) {
            case "GetCommonListByJson 1": {
                int type = num(request, "type");
                List<JsonObject> ofType = jobsWhere(job -> type == 0 || num(job, "type") == type);
                int limit = Math.max(num(request, "limit"), 1);
                int from = Math.min(Math.max(num(request, "page") - 1, 0) * limit, ofType.size());
                return data(ofType.subList(from, Math.min(from + limit, ofType.size())), userId);
            }
            case "GetCommonListByJson 2":
                return data(jobsWhere(job -> find(stores, userId, num(job, "id")) != null), userId);
            case "GetCommonListByJson 3": {
                int status = num(request, "status");
                return data(jobsWhere(job -> {
                    JsonObject signup = find(signups, userId, num(job, "id"));
                    return signup != null && (status == 0 || num(signup, "status") == status);
                }), userId);
            }
            case "GetModelByChannelIdJson 3":
                return data(jobsWhere(job -> num(job, "id") == num(request, "id")), userId);
            case "GetModelByChannelIdJson 800": {
                List<JsonObject> job = jobsWhere(j -> num(j, "id") == num(request, "id"));
                return job.isEmpty() ? "" : job.get(0).get("content").getAsString();
            }
            case "UpdateOrderByJson 4":
            case "UpdateOrderByJson 5":
                clicks.add(record(num(request, "id"), jobId));
                return result(1, "已记录");
            case "UpdateOrderByJson 6":
                if (find(stores, userId, jobId) == null) {
                    stores.add(record(userId, jobId));
                }
                return result(1, "收藏成功");
            case "UpdateOrderByJson 3": {
                if (find(signups, userId, jobId) != null) {
                    return result(0, "您已报名过该兼职");
                }
                JsonObject signup = record(userId, jobId);
                signup.addProperty("status", 1);
                signup.addProperty("userMobile", str(request, "userMobile"));
                signups.add(signup);
                return result(1, "报名成功");
            }
            case "UpdateOrderByJson 10":
                return login(str(request, "userMobile"), str(request, "password"));
            case "UpdateOrderByJson 11": {
                int id = num(request, "id");
                if (!users.removeIf(user -> num(user, "id") == id)) {
                    return result(0, "用户不存在");
                }
                stores.removeIf(r -> num(r, "userId") == id);
                signups.removeIf(r -> num(r, "userId") == id);
                return result(1, "注销成功");
            }
            default:
                return result(0, "未知的请求");
        }
    }

    private String login(String mobile, String password) {
        for (JsonObject user : users) {
            if (str(user, "mobile").equals(mobile)) {
                if (!str(user, "password").equals(password)) {
                    return result(0, "密码错误");
                }
                return loggedIn(user, "登录成功");
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        users.add(user);
        return loggedIn(user, "注册成功");
    }

    private static String loggedIn(JsonObject user, String msg) {
        JsonObject answer = JsonParser.parseString(result(1, msg)).getAsJsonObject();
        answer.addProperty("userId", num(user, "id"));
        return answer.toString();
    }

    private List<JsonObject> jobsWhere(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject job : jobs) {
            if (test.test(job)) {
                list.add(job);
            }
        }
        return list;
    }

    /** The jobs as {"data":[…]}, each with isStore and isSignup for the asking user. */
    private String data(List<JsonObject> list, int userId) {
        JsonArray data = new JsonArray();
        for (JsonObject job : list) {
            JsonObject copy = job.deepCopy();
            copy.addProperty("isStore", find(stores, userId, num(job, "id")) == null ? 0 : 1);
            copy.addProperty("isSignup", find(signups, userId, num(job, "id")) == null ? 0 : 1);
            data.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private static JsonObject find(List<JsonObject> records, int userId, int jobId) {
        for (JsonObject r : records) {
            if (num(r, "userId") == userId && num(r, "jobId") == jobId) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject record(int userId, int jobId) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("jobId", jobId);
        return r;
    }

    private static String result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
