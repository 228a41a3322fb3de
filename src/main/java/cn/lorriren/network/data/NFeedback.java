/*
 * Holds the list of feedback messages and a new-message flag; with no SerializedName annotations,
 * under default Gson naming the JSON keys must match the field names feedbacks and
 * has_new_message.
 */
package cn.lorriren.network.data;

import java.util.List;

public class NFeedback {
    private List<NMessage> feedbacks;

    private boolean has_new_message;

    public List<NMessage> getFeedbacks() {
        return feedbacks;
    }

    public boolean isHasNewMessage() {
        return has_new_message;
    }

    public void setFeedbacks(List<NMessage> feedbacks) {
        this.feedbacks = feedbacks;
    }

    public void setHasNewMessage(boolean has_new_message) {
        this.has_new_message = has_new_message;
    }
}
