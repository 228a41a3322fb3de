/*
 * Holds camera capture settings. The constructor turns a null manufacturer or model into "" and
 * trims both, while the other values are stored as given. isEmpty reports whether no setting
 * carries a value.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

public class Exif {
    private String manufacturer;
    private String model;
    private double fNumber;
    private String exposureTime;
    private long iso;
    private double focalLength;
    private int flash;

    public Exif(String manufacturer, String model, double fNumber, String exposureTime,
            long iso, double focalLength) {
        // Trimming means a manufacturer made only of spaces becomes "", so isEmpty treats it as
        // missing.
        this.manufacturer = manufacturer == null ? "" : manufacturer.trim();
        this.model = model == null ? "" : model.trim();
        this.fNumber = fNumber;
        // Not trimmed or null-checked. isEmpty treats null and "" alike because TextUtils.isEmpty
        // accepts both.
        this.exposureTime = exposureTime;
        this.iso = iso;
        this.focalLength = focalLength;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public double getFNumber() {
        return fNumber;
    }

    public int getFlash() {
        return flash;
    }

    public double getFocalLength() {
        return focalLength;
    }

    public long getIso() {
        return iso;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public boolean isEmpty() {
        // Numbers count as unset when zero or negative. For example, an Exif with only fNumber 2.8
        // gives false, and one with every text field blank and every number 0 gives true.
        return TextUtils.isEmpty(manufacturer) && TextUtils.isEmpty(model) &&
                TextUtils.isEmpty(exposureTime) && fNumber <= 0.0f &&
                iso <= 0 && focalLength <= 0.0f && flash <= 0;
    }

    @Override
    public String toString() {
        return "Exif{" +
                "manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", fNumber=" + fNumber +
                ", exposureTime='" + exposureTime + '\'' +
                ", iso=" + iso +
                ", focalLength=" + focalLength +
                ", flash=" + flash +
                '}';
    }
}
