/*
 * Rewrites, in place, the class files under each directory argument so that type names starting
 * with a listed support-library prefix carry the replacement prefix instead. main walks each tree,
 * skips files whose bytes lack the marker string, and passes the rest through ASM with a
 * ClassRemapper whose Remapper delegates to the static map, which reads a table filled once in the
 * static block.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step (android-res.sh): rewrites the support-library names in the class files of the given
 * directories to their AndroidX names, as the Android build's Jetifier does for libraries published
 * against the support library (SmartRefreshLayout 2.x). Only classes that name android/support are
 * rewritten, in place.
 */
public class Jetify {
    /**
     * Insertion order is the match order, because map returns on the first prefix that fits, so a
     * whole-class entry must come before the package entry that also covers it:
     * android/support/v4/view/ViewPager is checked before android/support/v4/view/, so
     * ViewPager$OnPageChangeListener becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener rather than landing in
     * androidx/core/view/.
     */
    private static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/", "androidx/core/view/");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v4/content/", "androidx/core/content/");
        PREFIXES.put("android/support/v4/app/", "androidx/fragment/app/");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    /**
     * Swaps the first matching prefix and keeps the rest of the name; a name that fits no entry,
     * such as android/support/v7/app/AppCompatActivity, comes back unchanged.
     */
    static String map(String name) {
        for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
            if (name.startsWith(e.getKey())) {
                return e.getValue() + name.substring(e.getKey().length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        // Class files keep type names as plain strings, so a raw byte search finds any reference
        // without parsing; files without one are neither rewritten nor counted.
        byte[] marker = "android/support/".getBytes(StandardCharsets.UTF_8);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        int count = 0;
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                if (indexOf(in, marker) < 0) {
                    continue;
                }
                ClassReader reader = new ClassReader(in);
                // Flags 0 means frames and maximum stack sizes are copied, not recomputed, so no
                // class hierarchy has to be loaded.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
                count++;
            }
        }
        System.out.println("jetified " + count + " classes");
    }

    /**
     * Returns the first offset of pattern in data, or -1; data shorter than the pattern never
     * enters the loop.
     */
    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
