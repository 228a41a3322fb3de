// Stand-in for the media CDN behind the app's content servers (hosts that cannot be reached): it
// generates small real media files (PNG cover, WAV tone, uncompressed AVI clip) for the stub server.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Placeholder {
    static final int VIDEO_WIDTH = 64;
    static final int VIDEO_HEIGHT = 36;
    private static final int MAX_SECONDS = 30;
    private static final int SAMPLE_RATE = 8000;

    private Placeholder() {
    }

    /** A colour picked from the seed, so each id keeps its own look. */
    static int color(String seed) {
        int h = seed.hashCode();
        float hue = ((h >>> 8) & 0xffff) / 65535f;
        return Color.HSBtoRGB(hue, 0.55f, 0.85f) & 0xffffff;
    }

    static byte[] png(String seed, int width, int height) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color(seed)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(color(seed + "#")));
        g.fillRect(0, height * 2 / 3, width, height / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static int clampSeconds(int seconds) {
        return Math.max(1, Math.min(MAX_SECONDS, seconds));
    }

    /** 8 kHz, 8-bit mono PCM tone whose pitch depends on the seed. */
    static byte[] wav(String seed, int seconds) {
        int samples = SAMPLE_RATE * clampSeconds(seconds);
        Le out = new Le();
        out.tag("RIFF").i32(36 + samples).tag("WAVE");
        out.tag("fmt ").i32(16).i16(1).i16(1).i32(SAMPLE_RATE).i32(SAMPLE_RATE).i16(1).i16(8);
        out.tag("data").i32(samples);
        double freq = 220 + Math.floorMod(seed.hashCode(), 8) * 55;
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 40 * Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    static int wavSize(int seconds) {
        return 44 + SAMPLE_RATE * clampSeconds(seconds);
    }

    /** Uncompressed 24-bit AVI at one frame per second; a bar moves across the frames. */
    static byte[] avi(String seed, int seconds) {
        int frames = clampSeconds(seconds);
        int w = VIDEO_WIDTH;
        int h = VIDEO_HEIGHT;
        int frameSize = w * h * 3;
        int moviSize = 4 + frames * (8 + frameSize);
        int riffSize = 4 + (8 + 192) + (8 + moviSize) + (8 + frames * 16);
        Le out = new Le();
        out.tag("RIFF").i32(riffSize).tag("AVI ");
        out.tag("LIST").i32(192).tag("hdrl");
        out.tag("avih").i32(56).i32(1_000_000).i32(frameSize).i32(0).i32(0x10).i32(frames).i32(0).i32(1)
                .i32(frameSize).i32(w).i32(h).i32(0).i32(0).i32(0).i32(0);
        out.tag("LIST").i32(116).tag("strl");
        out.tag("strh").i32(56).tag("vids").tag("DIB ").i32(0).i16(0).i16(0).i32(0).i32(1).i32(1).i32(0)
                .i32(frames).i32(frameSize).i32(-1).i32(0).i16(0).i16(0).i16(w).i16(h);
        out.tag("strf").i32(40).i32(40).i32(w).i32(h).i16(1).i16(24).i32(0).i32(frameSize).i32(0).i32(0).i32(0).i32(0);
        out.tag("LIST").i32(moviSize).tag("movi");
        int base = color(seed);
        int bar = color(seed + "#");
        for (int f = 0; f < frames; f++) {
            out.tag("00db").i32(frameSize);
            int barX = f * w / frames;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int rgb = (x >= barX && x < barX + w / 8) ? bar : base;
                    out.write(rgb & 0xff);
                    out.write((rgb >> 8) & 0xff);
                    out.write((rgb >> 16) & 0xff);
                }
            }
        }
        out.tag("idx1").i32(frames * 16);
        for (int f = 0; f < frames; f++) {
            out.tag("00db").i32(0x10).i32(4 + f * (8 + frameSize)).i32(frameSize);
        }
        return out.toByteArray();
    }

    static int aviSize(int seconds) {
        int frames = clampSeconds(seconds);
        int frameSize = VIDEO_WIDTH * VIDEO_HEIGHT * 3;
        return 8 + 4 + (8 + 192) + (8 + 4 + frames * (8 + frameSize)) + (8 + frames * 16);
    }

    /** Little-endian writer for the RIFF containers. */
    private static final class Le extends ByteArrayOutputStream {
        Le tag(String fourcc) {
            for (int i = 0; i < 4; i++) {
                write(fourcc.charAt(i));
            }
            return this;
        }

        Le i32(int v) {
            write(v);
            write(v >> 8);
            write(v >> 16);
            write(v >> 24);
            return this;
        }

        Le i16(int v) {
            write(v);
            write(v >> 8);
            return this;
        }
    }
}
