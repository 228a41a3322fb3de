/*
 * Shows a follow button as a one-shot Lottie animation in an AnimationImageView found by id in the
 * root view. prepare() requests the follow asset through a listener that caches the loaded
 * composition in the companion object, so every instance shares it, then applies any cached
 * composition and turns looping off. updateFollowStatus() shows the view at frame 0 or hides it.
 * start() plays the animation, and the view hides itself when the animation ends.
 */
package com.ss.android.ugc.aweme.feed.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.annotation.IdRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.OnCompositionLoadedListener
import com.ss.android.ugc.aweme.base.ui.AnimationImageView

/**
 * Animated follow button.
 *
 * The loaded composition is shared among all instances.
 *
 * @param rootView Root view.
 * @param resId target view resource id.
 */
public class AnimatedFollowButton(rootView: View, @IdRes resId: Int) : FollowButton {

    private var rootView: View
    private var targetResId: Int
    public override val resId: Int
        get() {
            return this.targetResId
        }

    private var animView: AnimationImageView

    /**
     * Stores each non-null composition in the companion field. A null result keeps whatever was
     * cached before.
     */
    private object CompositionListener : OnCompositionLoadedListener {
        public override fun onCompositionLoaded(composition: LottieComposition?) {
            composition?.let {
                Companion.composition = it
            }
        }
    }

    /**
     * True from start() until the end callback runs. updateFollowStatus() reads it so that a
     * running animation is not hidden.
     */
    private var animating: Boolean = false


    init {
        this.rootView = rootView
        this.targetResId = resId
        this.animView = rootView.findViewById<View>(resId) as AnimationImageView
    }

    public override fun start() {
        this.animView.playAnimation()
        this.animView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The view disappears once the one-shot animation ends.
                this@AnimatedFollowButton.animView.setVisibility(View.GONE)
                this@AnimatedFollowButton.animating = false
            }
        })
        this.animating = true
    }

    public override fun prepare() {
        this.animView = this.rootView.findViewById<View>(this.targetResId) as AnimationImageView
        LottieComposition.Factory.fromAssetFileName(this.rootView.getContext(), FOLLOW_ANIM, CompositionListener)
        // Only a composition that is already cached is applied here. While nothing is cached, the
        // view keeps its current content.
        composition?.let {
            this.animView.setComposition(it)
        }
        this.animView.loop(false)
    }

    public override val view: View
        get() {
            return this.animView
        }

    public override fun updateFollowStatus(fromUserFollowStatus: Int, followStatus: Int) {
        this.animView.clearAnimation()
        // A value of 0 shows the button reset to frame 0, using the cached composition or else the
        // asset loaded by name. Any other value hides the button unless an animation is running.
        if (fromUserFollowStatus == 0) {
            val composition = Companion.composition
            if (composition == null) {
                this.animView.setAnimation(FOLLOW_ANIM)
            } else {
                this.animView.setComposition(composition)
            }
            this.animView.setVisibility(View.VISIBLE)
            this.animView.setProgress(0.0f)
        } else if (!this.animating) {
            // INVISIBLE keeps the layout space.
            this.animView.setVisibility(View.INVISIBLE)
        }
    }

    companion object {
        private val FOLLOW_ANIM: String = "anim_follow_people.json"
        private var composition: LottieComposition? = null
    }
}
