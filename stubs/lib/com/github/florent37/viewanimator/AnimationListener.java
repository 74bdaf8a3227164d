package com.github.florent37.viewanimator;

import android.view.View;

/**
 * Stand-in for ViewAnimator's listener types (the library is not served by any registry here).
 */
public class AnimationListener {

    /**
     * Receives each value of a custom animation for the animated view.
     */
    public interface Update<V extends View> {
        void update(V view, float value);
    }
}
