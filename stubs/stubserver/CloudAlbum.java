// Stand-in for the cloud album's API and resource hosts (cn.lorriren SDK; placeholder hosts that cannot
// be reached): a per-run album store for the stub server. Chunked uploads land in a temporary folder,
// assets, tags and spaces are kept in memory and handed out again through GetUpdates page tokens;
// the push service (push) tells the app's push hub of changes.
package stubserver;

import static stubserver.StubServer.m;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps one user's album in memory behind tokens from issueToken, dropping the earliest once more
 * than 32 exist; all public entry points synchronize on the store. Uploads append chunks to a
 * per-md5 file in a temporary folder at the offset already held. AssetUpload then registers the
 * asset only if that file's length equals the declared size. Each change records its key under a
 * new sequence number and drops that key's older entry, so GetUpdates pages through changes after
 * a cursor, 50 at a time. push tells the hub when changes followed its cursor. close deletes the
 * folder.
 */
final class CloudAlbum {
    private static final int TOKEN_INVALID = 20104;
    private static final int PAGE_SIZE = 50;
    private static final int MAX_TOKENS = 32;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private static final class Asset {
        long id, spaceId, size, deletedAt;
        String md5, mime, format, sourcePath, generatedAt, uploadedAt;
        int width, height, orientation, duration, status;
        double latitude, longitude;
        final Set<Long> tags = new LinkedHashSet<>();
        final Set<Long> businessTags = new LinkedHashSet<>();
    }

    private static final class Tag {
        long id;
        int type, idType;
        String name, cover = "", createdAt;
        boolean deleted;
        long modified;
    }

    private static final class Space {
        long id;
        String name;
        int type;
        long createdAt;
    }

    private final StubServer.AlbumUser user;
    private final List<StubServer.Region> regions;
    private final Supplier<String> base;
    private final Path dir;
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<Long, Asset> assets = new LinkedHashMap<>();
    private final Map<Long, Tag> tags = new LinkedHashMap<>();
    private final Map<Long, Space> spaces = new LinkedHashMap<>();
    /** Change log: sequence number -> "asset:<id>", "tag:<id>" or "space:<id>". */
    private final Map<Long, String> changes = new LinkedHashMap<>();
    private long seq;
    private long nextId = 1;
    /** The album sources (the "sf" of the API paths) whose push topic hears of store changes. */
    private final Set<String> sources = new LinkedHashSet<>();

    CloudAlbum(StubServer.AlbumUser user, List<StubServer.Region> regions, Supplier<String> base) throws IOException {
        this.user = user;
        this.regions = regions;
        this.base = base;
        this.dir = Files.createTempDirectory("stubserver-album");
    }

    synchronized void close() {
        try (Stream<Path> files = Files.list(dir)) {
            for (Path p : files.collect(Collectors.toList())) {
                Files.deleteIfExists(p);
            }
            Files.deleteIfExists(dir);
        } catch (IOException ignored) {
            // temporary folder; the OS cleans up what is left
        }
    }

