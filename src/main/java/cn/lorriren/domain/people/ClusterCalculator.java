/*
 * Decides whether two cluster centers belong to one person by the Euclidean distance between their
 * unit-length center vectors. A distance below 0.943 counts as a match.
 */
package cn.lorriren.domain.people;

import cn.lorriren.utils.AppLog;

public final class ClusterCalculator {

    /**
     * Uses a's length, so b must be at least as long. After normalizing, the distance lies between
     * 0 and 2; for example, [3, 4] and [6, 8] both become [0.6, 0.8] and give 0.
     */
    private static double distance(float[] a, float[] b) {
        int n = a.length;
        a = normalize(a);
        b = normalize(b);
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += Math.pow(a[i] - b[i], 2);
        }
        double result = Math.sqrt(sum);
        AppLog.debug("ClusterCalculator", "distance = " + result);
        return result;
    }

    public static boolean isSamePerson(ClusterCenter a, ClusterCenter b) {
        return distance(a.getCenter(), b.getCenter()) < 0.943;
    }

    private static float[] normalize(float[] a) {
        int n = a.length;
        float[] result = new float[n];
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += a[i] * a[i];
        }
        // An all-zero vector gives k = 0 and NaN components, and a NaN distance fails the < test
        // in isSamePerson.
        double k = Math.sqrt(sum);
        for (int i = 0; i < n; i++) {
            result[i] = (float) (a[i] / k);
        }
        return result;
    }
}
