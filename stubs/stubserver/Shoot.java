// Stand-in for the capture module's services on api-vehicle.volcengine.com (not reachable from here), part of
// the stub server: the smart-video processing service ("shoot": a task makes templates from the clips sent,
// each template's video is made on request), the short-video topics and publishing, the head unit's
// config, saving a made video to the cloud album, and the album export page's QR code. Processing is
// stepped by polling, not by the clock: a task or a video is done at its STEPS-th poll.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import javax.imageio.ImageIO;

final class Shoot {
    /** Polls a task or a video takes before it is done. */
    static final int STEPS = 2;
    private static final int SECONDS_PER_CLIP = 5;
    private static final String VEHICLE = "C281";
    /** Template catalogue: id, title, short title. */
    private static final String[][] TEMPLATES = {
        {"road_trip", "Road trip", "Trip"}, {"city_night", "City at night", "Night"}, {"weekend", "Weekend drive", "Weekend"}};
    /** Short-video topics offered for made videos: id, title, views. */
    private static final String[][] TOPICS = {
        {"1600001", "Self-driving tour", "2.1M"}, {"1600002", "My car and me", "860K"}, {"1600003", "Scenery on the road", "1.3M"}};

    interface Routes {
        void on(String method, String path, StubServer.Handler handler);
    }

    private static final class Task {
        String id;
        int clips, polls;
        final List<String> requestIds = new ArrayList<>();
    }

    /** A template's video of a task, made once its request is polled STEPS times. */
    static final class Video {
        String requestId, templateId, title, vid;
        int seconds, polls;
        byte[] data;
    }

    private final Supplier<String> base;
    private final Supplier<CloudAlbum> cloud;
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Map<String, Video> requests = new LinkedHashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();

    Shoot(Supplier<String> base, Supplier<CloudAlbum> cloud) {
        this.base = base;
        this.cloud = cloud;
    }

    void register(Routes r) {
        r.on("GET", "/v1/config", req -> ok(m("vehicle_type_name", VEHICLE)));
        r.on("POST", "/proxy/shoot/video_process/video", this::createTask);
        r.on("GET", "/proxy/shoot/video_process/template", this::template);
        r.on("GET", "/proxy/shoot/video_process/video", this::videos);
        r.on("GET", "/proxy/shoot/video_process/video-cover-new", this::covers);
        r.on("GET", "/v1/video/mgetchinfo", this::topics);
        r.on("POST", "/v1/video/post", this::post);
        r.on("POST", "/v1/photo/media", this::save);
        r.on("GET", "/h5/album/qr_code", this::qrCode);
    }

    /** The processing service's envelope. */
    private static Map<String, Object> resp(int code, String message, Object data) {
        return m("code", code, "message", message, "request_id", String.valueOf(System.nanoTime()), "data", data);
    }

