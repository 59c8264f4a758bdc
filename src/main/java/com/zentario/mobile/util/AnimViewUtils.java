/*
 * Fades a view in and then back out. appearToast only acts on a GONE view: it makes the view
 * visible and plays a fade-in whose duration comes from the stored template. When the fade-in
 * ends, showRlBack chains a fade-out of the stored disappear duration and then hides the view
 * again. appearToast2 uses property animators instead: it keeps the view opaque for ts
 * milliseconds, fades alpha to 0, hides the view, and resets alpha to 1. The template durations
 * and ts are the state these paths share.
 */
package com.zentario.mobile.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade helpers for toast-like views. Each instance holds one pair of AlphaAnimations whose durations
 * are used for every fade, and getInstance returns a lazily created shared instance.
 */
public class AnimViewUtils {

    /**
     * Template whose duration is copied into each new fade-in, so every call gets a fresh
     * AlphaAnimation with its own listener.
     */
    private AlphaAnimation appearAnimator;
    private AlphaAnimation disappearAnimator2;
    private static AnimViewUtils instance;
    /**
     * Milliseconds used for both fade durations when the constructor runs, and as the start delay
     * in showRlBack(View). Durations are copied at construction, so changing ts later only affects
     * the delay.
     */
    public int ts=3000;

    /**
     * Synchronized so that concurrent first calls create exactly one shared instance.
     */
    public static synchronized AnimViewUtils getInstance() {
        if (instance == null) {
            instance = new AnimViewUtils();
        }
        return instance;
    }

    public AnimViewUtils() {

        appearAnimator = new AlphaAnimation(0.0f, 1.0f);
        appearAnimator.setDuration(ts);
        disappearAnimator2 = new AlphaAnimation(1.0f, 0);
        disappearAnimator2.setDuration(ts);
    }

    public void setHintToast(View v) {
        if (v.getVisibility() == View.VISIBLE) {

            v.getVisibility();

        }
    }

    public void appearToast(View v) {
        // A VISIBLE or INVISIBLE view is left untouched. Because the view is already VISIBLE
        // during a running fade, repeated calls do not restart it.
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
            AlphaAnimation appear = new AlphaAnimation(0.0f, 1.0f);
            appear.setDuration(appearAnimator.getDuration());
            showRlBack(v, appear);
        }

    }

    private void hideRlBack(final View rl, final AlphaAnimation animator) {
        rl.startAnimation(animator);
        animator.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl.setVisibility(View.GONE);
            }
        });

    }

    private void showRlBack(final View rl, AlphaAnimation animator) {
        rl.startAnimation(animator);
        animator.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Worked example with ts 3000: the view fades in over 3 s, fades out over the next
                // 3 s, and is GONE 6 s after appearToast.
                rl.setVisibility(View.VISIBLE);
                AlphaAnimation disappear = new AlphaAnimation(1.0f, 0);
                disappear.setDuration(disappearAnimator2.getDuration());
                rl.startAnimation(disappear);
                disappear.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    private ObjectAnimator appearAnimator3;
    private ObjectAnimator appearAnimator4;
    /**
     * Unlike appearToast, this shows the view whatever its current visibility. Each call builds a
     * new animator and overwrites the fields; earlier animators are not cancelled here.
     */
    public void appearToast2(View v) {
        v.setVisibility(View.VISIBLE);
        showRlBack(v);


    }
    private void showRlBack(final View rl) {
        // Alpha goes from 1 to 0 over 500 ms after a delay of ts. With ts 3000 the view stays
        // fully opaque for 3 s, is transparent by 3.5 s, and is then hidden.
        appearAnimator3 = ObjectAnimator.ofFloat(rl,"alpha",1,0);
        appearAnimator3.setDuration(500);
        appearAnimator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl.setVisibility(View.GONE);
                // Once the view is GONE, alpha is restored to 1 within 2 ms. Without this, the
                // next appearToast2 call would show a view still at alpha 0.
                appearAnimator4 = ObjectAnimator.ofFloat(rl,"alpha",0,1);
                appearAnimator4.setDuration(2);
                appearAnimator4.start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        appearAnimator3.setStartDelay(ts);
        appearAnimator3.start();
    }

}
