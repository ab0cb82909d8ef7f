/*
 * Carries a bottom-tab position plus start and end station values, which default to -1.
 */
package com.elvenia.materailmetro.event;

/**
 * 主页事件类
 */
public class MainEvent {
    /**
     * 底部位置选项
     */
    public int position;
    /**
     * 起始站点
     */
    public int startLocation = -1;
    /**
     * 结束站点
     */
    public int endLocation = -1;

    public MainEvent(int position) {
        this.position = position;
    }
}
