// Stand-in for the maker's video engine SDK (not served by any registry): the resolutions a
// stream can be played at. The labels are the stand-in's own; a video model lists the ones it has
// by these labels (see model.VideoRef).
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoRef;

public enum Resolution {
    Standard("360p"),
    High("480p"),
    ExtremelyHigh("720p");

    private final String label;

    Resolution(String label) {
        this.label = label;
    }

    /** The label shown for this resolution; for a type other than VideoRef.TYPE_VIDEO, the name. */
    public String toString(int type) {
        return type == VideoRef.TYPE_VIDEO ? label : name();
    }

    /** The resolution whose label is the given one, or null. */
    static Resolution fromLabel(String label) {
        for (Resolution r : values()) {
            if (r.label.equalsIgnoreCase(label)) {
                return r;
            }
        }
        return null;
    }
}
