/*
 * Thread factory that wraps each task in AppSetIdTask to run it at default priority, and gives
 * every thread it creates the same fixed name.
 */
package app.executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  public final String threadName;

  public NamedThreadFactory(String threadName) {
    this.threadName = threadName;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = delegate.newThread(new AppSetIdTask(runnable));
    thread.setName(threadName);
    return thread;
  }
}
