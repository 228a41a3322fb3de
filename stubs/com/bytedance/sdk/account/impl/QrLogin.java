// Stand-in for the maker's passport SDK (not served by any registry): QR-code logins. Not part of the
// maker's API: the local servers that answer the app's get_qrcode / check_qrcode requests call
// create() and check(), and a test or a try plays the phone that scans and confirms the code with
// simulateScan(token) and simulateConfirm(token).
package com.bytedance.sdk.account.impl;

import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A code goes new -> scanned -> confirmed (or refuse); one that is not confirmed within two
 * minutes reads as expired. Confirming it makes a new scanning account and an authorization code,
 * which check() returns in redirect_url as "...?code=&lt;code&gt;&amp;state=". The passport's
 * /passport/auth/bind_with_mobile_login (login) and /passport/auth/bind (bind) redeem that code
 * once.
 */
public final class QrLogin {

    private static final int QR_SIZE = 240;
    private static final String QR_CONTENT_PREFIX = "passport-qr-login:";

    private QrLogin() {
    }

    /**
     * Starts a QR login. Returns {"token", "qrcode" (a base64 PNG of the code), "qrcode_index_url"
     * (what the code encodes), "status": "new"}. next is where redirect_url points once confirmed.
     */
    public static JSONObject create(String next) {
        return describe(LocalPassport.get().newQrSession(next), "new");
    }

    private static JSONObject describe(LocalPassport.QrSession session, String status) {
        String content = QR_CONTENT_PREFIX + session.token;
        return LocalPassport.obj(
                "token", session.token,
                "qrcode", Base64.encodeToString(renderPng(content), Base64.NO_WRAP),
                "qrcode_index_url", content,
                "status", status);
    }

    /**
     * The state of a QR login: {"token", "status": new|scanned|confirmed|refuse|expired}, plus
     * "redirect_url" once confirmed (also after its code was redeemed). An unknown token reads as
     * expired; an expired or refused code's answer is a new code (token, qrcode) in its place.
     */
    public static JSONObject check(String token) {
        LocalPassport passport = LocalPassport.get();
        String status = passport.qrStatus(token);
        if ("expired".equals(status) || "refuse".equals(status)) {
            return describe(passport.renewQrSession(token), status);
        }
        JSONObject result = LocalPassport.obj("token", token, "status", status);
        if ("confirmed".equals(status)) {
            LocalPassport.QrSession session = passport.qrSession(token);
            if (session != null) {
                String next = session.next == null || session.next.isEmpty() ? "localhost" : session.next;
                if (!next.contains("://")) {
                    next = "https://" + next;
                }
                try {
                    result.put("redirect_url", next + (next.contains("?") ? "&" : "?")
                            + "code=" + session.authCode + "&state=");
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    /** The phone scans the code. False when the code is not new (unknown, expired or scanned). */
    public static boolean simulateScan(String token) {
        return LocalPassport.get().scanQr(token);
    }

    /** The phone refuses the login. False unless the code was scanned and has not expired. */
    public static boolean simulateRefuse(String token) {
        return LocalPassport.get().refuseQr(token);
    }

    /** The phone confirms the login. False unless the code was scanned and has not expired. */
    public static boolean simulateConfirm(String token) {
        return LocalPassport.get().confirmQr(token);
    }

    /** Draws the QR code of the text as an 8-bit grey PNG. */
    static byte[] renderPng(String content) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[width + 1];
                for (int y = 0; y < height; y++) {
                    row[0] = 0; // filter: none
                    for (int x = 0; x < width; x++) {
                        row[x + 1] = (byte) (matrix.get(x, y) ? 0x00 : 0xff);
                    }
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(0); // colour type: grey
            h.writeByte(0); // compression
            h.writeByte(0); // filter
            h.writeByte(0); // interlace
            writeChunk(out, "IHDR", header.toByteArray());
            writeChunk(out, "IDAT", raw.toByteArray());
            writeChunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
