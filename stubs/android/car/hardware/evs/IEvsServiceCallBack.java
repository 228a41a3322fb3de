// Stand-in for the vendor's EVS (surround view) service types (absent from android-all and every
// registry): an app's listener of the messages it subscribed to.
package android.car.hardware.evs;

public interface IEvsServiceCallBack {
    void onMessageEvent(EvsMessage msg);
}
