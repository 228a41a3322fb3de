/*
 * Rectangular bounds as four float edges, by default 0 to 1 on both axes; toString is for logging.
 */
package cn.lorriren.domain.people;

public class Region {
    /**
     * With these defaults, an untouched Region spans left 0 to right 1 and top 0 to bottom 1.
     */
    public float left = 0;
    public float right = 1;
    public float top = 0;
    public float bottom = 1;

    @Override
    public String toString() {
        return "Region{" +
                "left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                '}';
    }
}
