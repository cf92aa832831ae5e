/*
 * Plays a list of animators together on an AnimatorSet, padding the set with a do-nothing animator
 * as long as the longest delay-plus-duration. It mutates the caller's list, so that list must be
 * modifiable.
 */
package com.rendalin.miiread;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * 工具类
 * 将所有动画一起播放，并在最前面插入一个时长为最长（延时 + 时长）的空动画。
 **/
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorSetUtil {

    public static void playTogether(@NonNull AnimatorSet animatorSet,
                                        @NonNull List<Animator> animators) {
        int numAnimations = animators.size();
        long duration = 0;
        for (int i = 0; i < numAnimations; ++i) {
            Animator anim = animators.get(i);
            // For example, delay 100 with duration 300 gives 400, and delay 0 with duration 500
            // gives 500, so the padding animator runs 500.
            long dur = anim.getDuration() + anim.getStartDelay();
            duration = Math.max(duration, dur);
        }
        // Just set a dummy value for this node's duration.
        ValueAnimator pauseAnimator = ValueAnimator.ofInt(0, 0);
        pauseAnimator.setDuration(duration);
        // Inserted at the front of the caller's own list before it is handed to the set.
        animators.add(0, pauseAnimator);
        animatorSet.playTogether(animators);
    }
}