    private synchronized Object createTask(StubServer.Req r) {
        JsonElement json = r.json();
        int clips = 0;
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("sources")
                && json.getAsJsonObject().get("sources").isJsonArray()) {
            for (JsonElement s : json.getAsJsonObject().getAsJsonArray("sources")) {
                JsonObject o = s.isJsonObject() ? s.getAsJsonObject() : new JsonObject();
                if (o.has("file_url") && !o.get("file_url").isJsonNull() || o.has("asset_id") && !o.get("asset_id").isJsonNull()) {
                    clips++;
                }
            }
        }
        if (clips == 0) {
            return resp(40001, "no source clips", null);
        }
        Task t = new Task();
        t.id = "task_" + (tasks.size() + 1);
        t.clips = clips;
        for (String[] tpl : TEMPLATES) {
            Video v = new Video();
            v.requestId = t.id + "_" + tpl[0];
            v.templateId = tpl[0];
            v.title = tpl[1];
            v.seconds = Placeholder.clampSeconds(clips * SECONDS_PER_CLIP);
            t.requestIds.add(v.requestId);
            requests.put(v.requestId, v);
        }
        tasks.put(t.id, t);
        return resp(0, "success", m("task_id", t.id));
    }

    private synchronized Object template(StubServer.Req r) {
        Task t = tasks.get(r.get("task_id"));
        if (t == null) {
            return resp(40401, "no such task", null);
        }
        if (++t.polls < STEPS) {
            return resp(0, "success", m("request_ids", List.of(), "template_is_done", 1,
                    "template_resp", m("template_infos", List.of(), "ch_id", null)));
        }
        List<Map<String, Object>> infos = new ArrayList<>();
        for (String[] tpl : TEMPLATES) {
            infos.add(m("cover_url", base.get() + "/media/cover/tpl_" + tpl[0] + ".png", "Title", tpl[1],
                    "ShortTitle", tpl[2], "AwemeShareTitle", tpl[1], "template_id", tpl[0]));
        }
        List<Map<String, Object>> topics = new ArrayList<>();
        for (int i = 0; i < TOPICS.length; i++) {
            topics.add(m("ch_id", TOPICS[i][0], "title", TOPICS[i][1], "score", (float) (TOPICS.length - i)));
        }
        return resp(0, "success", m("request_ids", t.requestIds, "template_is_done", 0,
                "template_resp", m("template_infos", infos, "ch_id", topics)));
    }

    private synchronized Object videos(StubServer.Req r) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (String id : r.all("request_ids")) {
            Video v = requests.get(id);
            if (v == null) {
                result.add(m("OutputVid", null, "Status", "failed", "ReqId", id));
                continue;
            }
            if (v.vid == null && ++v.polls >= STEPS) {
                v.vid = "shoot_" + id;
                v.data = Placeholder.avi(v.vid, v.seconds);
                videos.put(v.vid, v);
            }
            result.add(m("OutputVid", v.vid, "Status", v.vid == null ? "start" : "success", "ReqId", id));
        }
        return resp(0, "success", m("edit_result", m("Result", result)));
    }

    private synchronized Object covers(StubServer.Req r) {
        Video v = videos.get(r.get("vid"));
        if (v == null) {
            return resp(40402, "no such video", null);
        }
        long count = Math.max(1, Math.min(10, r.num("image_num", 1)));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(m("url", base.get() + "/media/cover/" + v.vid + "_" + i + ".png", "cut_time", (float) (i * v.seconds) / count));
        }
        return resp(0, "success", m("list", list));
    }

    private Object topics(StubServer.Req r) {
        Map<String, Object> infos = new LinkedHashMap<>();
        for (String id : r.all("challenge_ids")) {
            for (String[] topic : TOPICS) {
                if (topic[0].equals(id)) {
                    infos.put(id, m("view_count_str", topic[2]));
                }
            }
        }
        return ok(m("infos", infos));
    }

    private synchronized Object post(StubServer.Req r) {
        Video v = videos.get(r.get("video_id"));
        if (v == null) {
            return fail(40403, "video not found");
        }
        Map<String, Object> post = m("item_id", "post_" + (posts.size() + 1), "video_id", v.vid,
                "video_text", r.get("video_text"), "cover_tsp", r.get("cover_tsp"),
                "poi_name", r.get("poi_name"), "location_id", r.get("location_id"));
        posts.add(post);
        return ok(m("item_id", post.get("item_id")));
    }

    private synchronized Object save(StubServer.Req r) throws IOException {
        Video v = videos.get(r.get("vid"));
        if (v == null) {
            return fail(40403, "video not found");
        }
        long asset = cloud.get().addVideo(v.data, v.vid + ".avi", Placeholder.VIDEO_WIDTH, Placeholder.VIDEO_HEIGHT, v.seconds * 1000);
        return ok(String.valueOf(asset));
    }

    private Object qrCode(StubServer.Req r) throws WriterException, IOException {
        String link = base.get() + "/h5/album/export";
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return ok(m("qr_code", Base64.getEncoder().encodeToString(out.toByteArray())));
    }

    /** A made video by its vid, or null. */
    synchronized Video video(String vid) {
        return videos.get(vid);
    }

    /** The videos published so far, oldest first. */
    synchronized List<Map<String, Object>> posts() {
        return new ArrayList<>(posts);
    }
}
