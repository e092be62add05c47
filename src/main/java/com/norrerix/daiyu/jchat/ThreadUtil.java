/*
 * Starts a new thread for each task, with no pooling and no result returned.
 */
package com.norrerix.daiyu.jchat;

/**
 * 在后台线程执行任务(如更新IM头像、昵称)
 */
public class ThreadUtil {

    public static void runInThread(Runnable task) {
        new Thread(task).start();
    }
}
