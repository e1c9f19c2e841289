/*
 * Extends PopupWindow so every show call plays an optional show animation on the content view.
 * When a positive timeout was given, each show also posts a task that calls the timeout listener
 * after that many milliseconds if the window is still showing. dismiss notifies the dismiss
 * listener first, then either plays the dismiss animation and closes afterwards or closes at once.
 * The timeout task never closes the window itself; the TimeoutListener decides what happens.
 */
package com.bralerix.popup;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * 带动画，可定时回调的Popup.
 *
 */
public final class AnimatedPopupWindow extends PopupWindow {
    /** popup 显示动画. */
    private Animation showAnimation;
    /** popup 隐藏动画. */
    private Animation dismissAnimation;
    /** 超时处理. */
    private Handler handler;
    /** 当前显示的view. */
    private View anchorView;
    /** 定时回调. */
    private Runnable autoDismissTask;
    /** 时长 */
    private long timeout;
    /** 关闭监听. */
    private DismissListener dismissListener;
    /** 过期监听. */
    TimeoutListener timeoutListener;

    /**
     * @param contentView contentView
     * @param width width
     * @param height height
     * @param timeout 过期时间
     */
    public AnimatedPopupWindow(View contentView, int width, int height, long timeout) {
        super(contentView, width, height);
        this.anchorView = contentView;
        // The timeout is in milliseconds; zero or a negative value leaves handler and task null,
        // so scheduleAutoDismiss does nothing.
        this.timeout = timeout;
        if (timeout > 0) {
            autoDismissTask = new AutoDismissRunnable(this);
            // new Handler() binds to the looper of the constructing thread, so the popup must be
            // built on a thread that has one, such as the main thread.
            handler = new Handler();
        }
    }

    /**
     * 显示动画.
     */
    private void startShowAnimation() {
        if (showAnimation != null && anchorView != null) {
            anchorView.startAnimation(showAnimation);
        }
    }

    /**
     * 执行过期处理.
     *
     * @param delayMillis 延时时间
     */
    private void scheduleAutoDismiss(long delayMillis) {
        if (handler != null && autoDismissTask != null && this.timeout > 0) {
            handler.postDelayed(autoDismissTask, delayMillis);
        }
    }

    /**
     * 设置过期监听.
     *
     * @param listener 过期监听
     */
    public void setTimeoutListener(TimeoutListener listener) {
        timeoutListener = listener;
    }

    /**
     * 设置隐藏监听.
     *
     * @param listener 隐藏监听
     */
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 关闭Popup.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            // The listener runs before any animation, so it fires when dismissal is requested, not
            // when the window disappears.
            dismissListener.onDismiss();
        }
        if (anchorView != null && dismissAnimation != null) {
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 在动画结束后再额外post一次关闭。
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Calls PopupWindow's own dismiss, because calling dismiss here would
                            // rerun the listener and restart the animation.
                            AnimatedPopupWindow.super.dismiss();
                        }
                    });
                }
            });
            anchorView.startAnimation(dismissAnimation);
        } else {
            super.dismiss();
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // 对各种showXXX参数，顺手加载动画
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startShowAnimation();
        scheduleAutoDismiss(timeout);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startShowAnimation();
        scheduleAutoDismiss(timeout);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        startShowAnimation();
        scheduleAutoDismiss(timeout);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 保险起见，没加载完成前，不允许再show
        if (parent != null && parent.getWindowToken() != null) {
            // Without a window token the parent is not attached yet, so the call returns without
            // showing, animating or scheduling.
            super.showAtLocation(parent, gravity, x, y);
            startShowAnimation();
            scheduleAutoDismiss(timeout);
        }
    }
}
