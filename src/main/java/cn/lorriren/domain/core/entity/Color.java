/*
 * A color category with an id, a display name and a satisfied flag. fromColor turns it into a Tag,
 * taking the tag id from a fixed table filled once in the static block.
 */
package cn.lorriren.domain.core.entity;

import java.util.HashMap;
import java.util.Map;

public class Color {
    public int id;
    public String name;
    public boolean satisfied;

    /**
     * The ids 0 through 11 are exactly the keys of idMap.
     */
    public static final int ID_HIGH_KEY = 0;
    public static final int ID_LOW_KEY = 1;
    public static final int ID_WARM_TONE = 2;
    public static final int ID_COOL_TONE = 3;
    public static final int ID_RED = 4;
    public static final int ID_YELLOW = 5;
    public static final int ID_GREEN = 6;
    public static final int ID_BLUE = 7;
    public static final int ID_PURPLE = 8;
    public static final int ID_BLACK = 9;
    public static final int ID_WHITE = 10;
    public static final int ID_GRAY = 11;

    // maps a color id to the id of its tag
    private static Map<Integer, Integer> idMap = new HashMap<>();

    static {
        // Each color id n maps to tag id 1000 + n. For example, ID_BLUE (7) maps to 1007.
        idMap.put(0, 1000);
        idMap.put(1, 1001);
        idMap.put(2, 1002);
        idMap.put(3, 1003);
        idMap.put(4, 1004);
        idMap.put(5, 1005);
        idMap.put(6, 1006);
        idMap.put(7, 1007);
        idMap.put(8, 1008);
        idMap.put(9, 1009);
        idMap.put(10, 1010);
        idMap.put(11, 1011);
    }

    public static Color create(int id, String name, boolean satisfied) {
        Color color = new Color();
        color.id = id;
        color.name = name;
        color.satisfied = satisfied;
        return color;
    }

    /**
     * Leaves satisfied at its default of false.
     */
    public static Color create(int id, String name) {
        Color color = new Color();
        color.id = id;
        color.name = name;
        return color;
    }

    public static Tag fromColor(Color color) {
        // idMap.get returns null for ids outside 0 to 11. The Tag also takes the current time, so
        // two calls give Tags with different timestamps.
        return new Tag(idMap.get(color.id), color.name, 6, System.currentTimeMillis());
    }

    public String showName() {
        return name;
    }

    @Override
    public String toString() {
        return "Color{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", satisfied=" + satisfied +
                '}';
    }
}
