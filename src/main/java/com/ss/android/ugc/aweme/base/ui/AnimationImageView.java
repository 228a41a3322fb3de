package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation view that plays an animation from the assets (the anti-addiction tag, the follow
 * animation, the ad link).
 */
public class AnimationImageView extends LottieAnimationView {
    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plays the asset animation, whose pictures are in the assets folder imagesFolder.
     */
    public void playAnimation(String assetName, String imagesFolder) {
        setImageAssetsFolder(imagesFolder);
        setAnimation(assetName);
        playAnimation();
    }

    public void stopAnimation() {
        cancelAnimation();
        setProgress(0f);
    }
}
