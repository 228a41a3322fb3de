/*
 * Mutable pair of remaining count and speed in bytes; equals compares both fields, so two readings
 * with the same numbers count as equal.
 */
package cn.lorriren.backupdomain.task;

public class SpeedInfo {
    public int remainCount;
    public int speedInByte;

    @Override
    public boolean equals(Object o) {
        return o instanceof SpeedInfo
                && remainCount == ((SpeedInfo) o).remainCount
                && speedInByte == ((SpeedInfo) o).speedInByte;
    }

    @Override
    public String toString() {
        return "remaincount:" + remainCount + "|speedInByte:" + speedInByte;
    }
}
