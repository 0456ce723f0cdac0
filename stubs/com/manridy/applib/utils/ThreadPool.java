// Stand-in for com.manridy.applib.utils.ThreadPool (base library, not served): one shared background executor.
package com.manridy.applib.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
