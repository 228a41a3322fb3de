// Stand-in for the car maker's head-unit server SDK (not served by any registry): a diagnostic
// report of the T-box (telematics box). Its fields are the vendor's and unknown to the app, so the
// values travel as one Bundle.
package com.beltenor.serversdk.tbox;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TboxDiagnosticInfo implements Parcelable {

    private final Bundle values;

    public TboxDiagnosticInfo(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    protected TboxDiagnosticInfo(Parcel in) {
        this(in.readBundle(TboxDiagnosticInfo.class.getClassLoader()));
    }

    public static final Creator<TboxDiagnosticInfo> CREATOR = new Creator<TboxDiagnosticInfo>() {
        @Override
        public TboxDiagnosticInfo createFromParcel(Parcel in) {
            return new TboxDiagnosticInfo(in);
        }

        @Override
        public TboxDiagnosticInfo[] newArray(int size) {
            return new TboxDiagnosticInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TboxDiagnosticInfo" + values;
    }
}
