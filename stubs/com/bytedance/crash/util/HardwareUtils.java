// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the CPU model from
// /proc/cpuinfo and the kernel version.
package com.bytedance.crash.util;

import java.io.BufferedReader;
import java.io.FileReader;

public final class HardwareUtils {

    private HardwareUtils() {
    }

    /** The "Hardware" (or else "model name") line of /proc/cpuinfo, or "unknown". */
    public static String getCpuModel() {
        String model = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if ("Hardware".equals(key)) {
                    return line.substring(colon + 1).trim();
                }
                if (model == null && "model name".equals(key)) {
                    model = line.substring(colon + 1).trim();
                }
            }
        } catch (Throwable ignored) {
            // not readable: unknown
        }
        return model != null ? model : "unknown";
    }

    public static String getKernelVersion() {
        String version = System.getProperty("os.version");
        return version != null ? version : "unknown";
    }
}
