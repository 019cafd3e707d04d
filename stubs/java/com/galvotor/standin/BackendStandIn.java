// Stand-in for the Galvotor API server, which can't be had here. An HTTPS server on the loopback
// address that answers the app's /api/ endpoints from in-memory state: seeded from JSON, changed by
// the requests. The host picks the conference: "my." is the root, "<subdomain>." that conference.
//
// Seed: {"users": [{"id", "email", "password", "token", "first_name", "last_name", "state", ...}],
//        "conferences": [{ConferenceDto fields, "subdomain", "app_id"}],
//        "content": {"<subdomain>": {"account_tags": [...], "menu_items": [...], "account_tag_options": [{"id", "name"}],
//                                    "user_account_tags": {"<user id>": [...]}, "leads": [...], "posts": [...],
//                                    "flow_progress": [{"user_id", "flow_id", "step_id", "completed"}]}}}
// Sent links are recorded in "links"; uploaded photos are kept in memory.
// Sync adapter: a user may hold "contacts", "messages", "meetings" ({"id", "title", "start", "finish"}),
// "schedule" (event ids) and "token_expired" (the token is refused but can be refreshed); a conference's
// content "locations"; uploaded "sync_actions" land there.
// Start-up and first sync: a user may also hold "exhibitors", "janrain_auths" and
// "notification_settings"; a conference "members" (e-mails; a private one admits only these); its
// content "translations", "theme" (objects), "events", "campaigns", "exhibitors", "attendees" (with
// "tags"), "groups", "institutions", "flows", "flow_events", "janrain_providers", "notifications"
// (with "user_id"), "ui_sections", "launch_screens", "ads", "leaderboard", "meeting_slots",
// "disabled_action_types".
package com.galvotor.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {
    private static final String KEYSTORE = "stubs/galvotor-test.p12";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final String TOKEN_PREFIX = "Token token=";
    private static final int ACCOUNT_TAGS_PAGE_SIZE = 100;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers a request with the JSON body of a 200 response, or throws {@link HttpError}. */
    interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** A received request, as the app sent it. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        /** Header names are case-insensitive. */
        public final Map<String, List<String>> headers;
        public final String body;
        public final byte[] rawBody;
        /** Null on the root host ("my." or the bare domain). */
        public final String subdomain;

        final Map<String, String> params = new HashMap<>();
        JsonObject conference;

        Request(String method, String host, String path, Map<String, String> query,
                Map<String, List<String>> headers, byte[] rawBody) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.rawBody = rawBody;
            this.body = new String(rawBody, StandardCharsets.UTF_8);
            String name = host.split(":")[0];
            String[] labels = name.split("\\.");
            this.subdomain = labels.length > 2 && !labels[0].equals("my") ? labels[0] : null;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Fills params from the "{name}" segments; false when the path doesn't fit. */
        boolean matches(String path, Map<String, String> params) {
            String[] parts = path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            params.clear();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final HttpsServer server;
    private final JsonObject state;
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private final Map<String, String> photoTypes = new ConcurrentHashMap<>();

    private BackendStandIn(HttpsServer server, JsonObject state) {
        this.server = server;
        this.state = state;
        route("GET", "/api/conferences/{app_id}", this::conference);
        route("POST", "/api/privacy/agree", this::privacyAgree);
        route("GET", "/api/account_tags", this::accountTags);
        route("GET", "/api/menu_items", this::menuItems);
        route("POST", "/api/onboarding/lookup", this::lookupEmail);
        route("POST", "/api/onboarding/send_link", this::sendLink);
        route("POST", "/api/sign_up", this::signUp);
        route("GET", "/api/account_tags/options", this::accountTagOptions);
        route("PUT", "/api/account_tags", this::saveAccountTags);
        route("PUT", "/api/me", this::updateProfile);
        route("POST", "/api/me/photo", this::uploadPhoto);
        route("GET", "/api/exhibitors/{exhibitor_id}/leads", this::leads);
        route("POST", "/api/exhibitors/{exhibitor_id}/leads", this::saveLead);
        route("PUT", "/api/exhibitors/{exhibitor_id}/leads/{id}", this::saveLead);
        route("GET", "/api/posts/{id}", this::post);
        route("POST", "/api/posts", this::savePost);
        route("PUT", "/api/posts/{id}", this::savePost);
        route("POST", "/api/janrain_auths", this::linkJanrainAuth);
        route("POST", "/api/login", this::login);
        route("PUT", "/api/flow_progress", this::updateFlowProgress);
        // Sync adapter
        for (String name : new String[] {"contacts", "messages", "meetings", "schedule"}) {
            route("GET", "/api/" + name, r -> array(requireUser(r), name));
        }
        route("GET", "/api/locations", r -> array(content(requireConference(r)), "locations"));
        route("POST", "/api/sync_actions", this::uploadSyncAction);
        route("POST", "/api/tokens/refresh", this::refreshToken);
        route("GET", "/api/me", r -> publicUser(requireUser(r)));
        route("GET", "/api/conference", this::requireConference);
        route("POST", "/api/conference/login", this::conferenceLogin);
        route("GET", "/api/me/exhibitors", r -> array(requireUser(r), "exhibitors"));
        route("GET", "/api/notifications", this::notifications);
        route("GET", "/api/content", this::conferenceContent);
        route("GET", "/api/flow_progress", r -> userRows(r, "flow_progress"));
        route("GET", "/api/janrain_auths",
                r -> r.header("Authorization") == null ? new JsonArray() : array(requireUser(r), "janrain_auths"));
        for (String name : new String[] {"translations", "theme"}) {
            route("GET", "/api/" + name, r -> object(content(requireConference(r)), name));
        }
        for (String name : new String[] {"flows", "flow_events", "janrain_providers", "ui_sections",
                "launch_screens", "ads", "leaderboard", "meeting_slots", "disabled_action_types"}) {
            route("GET", "/api/" + name, r -> array(content(requireConference(r)), name));
        }
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public static BackendStandIn start(int port, File seedJson) throws Exception {
        return start(port, new String(Files.readAllBytes(seedJson.toPath()), StandardCharsets.UTF_8));
    }

    public static BackendStandIn start(int port, String seedJson) throws Exception {
        JsonObject state = GSON.fromJson(seedJson, JsonObject.class);
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        BackendStandIn standIn = new BackendStandIn(server, state != null ? state : new JsonObject());
        server.createContext("/", standIn::exchange);
        server.createContext("/api/photos/", standIn::photo);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The API host for the app's settings, e.g. "galvotor.test:8443". */
    public String getDomain() {
        return "galvotor.test:" + getPort();
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The live state; read it after the app's calls have returned. */
    public JsonObject getState() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        BackendStandIn standIn = args.length > 1 ? start(port, new File(args[1])) : start(port, "{}");
        System.out.println("Galvotor stand-in listening on https://my." + standIn.getDomain());
    }

    // --- endpoints ---

    private JsonElement conference(Request request) {
        String appId = request.params.get("app_id");
        for (JsonElement conference : array(state, "conferences")) {
            if (appId.equals(string(conference.getAsJsonObject(), "app_id"))) {
                return conference;
            }
        }
        throw new HttpError(404, "Conference not found");
    }

    private JsonElement privacyAgree(Request request) {
        JsonObject user = requireUser(request);
        JsonPrimitive where = new JsonPrimitive(request.subdomain != null ? request.subdomain : "my");
        JsonArray agreements = array(user, "privacy_agreements");
        if (!agreements.contains(where)) {
            agreements.add(where);
        }
        return publicUser(user);
    }

    private JsonElement accountTags(Request request) {
        // A user who has saved tags gets those, anyone else the conference's.
        JsonObject content = content(requireConference(request));
        JsonObject user = user(request);
        JsonElement saved = user == null ? null : object(content, "user_account_tags").get(string(user, "id"));
        JsonArray tags = saved != null ? saved.getAsJsonArray() : array(content, "account_tags");
        String pageParam = request.query.get("page");
        int page = pageParam != null ? Integer.parseInt(pageParam) : 1;
        JsonArray result = new JsonArray();
        int end = Math.min(tags.size(), page * ACCOUNT_TAGS_PAGE_SIZE);
        for (int i = Math.max(0, (page - 1) * ACCOUNT_TAGS_PAGE_SIZE); i < end; i++) {
            result.add(tags.get(i));
        }
        return result;
    }

    private JsonElement menuItems(Request request) {
        return array(content(requireConference(request)), "menu_items");
    }

    /** What is known of an e-mail: whether it has an account, a password and a phone. */
    private JsonElement lookupEmail(Request request) {
        JsonObject user = userByEmail(string(json(request), "email"));
        JsonObject result = new JsonObject();
        result.addProperty("exists", user != null);
        result.addProperty("has_password", user != null && string(user, "password") != null);
        result.addProperty("has_phone", user != null && string(user, "phone") != null);
        return result;
    }

    /** Records a verification or reset link ({email, mode, via}) in "links". */
    private JsonElement sendLink(Request request) {
        JsonObject link = json(request);
        JsonObject user = userByEmail(string(link, "email"));
        if (user == null) {
            throw new HttpError(404, "No account for " + string(link, "email"));
        }
        if ("sms".equals(string(link, "via")) && string(user, "phone") == null) {
            throw new HttpError(422, "No phone number for this account");
        }
        array(state, "links").add(link);
        return link;
    }

    /** Creates an active user with a new token and answers it with the token. */
    private JsonElement signUp(Request request) {
        JsonObject body = json(request);
        for (String key : new String[]{"first_name", "last_name", "email", "password"}) {
            String value = string(body, key);
            if (value == null || value.isEmpty()) {
                throw new HttpError(422, key + " can't be blank");
            }
        }
        if (userByEmail(string(body, "email")) != null) {
            throw new HttpError(422, "Email has already been taken");
        }
        JsonArray users = array(state, "users");
        long id = 1;
        for (JsonElement user : users) {
            id = Math.max(id, user.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject user = body.deepCopy();
        user.addProperty("id", id);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("state", "active");
        users.add(user);
        JsonObject answer = publicUser(user);
        answer.addProperty("token", string(user, "token"));
        return answer;
    }

    private JsonElement accountTagOptions(Request request) {
        return array(content(requireConference(request)), "account_tag_options");
    }

    /** Replaces the user's tags in this conference with the offered ones named by "tag_ids". */
    private JsonElement saveAccountTags(Request request) {
        JsonObject user = requireUser(request);
        JsonObject content = content(requireConference(request));
        JsonArray tags = new JsonArray();
        for (JsonElement id : array(json(request), "tag_ids")) {
            JsonObject option = null;
            for (JsonElement offered : array(content, "account_tag_options")) {
                if (offered.getAsJsonObject().get("id").equals(id)) {
                    option = offered.getAsJsonObject();
                }
            }
            if (option == null) {
                throw new HttpError(422, "Unknown tag " + id);
            }
            JsonObject tag = new JsonObject();
            tag.add("tag_id", option.get("id"));
            tag.add("name", option.get("name"));
            tags.add(tag);
        }
        object(content, "user_account_tags").add(string(user, "id"), tags);
        return tags;
    }

    private JsonElement updateProfile(Request request) {
        JsonObject user = requireUser(request);
        JsonObject profile = json(request);
        for (String key : new String[]{"first_name", "last_name", "company", "position", "bio"}) {
            if (profile.has(key)) {
                user.add(key, profile.get(key));
            }
        }
        return publicUser(user);
    }

    /** Keeps the photo, served by GET /api/photos/{id}, and makes it the user's icon. */
    private JsonElement uploadPhoto(Request request) {
        JsonObject user = requireUser(request);
        String id = String.valueOf(photos.size() + 1);
        photos.put(id, request.rawBody);
        photoTypes.put(id, request.header("Content-Type"));
        user.addProperty("icon_uri", "https://" + request.host + "/api/photos/" + id);
        return publicUser(user);
    }

    private void photo(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/api/photos/".length());
        byte[] bytes = photos.get(id);
        if (bytes == null) {
            exchange(exchange);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", photoTypes.get(id));
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Leads live in content.<subdomain>.leads: {"id", "exhibitor_id", "created_at", "user": {...}}. */
    private JsonElement leads(Request request) {
        requireUser(request);
        JsonArray result = new JsonArray();
        for (JsonElement lead : array(content(requireConference(request)), "leads")) {
            if (request.params.get("exhibitor_id").equals(string(lead.getAsJsonObject(), "exhibitor_id"))) {
                result.add(lead);
            }
        }
        return result;
    }

    /** Body {"user": {...}}: a new lead gets a new scanned user; an edit replaces the user's fields. */
    private JsonElement saveLead(Request request) {
        requireUser(request);
        JsonArray leads = array(content(requireConference(request)), "leads");
        JsonObject user = GSON.fromJson(request.body, JsonObject.class).getAsJsonObject("user");
        JsonObject lead = find(leads, request.params.get("id"));
        if (lead != null) {
            user.add("id", lead.getAsJsonObject("user").get("id"));
        } else if (request.params.containsKey("id")) {
            throw new HttpError(404, "Lead not found");
        } else {
            long leadId = 1;
            long userId = 1;
            for (JsonElement old : leads) {
                leadId = Math.max(leadId, old.getAsJsonObject().get("id").getAsLong() + 1);
                userId = Math.max(userId, old.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong() + 1);
            }
            lead = new JsonObject();
            lead.addProperty("id", leadId);
            lead.addProperty("exhibitor_id", Long.parseLong(request.params.get("exhibitor_id")));
            lead.addProperty("created_at", Instant.now().toString());
            user.addProperty("id", userId);
            leads.add(lead);
        }
        lead.add("user", user);
        return lead;
    }

    private JsonElement post(Request request) {
        requireUser(request);
        JsonObject post = find(array(content(requireConference(request)), "posts"), request.params.get("id"));
        if (post == null) {
            throw new HttpError(404, "Post not found");
        }
        return post;
    }

    /** Stores the body as sent (an image as base64 in "image"), with its id and the author's user_id. */
    private JsonElement savePost(Request request) {
        JsonObject user = requireUser(request);
        JsonArray posts = array(content(requireConference(request)), "posts");
        JsonObject post = GSON.fromJson(request.body, JsonObject.class);
        String text = string(post, "content");
        if (text == null || text.trim().isEmpty()) {
            throw new HttpError(422, "Content can't be blank");
        }
        String id = request.params.get("id");
        if (id != null) {
            posts.remove(post(request));
        }
        post.addProperty("id", id != null ? Long.parseLong(id) : posts.size() + 1);
        post.add("user_id", user.get("id"));
        posts.add(post);
        return post;
    }

    /** Body {"provider_id", "token"}; Janrain can't be asked, so the token stands for the identifier. */
    private JsonElement linkJanrainAuth(Request request) {
        JsonObject user = requireUser(request);
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        if (string(body, "token") == null) {
            throw new HttpError(422, "Token missing");
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("identifier", string(body, "token"));
        auth.add("provider_id", body.get("provider_id"));
        auth.addProperty("username", string(user, "email"));
        array(user, "janrain_auths").add(auth);
        return auth;
    }

    /** The user with this e-mail and password, token included. */
    private JsonElement login(Request request) {
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        for (JsonElement user : array(state, "users")) {
            JsonObject u = user.getAsJsonObject();
            if (string(body, "email").equalsIgnoreCase(string(u, "email"))
                    && string(body, "password").equals(string(u, "password"))) {
                JsonObject copy = u.deepCopy();
                copy.remove("password");
                return copy;
            }
        }
        throw new HttpError(401, "Invalid email or password");
    }

    /** Keeps one progress row per user and flow in the conference's content "flow_progress". */
    private JsonElement updateFlowProgress(Request request) {
        JsonObject user = requireUser(request);
        JsonObject progress = GSON.fromJson(request.body, JsonObject.class);
        progress.add("user_id", user.get("id"));
        JsonArray rows = array(content(requireConference(request)), "flow_progress");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (progress.get("flow_id").equals(row.get("flow_id")) && user.get("id").equals(row.get("user_id"))) {
                rows.remove(i);
            }
        }
        rows.add(progress);
        return progress;
    }

    /** Keeps the action, with its sender, in the conference's "sync_actions". */
    private JsonElement uploadSyncAction(Request request) {
        JsonObject action = json(request);
        action.add("user_id", requireUser(request).get("id"));
        array(content(requireConference(request)), "sync_actions").add(action);
        return action;
    }

    /** Gives the user whose token the request carries, expired or not, a new one. */
    private JsonElement refreshToken(Request request) {
        String auth = String.valueOf(request.header("Authorization"));
        for (JsonElement element : array(state, "users")) {
            JsonObject user = element.getAsJsonObject();
            if (auth.equals(TOKEN_PREFIX + string(user, "token"))) {
                user.addProperty("token", UUID.randomUUID().toString());
                user.remove("token_expired");
                JsonObject answer = new JsonObject();
                answer.add("token", user.get("token"));
                return answer;
            }
        }
        throw new HttpError(401, "Unauthorized");
    }

    private JsonElement conferenceLogin(Request request) {
        JsonObject user = requireUser(request);
        JsonObject conference = requireConference(request);
        JsonArray members = array(conference, "members");
        JsonPrimitive email = new JsonPrimitive(string(user, "email"));
        if (!members.contains(email)) {
            if (!"true".equals(string(conference, "is_public"))) {
                throw new HttpError(403, "Not invited to " + string(conference, "name"));
            }
            members.add(email);
        }
        return publicUser(user);
    }

    private JsonElement notifications(Request request) {
        JsonObject user = requireUser(request);
        JsonObject result = new JsonObject();
        result.add("notifications", userRows(request, "notifications"));
        if (user.has("notification_settings")) {
            result.add("notification_settings", user.get("notification_settings"));
        }
        return result;
    }

    /** The content database's rows, for DbDownloadStep. */
    private JsonElement conferenceContent(Request request) {
        JsonObject content = content(requireConference(request));
        JsonObject result = new JsonObject();
        for (String key : new String[] {"events", "campaigns", "exhibitors", "attendees", "groups", "institutions"}) {
            result.add(key, array(content, key));
        }
        return result;
    }

    // --- state helpers ---

    /** The conference's rows in the list that belong to the signed-in user; none for an anonymous request. */
    private JsonArray userRows(Request request, String key) {
        JsonArray rows = new JsonArray();
        if (request.header("Authorization") != null) {
            String userId = string(requireUser(request), "id");
            for (JsonElement row : array(content(requireConference(request)), key)) {
                if (userId.equals(string(row.getAsJsonObject(), "user_id"))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (id != null && id.equals(string(item.getAsJsonObject(), "id"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose token the Authorization header carries ("Token token=<token>"), unless it has expired. */
    private JsonObject requireUser(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            throw new HttpError(401, "Unauthorized");
        }
        return user;
    }

    private JsonObject user(Request request) {
        String auth = request.header("Authorization");
        if (auth != null && auth.startsWith(TOKEN_PREFIX)) {
            String token = auth.substring(TOKEN_PREFIX.length()).replace("\"", "");
            for (JsonElement user : array(state, "users")) {
                if (token.equals(string(user.getAsJsonObject(), "token")) && !user.getAsJsonObject().has("token_expired")) {
                    return user.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement user : array(state, "users")) {
            if (email != null && email.equalsIgnoreCase(string(user.getAsJsonObject(), "email"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject json(Request request) {
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        return body != null ? body : new JsonObject();
    }

    private JsonObject requireConference(Request request) {
        if (request.conference == null) {
            throw new HttpError(404, "Conference not found");
        }
        return request.conference;
    }

    private JsonObject content(JsonObject conference) {
        JsonObject content = object(state, "content");
        return object(content, string(conference, "subdomain"));
    }

    private JsonObject conferenceBySubdomain(String subdomain) {
        for (JsonElement conference : array(state, "conferences")) {
            if (subdomain.equals(string(conference.getAsJsonObject(), "subdomain"))) {
                return conference.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("token");
        return copy;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static JsonArray array(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            object.add(key, new JsonArray());
        }
        return object.getAsJsonArray(key);
    }

    private static JsonObject object(JsonObject object, String key) {
        if (!object.has(key) || !object.get(key).isJsonObject()) {
            object.add(key, new JsonObject());
        }
        return object.getAsJsonObject(key);
    }

    // --- HTTP ---

    private synchronized JsonElement dispatch(Request request) throws Exception {
        if (request.subdomain != null) {
            request.conference = conferenceBySubdomain(request.subdomain);
            if (request.conference == null) {
                throw new HttpError(404, "Unknown conference " + request.subdomain);
            }
        }
        boolean pathFound = false;
        for (Route route : routes) {
            if (route.matches(request.path, request.params)) {
                pathFound = true;
                if (route.method.equals(request.method)) {
                    return route.handler.handle(request);
                }
            }
        }
        throw new HttpError(pathFound ? 405 : 404, "No route for " + request.method + " " + request.path);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            Request request = read(exchange);
            requests.add(request);
            body = dispatch(request);
        } catch (HttpError e) {
            code = e.code;
            body = error(e.getMessage());
        } catch (Exception e) {
            code = 500;
            body = error(e.toString());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(exchange.getRequestHeaders());
        List<String> host = headers.get("Host");
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return new Request(exchange.getRequestMethod(), host != null ? host.get(0) : "",
                exchange.getRequestURI().getPath(), query, headers, readBody(exchange.getRequestBody()));
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(KEYSTORE);
        try {
            keyStore.load(in, KEYSTORE_PASSWORD);
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
