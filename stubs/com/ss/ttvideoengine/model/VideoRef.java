// Stand-in for the maker's video engine SDK (not served by any registry): reads a video model's
// JSON. The maker's layout is not known here, so the whole tree is walked and these are kept:
//  - the duration: the first number (or numeric string) under "video_duration" or "duration",
//    taken in seconds, the unit of the server's "video_duration" (see the app's VideoInfo);
//  - the stream addresses: every string value starting with http://, https:// or file://;
//  - the resolutions: every string under "definition" (matched against Resolution's labels);
//  - the picture size: the first numbers under "width" and "height".
// The engine stand-in plays from what it finds; a model with neither a duration nor an address is
// an unusable source.
package com.ss.ttvideoengine.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRef {
    /** The stream type for video; Resolution.toString(TYPE_VIDEO) gives a resolution's label. */
    public static final int TYPE_VIDEO = 0;

    private int durationMs = -1;
    private int width;
    private int height;
    private final List<String> urls = new ArrayList<>();
    private final List<String> definitions = new ArrayList<>();

    public void extractFields(JSONObject json) {
        durationMs = -1;
        width = 0;
        height = 0;
        urls.clear();
        definitions.clear();
        if (json != null) {
            walk(json, null);
        }
    }

    private void walk(Object node, String key) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                walk(object.opt(k), k);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                walk(array.opt(i), key);
            }
        } else if (node instanceof Number || node instanceof String) {
            readValue(node, key);
        }
    }

    private void readValue(Object value, String key) {
        if (value instanceof String) {
            String s = (String) value;
            if (s.startsWith("http://") || s.startsWith("https://") || s.startsWith("file://")) {
                urls.add(s);
                return;
            }
            if ("definition".equals(key)) {
                definitions.add(s);
                return;
            }
        }
        if (key == null) {
            return;
        }
        double number = toNumber(value);
        if (Double.isNaN(number) || number <= 0) {
            return;
        }
        if ((key.equals("video_duration") || key.equals("duration")) && durationMs < 0) {
            durationMs = (int) Math.round(number * 1000);
        } else if (key.equals("width") && width == 0) {
            width = (int) number;
        } else if (key.equals("height") && height == 0) {
            height = (int) number;
        }
    }

    private static double toNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(((String) value).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The duration in milliseconds, or -1 when the model tells none. */
    public int getDurationMs() {
        return durationMs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<String> getUrls() {
        return Collections.unmodifiableList(urls);
    }

    public List<String> getDefinitions() {
        return Collections.unmodifiableList(definitions);
    }

    @Override
    public String toString() {
        return "VideoRef{durationMs=" + durationMs + ", urls=" + urls.size()
                + ", definitions=" + definitions + ", size=" + width + "x" + height + "}";
    }
}
