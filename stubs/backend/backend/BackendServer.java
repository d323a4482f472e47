// Stand-in for the app's REST backend: state in memory, seeded from seed.json, serving every call of com.lanletia.network.ApiService.
package backend;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One process serves the paths of all three hosts the app names. Answers are
 * {"success", "message", "data"}; errors are non-2xx with {"success": false, "message"}.
 * State (a JsonObject, see state()): the seed's keys, with "profiles" turned into an object by
 * user id, plus "users", "tokens" (user id → current token) and "otps" (email → unused code).
 */
public class BackendServer {
    private static final int PAGE_SIZE = 20;
    private static final String[] PUNCHES = {"time_in", "time_out", "break_out", "break_in"};

    private final Random random = new Random();
    private final Map<String, Object[]> failures = new HashMap<>();
    private HttpServer http;
    private JsonObject state;
    private String authHeader;

    public static void main(String[] args) {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Seeds from stubs/backend/seed.json under the working directory (the project root). */
    public BackendServer() {
        reset();
    }

    /** Port 0 picks a free one (see port()). */
    public void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Back to the seed: dates computed from today, no users but the seeded profiles' ones, no pending failures. */
    public synchronized void reset() {
        try {
            state = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        failures.clear();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        JsonObject location = state.getAsJsonObject("timesheet").getAsJsonObject("location");
        if (!location.has("time_zone")) location.addProperty("time_zone", zone.getId());
        for (JsonElement e : state.getAsJsonArray("shifts")) {
            JsonObject shift = e.getAsJsonObject();
            shift.addProperty("start_date", today.plusDays(shift.get("start_day").getAsInt()).toString());
            shift.addProperty("end_date", today.plusDays(shift.get("end_day").getAsInt()).toString());
            JsonObject sheet = shift.getAsJsonObject("time_sheet");
            if (sheet == null) continue;
            shift.addProperty("time_sheet_id", sheet.get("id").getAsString());
            if (!sheet.has("location")) sheet.add("location", location.deepCopy());
            ZoneId sheetZone = ZoneId.of(sheet.getAsJsonObject("location").get("time_zone").getAsString());
            String start = shift.has("start_time") ? shift.get("start_time").getAsString() : "08:00";
            for (JsonElement c : sheet.getAsJsonArray("timecards")) {
                JsonObject card = c.getAsJsonObject();
                LocalDate day = today.plusDays(card.get("day").getAsInt());
                card.addProperty("date", millis(day, start, sheetZone));
                if (!card.has("breaks")) card.add("breaks", new JsonArray());
                toMillis(card, day, sheetZone);
                for (JsonElement b : card.getAsJsonArray("breaks")) toMillis(b.getAsJsonObject(), day, sheetZone);
            }
        }
        JsonObject users = new JsonObject();
        JsonObject profiles = new JsonObject();
        for (JsonElement p : state.remove("profiles").getAsJsonArray()) {
            String id = p.getAsJsonObject().get("user_id").getAsString();
            profiles.add(id, p);
            users.add(id, user(id));
        }
        state.add("profiles", profiles);
        state.add("users", users);
        state.add("tokens", new JsonObject());
        state.add("otps", new JsonObject());
    }

    // ---- for tests: the live state ----

    public synchronized JsonObject state() {
        return state;
    }

    public synchronized boolean hasUser(String userId) {
        return state.getAsJsonObject("users").has(userId);
    }

    public synchronized JsonObject profile(String userId) {
        return state.getAsJsonObject("profiles").getAsJsonObject(userId);
    }

    public synchronized JsonObject profileByEmail(String email) {
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("profiles").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "email").equalsIgnoreCase(email)) return e.getValue().getAsJsonObject();
        }
        return null;
    }

    /** The user's current token, or null. */
    public synchronized String token(String userId) {
        JsonElement t = state.getAsJsonObject("tokens").get(userId);
        return t == null ? null : t.getAsString();
    }

    /** Replaces the user's token, so the one the app holds is stale and gets 401. */
    public synchronized void expireToken(String userId) {
        state.getAsJsonObject("tokens").addProperty(userId, UUID.randomUUID().toString());
    }

    /** The unused one-time code last issued for the email, or null. */
    public synchronized String otp(String email) {
        JsonElement code = state.getAsJsonObject("otps").get(email.toLowerCase());
        return code == null ? null : code.getAsString();
    }

    public synchronized JsonObject shift(String id) {
        for (JsonObject shift : shifts()) if (str(shift, "id").equals(id)) return shift;
        return null;
    }

    public synchronized JsonObject timeSheet(String id) {
        for (JsonObject shift : shifts()) {
            JsonObject sheet = shift.getAsJsonObject("time_sheet");
            if (sheet != null && str(sheet, "id").equals(id)) return sheet;
        }
        return null;
    }

    public synchronized JsonObject timeCard(String id) {
        for (JsonObject shift : shifts()) {
            if (!shift.has("time_sheet")) continue;
            for (JsonElement c : shift.getAsJsonObject("time_sheet").getAsJsonArray("timecards")) {
                if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next request to this path (e.g. "api/v1/shifts/today") gets this status and message. */
    public synchronized void failNext(String path, int status, String message) {
        failures.put(path.replaceFirst("^/+", ""), new Object[]{status, message});
    }

    /** Every request to this path gets this status and message, until reset. */
    public synchronized void failAlways(String path, int status, String message) {
        failures.put(path.replaceFirst("^/+", ""), new Object[]{status, message, true});
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        JsonObject out;
        try {
            synchronized (this) {
                Object[] failure = failures.remove(path);
                if (failure != null && failure.length > 2) failures.put(path, failure);
                if (failure != null) throw new Fail((int) failure[0], (String) failure[1]);
                authHeader = ex.getRequestHeaders().getFirst("Authorization");
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                out = route(method, path, query(ex.getRequestURI().getRawQuery()), body);
            }
        } catch (Fail f) {
            status = f.status;
            out = answer(false, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            out = answer(false, e.toString(), null);
        }
        log(method + " /" + path + " -> " + status);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject route(String m, String path, Map<String, String> q, JsonObject body) {
        if (!path.startsWith("api/v1/")) throw new Fail(404, "Not found.");
        path = path.substring("api/v1/".length());
        String[] s = path.split("/");
        switch (m + " " + path) {
            case "POST users": return createUser(body);
            case "GET app-version": return appVersion(q.get("version"));
            case "GET client-dashboard": auth(); return clientDashboard(q.get("email"));
            case "GET company/locations": return ok("", state.get("company"));
            case "GET member-info": return memberInfo(auth());
            case "GET profiles/check": return checkProfile(q.get("email"));
            case "POST profiles/verify-otp": return verifyOtp(str(body, "email"), str(body, "otp"));
            case "GET profile": return getProfile(auth());
            case "PUT profile": return saveProfile(auth(), body);
            case "PUT profile/employment-history": return saveEmploymentHistory(auth(), body);
            case "GET job-types": return ok("", state.get("job_types"));
            case "GET specialties": return ok("", state.get("specialties"));
            case "GET shifts/today": auth(); return todayShifts(q.get("date"), q.get("time_zone"));
            case "GET shifts/available": auth(); return availableShifts(q);
            case "GET shifts/assigned": auth(); return assignedShifts();
            case "GET timesheets/company-location": auth(); return ok("", state.get("timesheet"));
            case "POST timecards/sync": auth(); return syncTimeCards(body);
            case "PUT timecards/hours": auth(); return workedHours(body);
            default:
        }
        if (s.length == 3 && s[0].equals("users") && s[2].equals("token") && m.equals("POST")) {
            return token(s[1], "true".equals(q.get("refresh")));
        }
        if (s.length == 2 && s[0].equals("users") && m.equals("DELETE")) {
            auth();
            return deleteUser(s[1]);
        }
        if (s.length == 2 && s[0].equals("timesheets") && m.equals("GET")) {
            auth();
            return ok("", need(timeSheet(s[1]), "Time sheet not found."));
        }
        if (s.length == 3 && s[0].equals("timesheets") && s[2].equals("submit") && m.equals("POST")) {
            auth();
            return submitTimeSheet(need(timeSheet(s[1]), "Time sheet not found."), body);
        }
        throw new Fail(404, "Not found: " + m + " /api/v1/" + path);
    }

    private JsonObject createUser(JsonObject body) {
        String id = "user-" + Integer.toHexString(random.nextInt(0x10000000) + 0x10000000);
        JsonObject user = user(id);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) user.add(e.getKey(), e.getValue());
        state.getAsJsonObject("users").add(id, user);
        return ok("User created.", user(id));
    }

    private JsonObject token(String userId, boolean refresh) {
        JsonObject tokens = state.getAsJsonObject("tokens");
        if (!hasUser(userId)) throw new Fail(404, "User not exist.");
        if (refresh || !tokens.has(userId)) tokens.addProperty(userId, UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.addProperty("token", tokens.get(userId).getAsString());
        return ok("", data);
    }

    /** The user id the request's token belongs to; 401 for a missing, unknown or replaced token. */
    private String auth() {
        String token = authHeader == null ? "" : authHeader.replaceFirst("^Bearer ", "");
        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("tokens").entrySet()) {
            if (e.getValue().getAsString().equals(token)) return e.getKey();
        }
        throw new Fail(401, "Unauthorized");
    }

    private JsonObject deleteUser(String userId) {
        if (!hasUser(userId)) throw new Fail(404, "User not exist.");
        state.getAsJsonObject("users").remove(userId);
        state.getAsJsonObject("tokens").remove(userId);
        state.getAsJsonObject("profiles").remove(userId);
        return ok("Account deleted.", null);
    }

    private JsonObject appVersion(String version) {
        JsonObject app = state.getAsJsonObject("app");
        boolean current = compareVersions(version == null ? "0" : version, str(app, "min_version")) >= 0;
        JsonObject data = new JsonObject();
        data.addProperty("is_current_version", current);
        data.addProperty("store_url", str(app, "store_url"));
        return ok(current ? "" : str(app, "update_message"), data);
    }

    private JsonObject clientDashboard(String email) {
        if (email == null || profileByEmail(email) == null) throw new Fail(404, "No client dashboard for this email.");
        return ok("", state.get("client_dashboard"));
    }

    private JsonObject memberInfo(String userId) {
        JsonObject p = getProfile(userId).getAsJsonObject("data");
        JsonObject member = new JsonObject();
        for (String key : new String[]{"firstname", "lastname", "email"}) member.addProperty(key, str(p, key));
        return ok("", member);
    }

    private JsonObject checkProfile(String email) {
        JsonObject p = email == null ? null : profileByEmail(email);
        JsonObject data = new JsonObject();
        data.addProperty("is_exist", p != null);
        if (p == null) return ok("Profile not found.", data);
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.getAsJsonObject("otps").addProperty(email.toLowerCase(), code);
        log("OTP for " + email + ": " + code);
        data.addProperty("is_verified", p.has("account_verified") && p.get("account_verified").getAsBoolean());
        boolean complete = true;
        for (String key : new String[]{"firstname", "lastname", "email", "phone"}) complete &= !str(p, key).isEmpty();
        data.addProperty("is_profile_complete", complete);
        data.add("profile", p);
        return ok("A code was sent to " + email + ".", data);
    }

    /** The code is accepted once; it signs in the profile's user with a new token. */
    private JsonObject verifyOtp(String email, String otp) {
        JsonObject p = profileByEmail(email);
        if (p == null || otp.isEmpty() || !otp.equals(otp(email))) return answer(false, "Invalid code.", null);
        state.getAsJsonObject("otps").remove(email.toLowerCase());
        p.addProperty("account_verified", true);
        String userId = str(p, "user_id");
        if (!hasUser(userId)) state.getAsJsonObject("users").add(userId, user(userId));
        JsonObject data = new JsonObject();
        data.add("token", token(userId, true).getAsJsonObject("data").get("token"));
        data.add("profile", p);
        return ok("Signed in.", data);
    }

    private JsonObject getProfile(String userId) {
        JsonObject p = profile(userId);
        return ok("", p != null ? p : user(userId));
    }

    /** Merges the sent keys into the user's profile, creating it if there is none. */
    private JsonObject saveProfile(String userId, JsonObject body) {
        JsonObject p = profile(userId);
        if (p == null) p = user(userId);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) p.add(e.getKey(), e.getValue());
        p.addProperty("user_id", userId);
        state.getAsJsonObject("profiles").add(userId, p);
        return ok("Profile saved.", null);
    }

    private JsonObject saveEmploymentHistory(String userId, JsonObject body) {
        JsonObject list = new JsonObject();
        list.add("employment_history", body.has("employment_history") ? body.get("employment_history") : new JsonArray());
        saveProfile(userId, list);
        return ok("Employment history saved.", null);
    }

    /** Assigned shifts with a time card on that date in that time zone, each with that card as "time_card". */
    private JsonObject todayShifts(String date, String timeZone) {
        ZoneId zone = timeZone == null ? ZoneId.systemDefault() : TimeZone.getTimeZone(timeZone).toZoneId();
        JsonArray list = new JsonArray();
        for (JsonObject shift : shifts()) {
            if (!shift.get("assigned").getAsBoolean() || !shift.has("time_sheet")) continue;
            for (JsonElement c : shift.getAsJsonObject("time_sheet").getAsJsonArray("timecards")) {
                long when = c.getAsJsonObject().get("date").getAsLong();
                if (Instant.ofEpochMilli(when).atZone(zone).toLocalDate().toString().equals(date)) {
                    JsonObject today = shift.deepCopy();
                    today.add("time_card", c.deepCopy());
                    list.add(today);
                }
            }
        }
        JsonObject widget = new JsonObject();
        widget.add("shifts", list);
        return ok(list.size() == 0 ? "No shifts today." : "", widget);
    }

    /** Open shifts, of the industry and covering the day when given, sorted, one page, with the total. */
    private JsonObject availableShifts(Map<String, String> q) {
        String industry = q.getOrDefault("industry", "");
        String day = q.getOrDefault("day", "");
        String sortBy = q.getOrDefault("sort_by", "");
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject shift : shifts()) {
            if (shift.get("assigned").getAsBoolean()) continue;
            if (!industry.isEmpty() && !industry.equals(str(shift, "industry"))) continue;
            String end = str(shift, "end_date");
            if (!day.isEmpty() && (day.compareTo(str(shift, "start_date")) < 0 || (!end.isEmpty() && day.compareTo(end) > 0))) continue;
            open.add(shift);
        }
        String key = sortBy.isEmpty() ? "start_date" : sortBy;
        open.sort(Comparator.comparing(shift -> str(shift, key)));
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(open.size(), page * PAGE_SIZE); i++) data.add(open.get(i));
        JsonObject out = ok("", data);
        out.addProperty("total", open.size());
        return out;
    }

    private JsonObject assignedShifts() {
        JsonArray data = new JsonArray();
        for (JsonObject shift : shifts()) if (shift.get("assigned").getAsBoolean()) data.add(shift);
        return ok("", data);
    }

    private JsonObject submitTimeSheet(JsonObject sheet, JsonObject body) {
        String status = str(body, "status");
        sheet.addProperty("status", status.isEmpty() ? "submitted" : status);
        sheet.addProperty("comment", str(body, "comment"));
        JsonObject data = new JsonObject();
        data.add("id", sheet.get("id"));
        data.add("status", sheet.get("status"));
        return ok("Time sheet submitted.", data);
    }

    /** Punches: time_in/time_out set the card's time; break_out opens a break, break_in closes the open one. */
    private JsonObject syncTimeCards(JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("timecards")) {
            JsonObject punch = e.getAsJsonObject();
            JsonObject card = need(timeCard(str(punch, "timecard_id")), "Time card not found.");
            String node = str(punch, "node");
            long time = punch.get("timestamp").getAsLong();
            JsonArray breaks = card.getAsJsonArray("breaks");
            JsonObject last = breaks.size() == 0 ? null : breaks.get(breaks.size() - 1).getAsJsonObject();
            switch (node) {
                case "time_in":
                case "time_out":
                    card.addProperty(node, time);
                    break;
                case "break_out":
                    JsonObject b = new JsonObject();
                    b.addProperty("break_out", time);
                    breaks.add(b);
                    break;
                case "break_in":
                    if (last == null || last.has("break_in")) throw new Fail(400, "No break to end.");
                    last.addProperty("break_in", time);
                    break;
                default:
                    throw new Fail(400, "Invalid time card type");
            }
            if (punch.has("employee_time_coordinate")) card.add(node + "_coordinate", punch.get("employee_time_coordinate"));
        }
        return ok("Time card updated.", null);
    }

    private JsonObject workedHours(JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("timecards")) {
            JsonObject hours = e.getAsJsonObject();
            JsonObject card = need(timeCard(str(hours, "timecard_id")), "Time card not found.");
            card.add("work_hours", hours.get("hours_worked"));
            card.addProperty("hours_worked_comment", str(hours, "hours_worked_comment"));
        }
        return ok("Working hours saved.", null);
    }

    private List<JsonObject> shifts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("shifts")) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject user(String id) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("firstname", "");
        user.addProperty("lastname", "");
        user.addProperty("email", "");
        return user;
    }

    /** Seed punches are "HH:mm" on the card's day; they become epoch millis. */
    private static void toMillis(JsonObject o, LocalDate day, ZoneId zone) {
        for (String key : PUNCHES) {
            if (o.has(key) && o.get(key).getAsJsonPrimitive().isString()) {
                o.addProperty(key, millis(day, o.get(key).getAsString(), zone));
            }
        }
    }

    private static long millis(LocalDate day, String time, ZoneId zone) {
        return day.atTime(LocalTime.parse(time)).atZone(zone).toInstant().toEpochMilli();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject need(JsonObject o, String message) {
        if (o == null) throw new Fail(404, message);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return answer(true, message, data);
    }

    private static JsonObject answer(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
