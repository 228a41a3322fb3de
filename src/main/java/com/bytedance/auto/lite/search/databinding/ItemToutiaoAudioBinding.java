/*
 * Binds the item_toutiao_audio layout to five typed child views. inflate creates the view tree and
 * hands its root to bind, which finds each child by id in a fixed order and casts it. The returned
 * binding holds direct references, so repeated reads of a field cost no tree search. If any child
 * is missing, bind throws a NullPointerException naming the first absent id, and no binding is
 * created.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class ItemToutiaoAudioBinding implements ViewBinding {
    public final ImageView audioImage;
    public final TextView audioTitle;
    /**
     * findViewById searches the whole subtree, so audioImage is found whether or not it sits
     * inside this card.
     */
    public final CardView cardAudioImage;
    public final TextView createTime;
    public final TextView playCount;
    private final ConstraintLayout rootView;

    private ItemToutiaoAudioBinding(ConstraintLayout rootView, ImageView audioImage, TextView audioTitle, CardView cardAudioImage, TextView createTime, TextView playCount) {
        this.rootView = rootView;
        this.audioImage = audioImage;
        this.audioTitle = audioTitle;
        this.cardAudioImage = cardAudioImage;
        this.createTime = createTime;
        this.playCount = playCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemToutiaoAudioBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching; the root gets no LayoutParams
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ItemToutiaoAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the layout root; attaching happens below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_toutiao_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemToutiaoAudioBinding bind(View rootView) {
        // Lookups go in the order audio_image, audio_title, card_audio_image, create_time,
        // play_count, and id tracks the current one for the error message.
        int id = R.id.audio_image;
        ImageView audioImage = (ImageView) rootView.findViewById(R.id.audio_image);
        if (audioImage != null) {
            id = R.id.audio_title;
            TextView audioTitle = (TextView) rootView.findViewById(R.id.audio_title);
            if (audioTitle != null) {
                id = R.id.card_audio_image;
                CardView cardAudioImage = (CardView) rootView.findViewById(R.id.card_audio_image);
                if (cardAudioImage != null) {
                    id = R.id.create_time;
                    TextView createTime = (TextView) rootView.findViewById(R.id.create_time);
                    if (createTime != null) {
                        id = R.id.play_count;
                        TextView playCount = (TextView) rootView.findViewById(R.id.play_count);
                        if (playCount != null) {
                            // Fails with ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            return new ItemToutiaoAudioBinding((ConstraintLayout) rootView, audioImage, audioTitle, cardAudioImage, createTime, playCount);
                        }
                    }
                }
            }
        }
        // Example: if create_time is absent, id holds R.id.create_time when its null check fails,
        // so the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