    synchronized String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis());
        while (tokens.size() > MAX_TOKENS) {
            tokens.remove(tokens.keySet().iterator().next());
        }
        return token;
    }

    private synchronized boolean authorized(StubServer.Req r) {
        String token = r.headers.getFirst("x-lorriren-token");
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7).trim();
        }
        return token != null && tokens.containsKey(token);
    }

    private static Map<String, Object> resp(int code, String message, Object data) {
        Map<String, Object> r = m("code", code, "message", message, "timestamp", System.currentTimeMillis());
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    private Path blob(String md5) {
        return dir.resolve(md5.replaceAll("[^A-Za-z0-9_-]", "_") + ".bin");
    }

    private Path preview(String md5) {
        return dir.resolve(md5.replaceAll("[^A-Za-z0-9_-]", "_") + ".preview");
    }

    private static long length(Path p) {
        try {
            return Files.exists(p) ? Files.size(p) : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Bytes held for assets that are not gone for good, plus unfinished uploads. */
    private long usage() {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.toString().endsWith(".bin")).mapToLong(CloudAlbum::length).sum();
        } catch (IOException e) {
            return 0;
        }
    }

    private void changed(String key) {
        changes.values().remove(key);
        changes.put(++seq, key);
    }

    /**
     * The push service, polled by the app's push hub: when the store changed after the hub's cursor,
     * an updates message for each source's "sf/<sf>/updates" topic (the app then syncs). A cursor
     * this store does not know (a first poll, or one from another run) only gets the current one.
     */
    synchronized Object push(StubServer.Req r) {
        long after = r.num("after", -1);
        List<Map<String, Object>> messages = new ArrayList<>();
        for (String sf : after >= 0 && after < seq ? sources : new LinkedHashSet<String>()) {
            messages.add(m("topic", "sf/" + sf + "/updates", "message", "{\"type\":\"updates\"}"));
        }
        return m("cursor", seq, "messages", messages);
    }

    // ---- API ----

    synchronized Object api(StubServer.Req r) throws IOException {
        if (!authorized(r)) {
            return resp(TOKEN_INVALID, "invalid token", null);
        }
        String p = r.path;
        if (p.startsWith("/sf/")) {
            sources.add(p.split("/")[2]);
        }
        if (p.equals("/asset/upload")) {
            return r.method.equals("GET") ? chunkInfo(r) : chunk(r);
        }
        if (p.equals("/v1/locations")) {
            return locations(r);
        }
        JsonElement json = r.json();
        JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        String op = p.substring(p.lastIndexOf('/') + 1);
        if (!p.matches("/sf/[^/]+/v4/[A-Za-z]+")) {
            return resp(20404, "no such endpoint", null);
        }
        switch (op) {
            case "GetUser":
                return resp(0, "", profile());
            case "CreateSpace":
                return createSpace(body);
            case "AssetUpload":
                return assetUpload(body);
            case "PostSyncCommand":
                return syncCommands(body);
            case "GetUpdates":
                return updates(body);
            default:
                return resp(20404, "no such endpoint", null);
        }
    }

    private Map<String, Object> profile() {
        long created = Instant.parse(user.createdAt).toEpochMilli();
        return m("id", user.id, "lorriren_uid", user.id, "name", user.name, "gender", 0, "avatar_fid", "",
                "country_code", "86", "mobile", "", "screen_name", user.name, "created_at", user.createdAt,
                "quota", user.quota, "usage", usage(), "secret_digit_enc", "", "secret_type", 0, "achievements", new ArrayList<>(),
                "weixin_auth", false, "qq_auth", false, "cluster_threshold", 0.5, "name_pinyin", new ArrayList<>(),
                "days_from_created", (int) ((System.currentTimeMillis() - created) / 86_400_000L),
                "amplitude", new ArrayList<>(), "contact_uploaded", false, "vip_level", 0, "member_till", 0,
                "member_ad_url", "", "trash_show_days", 30, "max_file_size", user.maxFileSize);
    }

    private Object chunkInfo(StubServer.Req r) {
        String md5 = r.get("md5");
        long size = r.num("size", -1);
        if (md5.isEmpty() || size < 0) {
            return resp(20400, "md5 and size are required", null);
        }
        if (size > user.maxFileSize) {
            return resp(20413, "file is larger than " + user.maxFileSize + " bytes", null);
        }
        long have = length(blob(md5));
        if (have > size) {
            try {
                Files.deleteIfExists(blob(md5));
            } catch (IOException ignored) {
                // stays as is; the next chunk fails the offset check
            }
            have = 0;
        }
        return resp(0, "", m("offset", have));
    }

    private Object chunk(StubServer.Req r) throws IOException {
        String md5 = r.get("md5");
        long offset = r.num("offset", -1);
        long size = r.num("size", -1);
        if (md5.isEmpty() || offset < 0 || size < 0) {
            return resp(20400, "md5, offset and size are required", null);
        }
        long have = length(blob(md5));
        if (offset != have) {
            return resp(20409, "offset " + offset + " does not match the " + have + " bytes held", null);
        }
        if (offset + r.body.length > size) {
            return resp(20400, "chunk runs past the declared size", null);
        }
        if (usage() + r.body.length > user.quota) {
            return resp(20402, "storage quota exceeded", null);
        }
        try (OutputStream out = Files.newOutputStream(blob(md5), StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            out.write(r.body);
        }
        return resp(0, "", m("offset", have + r.body.length));
    }

    private Object createSpace(JsonObject body) {
        Space s = new Space();
        s.id = nextId++;
        s.name = str(body, "name", "");
        s.type = (int) num(body, "type", 0);
        s.createdAt = System.currentTimeMillis() / 1000;
        spaces.put(s.id, s);
        changed("space:" + s.id);
        return resp(0, "", space(s));
    }

    private Map<String, Object> space(Space s) {
        long count = assets.values().stream().filter(a -> a.spaceId == s.id && a.status == 0).count();
        return m("id", s.id, "owner_id", user.id, "name", s.name, "type", s.type, "created_at", s.createdAt,
                "avatar_url", null, "deleted", false, "unread_message_number", 0, "unread_message_number_all", 0,
                "pin", false, "pin_at", 0, "mute", false, "nickname", user.name, "level", 0, "asset_num", count,
                "member_num", 1, "quota", user.quota, "usage", usage(), "op_time", s.createdAt, "permission_add_activity", 0);
    }

    private Object assetUpload(JsonObject body) throws IOException {
        String md5 = str(body, "md5", "");
        long size = num(body, "size", -1);
        long spaceId = num(body, "space_id", 0);
        if (md5.isEmpty() || size < 0) {
            return resp(20400, "md5 and size are required", null);
        }
        if (length(blob(md5)) != size) {
            return resp(20404, "asset data incomplete: " + length(blob(md5)) + " of " + size + " bytes", null);
        }
        long space = spaces.containsKey(spaceId) ? spaceId : 0;
        boolean force = body.has("force") && body.get("force").getAsBoolean();
        for (Asset a : assets.values()) {
            if (a.md5.equals(md5) && a.spaceId == space && a.status != 999 && !force) {
                return resp(0, "", asset(a));
            }
        }
        Asset a = new Asset();
        a.id = nextId++;
        a.spaceId = space;
        a.md5 = md5;
        a.size = size;
        a.mime = str(body, "mime", "application/octet-stream");
        a.format = str(body, "format", "");
        a.sourcePath = str(body, "source_path", "");
        a.width = (int) num(body, "width", 0);
        a.height = (int) num(body, "height", 0);
        a.orientation = (int) num(body, "orientation", 0);
        a.duration = (int) num(body, "duration", 0);
        a.latitude = body.has("latitude") ? body.get("latitude").getAsDouble() : 0;
        a.longitude = body.has("longitude") ? body.get("longitude").getAsDouble() : 0;
        a.uploadedAt = iso(System.currentTimeMillis());
        a.generatedAt = taken(str(body, "taken", ""), a.uploadedAt);
        for (JsonElement t : array(body, "tags_v2")) {
            if (t.isJsonObject() && t.getAsJsonObject().has("id")) {
                a.tags.add(t.getAsJsonObject().get("id").getAsLong());
            }
        }
        JsonObject info = body.has("business_info") && body.get("business_info").isJsonObject()
                ? body.getAsJsonObject("business_info") : new JsonObject();
        for (JsonElement t : array(info, "tags")) {
            a.businessTags.add(t.getAsLong());
        }
        String previewB64 = str(body, "preview", "");
        if (!previewB64.isEmpty()) {
            Files.write(preview(md5), Base64.getMimeDecoder().decode(previewB64));
        }
        assets.put(a.id, a);
        changed("asset:" + a.id);
        return resp(0, "", asset(a));
    }

    /** "taken" as epoch seconds or millis, or already an ISO time; anything else falls back. */
    private static String taken(String s, String fallback) {
        try {
            long v = Long.parseLong(s.trim());
            return iso(v < 100_000_000_000L ? v * 1000 : v);
        } catch (NumberFormatException e) {
            try {
                return Instant.parse(s.trim()).toString();
            } catch (RuntimeException e2) {
                return fallback;
            }
        }
    }

    /** Puts a video made on the server (a capture smart video) into the album's default space. */
    synchronized long addVideo(byte[] data, String name, int width, int height, int durationMs) throws IOException {
        String md5 = UUID.nameUUIDFromBytes(data).toString().replace("-", "");
        Files.write(blob(md5), data);
        Asset a = new Asset();
        a.id = nextId++;
        a.md5 = md5;
        a.size = data.length;
        a.mime = "video/x-msvideo";
        a.format = "video";
        a.sourcePath = name;
        a.width = width;
        a.height = height;
        a.duration = durationMs;
        a.uploadedAt = iso(System.currentTimeMillis());
        a.generatedAt = a.uploadedAt;
        assets.put(a.id, a);
        changed("asset:" + a.id);
        return a.id;
    }

    private boolean isVideo(Asset a) {
        return a.mime.startsWith("video") || a.format.equals("video");
    }

    private Map<String, Object> asset(Asset a) {
        String res = base.get();
        Map<String, Object> resource = m("md5", a.md5, "size", a.size);
        Map<String, Object> out = m("id", a.id, "mime", a.mime, "subType", "", "generatedAt", a.generatedAt,
                "uploadedAt", a.uploadedAt, "width", a.width, "height", a.height, "orientation", a.orientation, "quality", 0);
        if (a.latitude != 0 || a.longitude != 0) {
            out.put("gps", m("latitude", a.latitude, "longitude", a.longitude));
        }
        if (isVideo(a)) {
            out.put("video", m("resource", resource, "meta", m("duration", a.duration, "thumbUrl", res + "/240p/" + a.id + ".webp",
                    "previewUrl", res + "/720p/" + a.id + ".webp", "originUrl", res + "/video/" + a.id)));
        } else if (a.mime.startsWith("image")) {
            out.put("photo", m("resource", resource, "meta", m("preview360Url", res + "/360p/" + a.id + ".webp",
                    "preview1080Url", res + "/1080p/" + a.id + ".webp", "originUrl", res + "/origin/" + a.id)));
        } else {
            out.put("file", m("resource", resource));
        }
        out.put("tags", new ArrayList<>(a.tags));
        out.put("deleted", a.status != 0);
        out.put("status", a.status);
        out.put("deletedAt", a.deletedAt);
        out.put("creator", user.id);
        out.put("c1_version", 0);
        out.put("source_path", a.sourcePath);
        out.put("business_info", m("tags", new ArrayList<>(a.businessTags)));
        out.put("face_feature_version", 0);
        return out;
    }

    private Map<String, Object> tag(Tag t) {
        long count = assets.values().stream().filter(a -> a.status == 0 && a.tags.contains(t.id)).count();
        return m("id", t.id, "display_name", t.name, "cover_url", t.cover, "type", t.type, "count", count, "source", 0,
                "created_at", t.createdAt, "deleted", t.deleted, "modified_time", (int) t.modified,
                "tag_id_type", t.idType, "creator_id", user.id);
    }

    private Object syncCommands(JsonObject body) throws IOException {
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonElement e : array(body, "commands")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject c = e.getAsJsonObject();
            long id = num(c, "command_id", 0);
            JsonObject param = c.has("param") && c.get("param").isJsonObject() ? c.getAsJsonObject("param") : new JsonObject();
            String error = apply(str(c, "command", ""), param);
            results.add(m("command_id", id, "code", error == null ? 0 : 20001, "msg", error == null ? "" : error));
        }
        return resp(0, "", m("results", results));
    }

    /** Applies one sync command; returns null when done, or why it was not. */
    private String apply(String command, JsonObject p) throws IOException {
        long now = System.currentTimeMillis();
        if (command.startsWith("tag_")) {
            long tagId = num(p, "tag_id", 0);
            Tag t = tags.get(tagId);
            if (command.equals("tag_create")) {
                if (tagId == 0) {
                    return "tag_id is required";
                }
                t = t == null ? new Tag() : t;
                t.id = tagId;
                t.name = str(p, "tag_name", "");
                t.type = (int) num(p, "type", 100);
                t.idType = 1;
                long created = num(p, "created_at", now);
                t.createdAt = iso(created < 100_000_000_000L ? created * 1000 : created);
                t.cover = str(p, "cover_resource_id", "");
                tags.put(tagId, t);
            } else if (t == null) {
                return "no tag " + tagId;
            } else if (command.equals("tag_update")) {
                t.name = p.has("tag_name") ? str(p, "tag_name", t.name) : t.name;
                t.cover = p.has("cover_resource_id") ? str(p, "cover_resource_id", t.cover) : t.cover;
            } else if (command.equals("tag_delete")) {
                t.deleted = true;
            } else {
                return "unsupported command " + command;
            }
            t.modified = now / 1000;
            changed("tag:" + t.id);
            return null;
        }
        if (!command.startsWith("asset_")) {
            return "unsupported command " + command;
        }
        List<Asset> targets = new ArrayList<>();
        for (JsonElement id : array(p, "asset_ids")) {
            Asset a = assets.get(id.getAsLong());
            if (a != null) {
                targets.add(a);
            }
        }
        if (targets.isEmpty()) {
            return "no such assets";
        }
        long tagId = num(p, "tag_id", 0);
        for (Asset a : targets) {
            switch (command) {
                case "asset_delete":
                    a.status = 404;
                    a.deletedAt = now / 1000;
                    break;
                case "asset_restore":
                    if (a.status == 999) {
                        return "asset " + a.id + " is gone for good";
                    }
                    a.status = 0;
                    a.deletedAt = 0;
                    break;
                case "asset_delete_forever":
                    a.status = 999;
                    a.deletedAt = now / 1000;
                    boolean shared = assets.values().stream().anyMatch(o -> o != a && o.md5.equals(a.md5) && o.status != 999);
                    if (!shared) {
                        Files.deleteIfExists(blob(a.md5));
                        Files.deleteIfExists(preview(a.md5));
                    }
                    break;
                case "asset_add_to_tag":
                case "asset_remove_from_tag":
                    if (!tags.containsKey(tagId)) {
                        return "no tag " + tagId;
                    }
                    if (command.equals("asset_add_to_tag")) {
                        a.tags.add(tagId);
                    } else {
                        a.tags.remove(tagId);
                    }
                    changed("tag:" + tagId);
                    break;
                case "asset_add_business_tag":
                    for (JsonElement t : array(p, "tags")) {
                        a.businessTags.add(t.getAsLong());
                    }
                    break;
                default:
                    return "unsupported command " + command;
            }
            changed("asset:" + a.id);
        }
        return null;
    }

    /** Everything changed after the page token, PAGE_SIZE entries at a time; the token is the last sequence number sent. */
    private Object updates(JsonObject body) {
        long spaceId = num(body, "space_id", 0);
        long after;
        try {
            after = Long.parseLong(str(body, "cursor", "0").trim());
        } catch (NumberFormatException e) {
            after = 0;
        }
        // A page token this store never gave out (one of an earlier run) starts over.
        after = after > seq ? 0 : after;
        List<Map.Entry<Long, String>> pending = new ArrayList<>();
        for (Map.Entry<Long, String> e : changes.entrySet()) {
            if (e.getKey() > after) {
                pending.add(e);
            }
        }
        List<Map<String, Object>> assetList = new ArrayList<>();
        List<Map<String, Object>> tagList = new ArrayList<>();
        List<Map<String, Object>> spaceList = new ArrayList<>();
        long last = after;
        int sent = 0;
        for (Map.Entry<Long, String> e : pending) {
            if (sent == PAGE_SIZE) {
                break;
            }
            last = e.getKey();
            sent++;
            String[] kv = e.getValue().split(":");
            long id = Long.parseLong(kv[1]);
            if (kv[0].equals("asset") && assets.get(id).spaceId == spaceId) {
                assetList.add(asset(assets.get(id)));
            } else if (kv[0].equals("tag")) {
                tagList.add(tag(tags.get(id)));
            } else if (kv[0].equals("space") && spaceId == 0) {
                spaceList.add(space(spaces.get(id)));
            }
        }
        boolean more = sent < pending.size();
        Map<String, Object> data;
        if (spaceId != 0) {
            Space s = spaces.get(spaceId);
            if (s == null) {
                return resp(20404, "no space " + spaceId, null);
            }
            data = m("space_data", m("space", space(s), "member_list", new ArrayList<>(), "asset_list", assetList,
                    "tag_list", tagList, "people_list", new ArrayList<>(), "activity_list", new ArrayList<>()), "user_data", null);
        } else {
            data = m("space_data", null, "user_data", m("asset_list", assetList, "tag_list", tagList,
                    "people_list", new ArrayList<>(), "space_list", spaceList, "package_list", new ArrayList<>()));
        }
        Map<String, Object> r = resp(0, "", data);
        r.put("pagination", m("next", String.valueOf(last), "has_more", more));
        return r;
    }

    /** Reverse geocoding against the content file's regions: the nearest one within 100 km. */
    private Object locations(StubServer.Req r) {
        JsonElement json = r.json();
        Map<String, Object> locations = new LinkedHashMap<>();
        Map<String, Object> idToHash = new LinkedHashMap<>();
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                double[] ll = latLong(e.getValue());
                if (ll == null) {
                    continue;
                }
                StubServer.Region best = regions.stream()
                        .min(Comparator.comparingDouble(g -> StubServer.km(ll[0], ll[1], g.latitude, g.longitude))).orElse(null);
                if (best == null || StubServer.km(ll[0], ll[1], best.latitude, best.longitude) > 100) {
                    continue;
                }
                String hash = Integer.toHexString((best.city + "|" + best.district).hashCode());
                locations.put(hash, m("country", best.country, "province", best.province, "city", best.city,
                        "district", best.district, "street", best.street, "business", best.business));
                idToHash.put(e.getKey(), hash);
            }
        }
        return resp(0, "", m("locations", locations, "id_to_hash", idToHash));
    }

    /** Latitude and longitude from {latitude, longitude}, {lat, lng|lon} or [lat, lng]. */
    private static double[] latLong(JsonElement e) {
        try {
            if (e.isJsonArray() && e.getAsJsonArray().size() >= 2) {
                return new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()};
            }
            if (e.isJsonObject()) {
                Double lat = null;
                Double lng = null;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String k = f.getKey().toLowerCase();
                    if (k.startsWith("lat")) {
                        lat = f.getValue().getAsDouble();
                    } else if (k.startsWith("lon") || k.startsWith("lng")) {
                        lng = f.getValue().getAsDouble();
                    }
                }
                return lat == null || lng == null ? null : new double[]{lat, lng};
            }
        } catch (RuntimeException ignored) {
            // not a coordinate
        }
        return null;
    }

    // ---- resource host ----

    synchronized Object resource(StubServer.Req r) throws IOException {
        if (!authorized(r)) {
            return new StubServer.Raw(401, "text/plain", "invalid token".getBytes(StandardCharsets.UTF_8));
        }
        String[] parts = r.path.split("/");
        if (parts.length != 3) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        String kind = parts[1];
        long id;
        try {
            id = Long.parseLong(parts[2].replaceFirst("\\.webp$", ""));
        } catch (NumberFormatException e) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        Asset a = assets.get(id);
        if (a == null || a.status == 999 || !Files.exists(blob(a.md5)) || (kind.equals("video") && !isVideo(a))) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        if (!kind.equals("origin") && !kind.equals("video")) {
            if (Files.exists(preview(a.md5))) {
                return new StubServer.Raw(200, "image/jpeg", Files.readAllBytes(preview(a.md5)));
            }
            if (!a.mime.startsWith("image")) {
                return new StubServer.Raw(404, "text/plain", new byte[0]);
            }
        }
        byte[] all = Files.readAllBytes(blob(a.md5));
        String range = r.headers.getFirst("Range");
        Matcher mt = range == null ? null : RANGE.matcher(range.trim());
        if (mt == null || !mt.matches() || (mt.group(1).isEmpty() && mt.group(2).isEmpty())) {
            StubServer.Raw raw = new StubServer.Raw(200, a.mime, all);
            raw.headers.put("Accept-Ranges", "bytes");
            return raw;
        }
        long start = mt.group(1).isEmpty() ? Math.max(0, all.length - Long.parseLong(mt.group(2))) : Long.parseLong(mt.group(1));
        long end = mt.group(1).isEmpty() || mt.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Long.parseLong(mt.group(2)));
        if (start >= all.length || start > end) {
            StubServer.Raw raw = new StubServer.Raw(416, "text/plain", new byte[0]);
            raw.headers.put("Content-Range", "bytes */" + all.length);
            return raw;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(all, (int) start, part, 0, part.length);
        StubServer.Raw raw = new StubServer.Raw(206, a.mime, part);
        raw.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        raw.headers.put("Accept-Ranges", "bytes");
        return raw;
    }

    // ---- JSON helpers ----

    private static String str(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String key, long def) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        } catch (RuntimeException ex) {
            try {
                return (long) o.get(key).getAsDouble();
            } catch (RuntimeException ex2) {
                return def;
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
