/*
 * Base for runnable jobs that carry a volatile running flag, which stop and resume set from any
 * thread and subclasses read.
 */
package com.beltenor.apps.aimanager.g.c;

/**
 * task定义
 */
public abstract class Task implements Runnable {

    /**
     * 运行状态标记
     */
    protected volatile boolean running = true;


    public Task() {
        running = true;
    }

    /**
     * 停止
     */
    public void stop() {
        this.running = false;
    }

    public void resume() {
        this.running = true;
    }


    /**
     * 由子类实现
     */
    protected abstract void execute();
}
