/*
 * Pairs an enter animation resource with an exit animation resource for activity switches. The two
 * static getters name the default pair for opening a screen and the default pair for closing one.
 */
package com.miletro.miletro.enums;

import com.miletro.miletro.R;

/**
 * 页面转场动画。启动时以 ordinal 放进 Intent（"transition_animation"），
 * 所以常量的顺序不要改动。inAnimId 是进入页面的动画，outAnimId 是退出页面的动画，0 表示没有动画。
 */
public enum ActivityTransition {
    /** 透明渐显 */
    ALPHA_IN(R.anim.transition_alpha_in, 0),
    /** 透明渐隐 */
    AlPHA_OUT(0, R.anim.transition_alpha_out),
    /** 右进左出 */
    RIGHT_TO_LEFT(R.anim.transition_in_from_right, R.anim.transition_out_to_left),
    /** 左进右出 */
    LEFT_TO_RIGHT(R.anim.transition_in_from_left, R.anim.transition_out_to_right),
    /** 下进上出 */
    DOWN_TO_UP(R.anim.transition_in_from_bottom, R.anim.transition_out_to_top),
    /** 上进下出 */
    UP_TO_DOWN(R.anim.transition_in_from_top, R.anim.transition_out_to_bottom);

    /**
     * For ALPHA_IN outAnimId is 0, and for AlPHA_OUT inAnimId is 0, so each of those two constants
     * animates only one side of the switch.
     */
    public final int inAnimId;
    public final int outAnimId;

    ActivityTransition(int inAnimId, int outAnimId) {
        this.inAnimId = inAnimId;
        this.outAnimId = outAnimId;
    }

    /**
     * 默认的启动动画：右进左出
     */
    public static ActivityTransition getDefaultInTransition() {
        // Opening and closing use opposite directions: the new screen enters from the right here,
        // and LEFT_TO_RIGHT reverses it on close.
        return RIGHT_TO_LEFT;
    }

    /**
     * 默认的结束动画：左进右出
     */
    public static ActivityTransition getDefaultOutTransition() {
        return LEFT_TO_RIGHT;
    }
}
