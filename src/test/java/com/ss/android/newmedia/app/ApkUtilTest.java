/*
 * Builds a small zip in memory, splices an APK signing block holding a channel JSON under
 * CHANNEL_ID in front of its central directory, and checks that ApkUtil.findIdStringValue reads
 * the JSON back by id. A plain zip without the block gives null, and so does an id the block
 * lacks.
 */
package com.ss.android.newmedia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The channel settings TtProperties reads from the APK's signing block. */
public class ApkUtilTest {
    private static final int CHANNEL_ID = 1903654775;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A one-entry zip written with no archive comment, so its end-of-central-directory record is
     * the last 22 bytes.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("ss.properties"));
            zip.write("release_build=1".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The zip with a signing block of one other pair and the channel pair before its directory. */
    private static byte[] signedApk(String channelJson) throws Exception {
        byte[] zip = zip();
        ByteBuffer zipBuffer = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The field at offset 16 of the end record holds where the central directory starts.
        int eocd = zip.length - 22;
        int centralDir = zipBuffer.getInt(eocd + 16);
        byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
        // Each pair costs 8 bytes of length, 4 of id and its value, and the footer adds 8 of size
        // and 16 of magic. For the 28-byte channel JSON this is 15 + 40 + 24 = 79.
        long blockSize = (12 + 3) + (12 + value.length) + 24;
        // Eight more bytes hold the leading size field, which the size itself does not count: 87
        // in the example.
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize);
        // A filler pair with a 3-byte zero value, so the channel pair is not the first pair in the
        // block.
        block.putLong(4 + 3).putInt(0x7109871a).put(new byte[3]);
        block.putLong(4 + value.length).putInt(CHANNEL_ID).put(value);
        block.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        // The block goes between the entries and the central directory.
        apk.write(zip, 0, centralDir);
        apk.write(block.array());
        apk.write(zip, centralDir, zip.length - centralDir);
        byte[] result = apk.toByteArray();
        // The end record has moved by the block's length, so its directory offset is rewritten to
        // the directory's new start.
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(eocd + block.capacity() + 16, centralDir + block.capacity());
        return result;
    }

    @Test
    public void channelPairIsFoundInTheSigningBlock() throws Exception {
        File apk = folder.newFile("signed.apk");
        Files.write(apk.toPath(), signedApk("{\"meta_umeng_channel\":\"car\"}"));

        assertEquals("{\"meta_umeng_channel\":\"car\"}", ApkUtil.findIdStringValue(apk.getPath(), CHANNEL_ID));
        // Id 42 is not in the block.
        assertNull("an id the block lacks", ApkUtil.findIdStringValue(apk.getPath(), 42));
    }

    @Test
    public void unsignedApkGivesNull() throws Exception {
        File plain = folder.newFile("plain.apk");
        Files.write(plain.toPath(), zip());

        // Without the block the lookup finds nothing and returns null rather than failing.
        assertNull(ApkUtil.findIdStringValue(plain.getPath(), CHANNEL_ID));
    }
}
