package cn.lorriren.domain.core.entity;

/**
 * A file path found by a file-tree scan; equal paths of the same type are one entry in a set.
 */
public class Path {
    public enum Type {
        Default
    }

    public final String value;
    public final Type type;

    public Path(String value, Type type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Path)) {
            return false;
        }
        Path other = (Path) o;
        return value.equals(other.value) && type == other.type;
    }

    @Override
    public int hashCode() {
        return 31 * value.hashCode() + type.hashCode();
    }
}
