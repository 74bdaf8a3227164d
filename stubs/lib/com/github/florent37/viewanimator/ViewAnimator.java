/*
 * Each ViewAnimator is one step that holds its builders, and thenAnimate makes a new step linked
 * back through previous. start walks from the step it is called on back to the head. For each step
 * it builds an AnimatorSet with that step's duration and inserts it at the front, so the sets play
 * from first step to last. When any builder asked for waitForHeight, the chain is posted to the
 * head's first view instead of starting at once.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator library (not served by any registry here), with the calls
 * EditProfileActivity chains: the animations of one step run together on the platform's
 * animators, and the steps joined by thenAnimate run one after another.
 */
public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    private ViewAnimator previous;
    private long duration = 300;

    public static AnimationBuilder animate(View view) {
        return new ViewAnimator().addAnimationBuilder(view);
    }

    AnimationBuilder addAnimationBuilder(View view) {
        AnimationBuilder builder = new AnimationBuilder(this, view);
        builders.add(builder);
        return builder;
    }

    AnimationBuilder thenAnimate(View view) {
        ViewAnimator next = new ViewAnimator();
        next.previous = this;
        return next.addAnimationBuilder(view);
    }

    ViewAnimator duration(long millis) {
        duration = millis;
        return this;
    }

    /**
     * Starts the whole chain from its first step.
     */
    public ViewAnimator start() {
        List<Animator> steps = new ArrayList<>();
        boolean waitForHeight = false;
        for (ViewAnimator step = this; step != null; step = step.previous) {
            AnimatorSet together = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            for (AnimationBuilder builder : step.builders) {
                animators.addAll(builder.animators);
                waitForHeight |= builder.waitForHeight;
            }
            together.playTogether(animators);
            together.setDuration(step.duration);
            steps.add(0, together);
        }
        final AnimatorSet chain = new AnimatorSet();
        chain.playSequentially(steps);
        View first = firstView();
        if (waitForHeight && first != null) {
            first.post(new Runnable() {
                @Override
                public void run() {
                    chain.start();
                }
            });
        } else {
            chain.start();
        }
        return this;
    }

    private View firstView() {
        ViewAnimator head = this;
        while (head.previous != null) {
            head = head.previous;
        }
        return head.builders.isEmpty() ? null : head.builders.get(0).view;
    }

    /**
     * The animations of one view in one step.
     */
    public static class AnimationBuilder {
        private final ViewAnimator owner;
        private final View view;
        private final List<Animator> animators = new ArrayList<>();
        private boolean dp;
        private boolean waitForHeight;

        AnimationBuilder(ViewAnimator owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        /**
         * Translation values that follow are in dp.
         */
        public AnimationBuilder dp() {
            dp = true;
            return this;
        }

        public AnimationBuilder translationY(float... y) {
            float density = dp ? view.getResources().getDisplayMetrics().density : 1f;
            float[] values = new float[y.length];
            for (int i = 0; i < y.length; i++) {
                values[i] = y[i] * density;
            }
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values));
            return this;
        }

        public AnimationBuilder alpha(float... alpha) {
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
            return this;
        }

        public AnimationBuilder scale(float... scale) {
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale));
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
            return this;
        }

        @SuppressWarnings("unchecked")
        public AnimationBuilder custom(final AnimationListener.Update update, float... values) {
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    update.update(view, (Float) animation.getAnimatedValue());
                }
            });
            animators.add(animator);
            return this;
        }

        /**
         * Starts the chain once the view has been laid out.
         */
        public AnimationBuilder waitForHeight() {
            waitForHeight = true;
            return this;
        }

        public AnimationBuilder singleInterpolator(Interpolator interpolator) {
            for (Animator animator : animators) {
                animator.setInterpolator(interpolator);
            }
            return this;
        }

        public AnimationBuilder duration(long millis) {
            owner.duration(millis);
            return this;
        }

        public AnimationBuilder andAnimate(View view) {
            return owner.addAnimationBuilder(view);
        }

        public AnimationBuilder thenAnimate(View view) {
            return owner.thenAnimate(view);
        }

        public ViewAnimator start() {
            return owner.start();
        }
    }
}
