// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): one recorded piece,
// its duration in milliseconds and the speed it was recorded at. Plain fields, so Gson stores it.
package com.ss.android.vesdk;

public class VETimeSpeedModel {
    private int duration;
    private double speed;

    public VETimeSpeedModel(int duration, double speed) {
        this.duration = duration;
        this.speed = speed;
    }

    public int getDuration() {
        return duration;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "VETimeSpeedModel{duration=" + duration + ", speed=" + speed + "}";
    }
}
