/*
 * Gzips a string into bytes and back. Both methods return null on IOException instead of throwing.
 */
package com.iflytek.autofly.voicecore.sr;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZip {

    /**
     * Encodes text with the platform default charset. Returns null if writing fails.
     */
    public static byte[] compress(String text)  {
        // gzip.close writes the gzip trailer, so toByteArray must come after it; reading earlier
        // gives a truncated stream. The buffer is sized to the text length only as a starting
        // capacity.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(text.length());
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes());
            gzip.close();
            byte[] bytes = out.toByteArray();
            out.close();
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    public static String decompress(byte[] bytes)  {
        try
        {
            StringBuilder sb = new StringBuilder();

            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            // Uses a 32-byte inflater input buffer. Bytes that are not gzip data fail here with an
            // IOException, so the method returns null.
            GZIPInputStream gunzip = new GZIPInputStream(in, 32);
            InputStreamReader reader = new InputStreamReader(gunzip, "UTF-8");

            BufferedReader br = new BufferedReader(reader);
            int count = 0;
            char[] buf = new char[128];
            // Reads 128 chars at a time, decoding as UTF-8, until the end of the stream.
            while ((count = br.read(buf)) != -1)
                sb.append(new String(buf, 0, count));
            reader.close();
            gunzip.close();
            in.close();

            return sb.toString();
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
