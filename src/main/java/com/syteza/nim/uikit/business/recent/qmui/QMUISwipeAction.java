/*
 * Describes one swipe-out action. ActionBuilder collects the text, size, colors and padding and
 * copies them into a new action on build.
 */
package com.syteza.nim.uikit.business.recent.qmui;

/**
 * 条目左滑出的一个操作（文字、颜色），type 区分操作（如 4 = 删除）
 */
public class QMUISwipeAction {

    public String text;
    public float textSize;
    public int textColor;
    public int backgroundColor;
    public int paddingStartEnd;
    /**
     * Not set by ActionBuilder, so it stays 0 unless it is assigned after build.
     */
    public int type;

    public static class ActionBuilder {
        private String text;
        private float textSize;
        private int textColor;
        private int backgroundColor;
        private int paddingStartEnd;

        public ActionBuilder text(String text) {
            this.text = text;
            return this;
        }

        public ActionBuilder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public ActionBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ActionBuilder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ActionBuilder paddingStartEnd(int paddingStartEnd) {
            this.paddingStartEnd = paddingStartEnd;
            return this;
        }

        /**
         * Each build returns a new object, so one builder can produce several actions with the
         * same settings. Unset values are 0 or null.
         */
        public QMUISwipeAction build() {
            QMUISwipeAction action = new QMUISwipeAction();
            action.text = text;
            action.textSize = textSize;
            action.textColor = textColor;
            action.backgroundColor = backgroundColor;
            action.paddingStartEnd = paddingStartEnd;
            return action;
        }
    }
}
