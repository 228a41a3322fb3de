// Stand-in for the vendor's EVS (surround view) service types (absent from android-all and every
// registry): a message to or from the EVS core service, named by its id.
package android.car.hardware.evs;

public class EvsMessage {

    private final int mMessageId;

    public EvsMessage(int messageId) {
        mMessageId = messageId;
    }

    public int getMessageId() {
        return mMessageId;
    }

    @Override
    public String toString() {
        return "EvsMessage{id=" + mMessageId + "}";
    }
}
