/*
 * Thread factory that wraps each task in AppSetIdTask, so it runs at default priority. It names
 * the threads prefix[0], prefix[1] and so on from an atomic counter, which gives concurrent
 * callers distinct numbers.
 */
package app.executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final ThreadFactory delegate;
    public final String namePrefix;

    public CountingThreadFactory(String namePrefix) {
        this.counter = new AtomicInteger();
        this.delegate = Executors.defaultThreadFactory();
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(new AppSetIdTask(runnable));
        String namePrefix = this.namePrefix;
        int andIncrement = this.counter.getAndIncrement();
        // The 13 extra characters cover the two brackets plus the longest int, -2147483648, which
        // is 11 characters.
        StringBuilder sb = new StringBuilder(namePrefix.length() + 13);
        sb.append(namePrefix);
        sb.append("[");
        sb.append(andIncrement);
        sb.append("]");
        thread.setName(sb.toString());
        return thread;
    }
}
