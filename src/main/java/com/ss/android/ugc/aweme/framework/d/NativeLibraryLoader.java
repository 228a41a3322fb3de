/*
 * Extracts a native library from the installed APK into the app's private lib directory, then
 * opens it for reading and execution to all users. extractLibrary opens the APK with retries and
 * looks for the library entry under each supported ABI in turn. It copies the entry through
 * copyStream into the file given by getLibraryFile, retrying the copy on failure, and closeQuietly
 * closes the streams. Because getLibraryFile is public, callers can build the same path to load
 * the extracted file.
 */
package com.ss.android.ugc.aweme.framework.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryLoader {
    /**
     * Copies the library named libraryName from the APK's lib/<abi>/ folder into the app's private lib
     * directory. It returns quietly if the APK cannot be opened or no ABI has the entry.
     * Unexpected throwables close the zip and propagate.
     */
    public static void extractLibrary(Context context, String libraryName) {
        // Declared outside the try so the catch-all handler can close it.
        ZipFile zipFile = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Opening the APK may fail transiently, so it is tried up to five times
            int openAttempt = 0;
            while (true) {
                // After five IOExceptions zipFile stays null and the method returns without
                // extracting.
                if (openAttempt >= 5) {
                    zipFile = null;
                    break;
                }
                try {
                    zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    openAttempt++;
                }
            }
            if (zipFile == null) {
                return;
            }
            // Extraction is also retried up to five times
            for (int copyAttempt = 0; copyAttempt < 5; copyAttempt++) {
                ZipEntry zipEntry = null;
                // From Lollipop, each ABI in Build.SUPPORTED_ABIS is tried in preference order and
                // the first with the entry wins; before that only Build.CPU_ABI is checked.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                    String[] abis = Build.SUPPORTED_ABIS;
                    int length = abis.length;
                    int abiIndex = 0;
                    while (true) {
                        if (abiIndex >= length) {
                            break;
                        }
                        // mapLibraryName adds the platform prefix and suffix, so "foo" is looked
                        // up as lib/arm64-v8a/libfoo.so for the arm64-v8a ABI.
                        zipEntry = zipFile.getEntry("lib/" + abis[abiIndex] + "/" + System.mapLibraryName(libraryName));
                        if (zipEntry != null) {
                            break;
                        }
                        abiIndex++;
                    }
                } else {
                    zipEntry = zipFile.getEntry("lib/" + Build.CPU_ABI + "/" + System.mapLibraryName(libraryName));
                }
                // A missing entry is not retried; the loop ends and the zip is closed.
                if (zipEntry == null) {
                    break;
                }
                File libraryFile = getLibraryFile(context, libraryName);
                // Deleting first lets createNewFile start from an empty file; a false result or an
                // IOException uses up one of the five attempts.
                libraryFile.delete();
                try {
                    if (!libraryFile.createNewFile()) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                }
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = zipFile.getInputStream(zipEntry);
                    fileOutputStream = new FileOutputStream(libraryFile);
                    // An IOException while opening or copying uses up an attempt, and the next
                    // attempt deletes and rewrites the file; the finally closes both streams
                    // before that continue takes effect.
                    copyStream(inputStream, fileOutputStream);
                } catch (IOException e) {
                    continue;
                } finally {
                    closeQuietly(inputStream);
                    closeQuietly(fileOutputStream);
                }
                // With ownerOnly false, read and execute go to every user, while setWritable(true)
                // applies to the owner only.
                libraryFile.setReadable(true, false);
                libraryFile.setExecutable(true, false);
                libraryFile.setWritable(true);
                break;
            }
            try {
                // A failure to close is ignored once extraction has finished.
                zipFile.close();
            } catch (IOException e) {
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
            // Rethrowing a Throwable needs no throws clause here because the precise rethrow rule
            // sees only unchecked throwables coming from the try.
            throw th;
        }
    }

    /**
     * The name matches the file extractLibrary writes, e.g. libfoo.so inside app_lib.
     */
    public static File getLibraryFile(Context context, String libraryName) {
        // getDir creates app_lib in the app's data directory if it is missing.
        return new File(context.getDir("lib",Context.MODE_PRIVATE), System.mapLibraryName(libraryName));
    }

    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 4096-byte chunks until read returns -1; neither stream is closed here.
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        // Skipping null covers a stream whose opening failed before it was assigned.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
