/*
 * Pairs a file path with a content digest. Two pairs are equal when their paths match ignoring
 * case and their digests match exactly, and hashCode folds case the same way so equal pairs hash
 * alike.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.utils.debug.DebugUtil;

public class PathMd5 {
    public String path;
    public String md5;

    public PathMd5(String path, String md5) {
        this.path = path;
        this.md5 = md5;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        else {
            // With debug enabled, a non-PathMd5 argument throws IllegalArgumentException before
            // the cast.
            if (DebugUtil.isEnabled() && !(obj instanceof PathMd5)) {
                throw new IllegalArgumentException("obj is not AssetEntryRelation!");
            }
            PathMd5 compare = (PathMd5) obj;
            return path.equalsIgnoreCase(compare.path) && md5.equals(compare.md5);
        }
    }

    @Override
    public int hashCode() {
        // Builds a key such as "/a/b.jpg-x" for path "/a/B.JPG" and md5 "x", so paths differing
        // only in case give the same hash.
        return new StringBuffer().append(foldCase(path)).append("-").append(md5).toString().hashCode();
    }

    private static String foldCase(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        // Advances by code point, not char, so surrogate pairs are folded as one character.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Upper-casing then lower-casing mirrors the per-character test of equalsIgnoreCase,
            // keeping hashCode consistent with equals.
            sb.appendCodePoint(Character.toLowerCase(Character.toUpperCase(cp)));
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
