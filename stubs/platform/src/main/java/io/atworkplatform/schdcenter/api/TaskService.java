/* Stand-in for the platform's schedule center (not served by any registry): runs tasks in-process and keeps unhandled ones in memory. */
package io.atworkplatform.schdcenter.api;

import io.atworkcommons.logging.Loggers;
import io.atworkplatform.schdcenter.spi.TaskStream;
import io.atworkplatform.schdcenter.spi.TypedTaskHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskService {

    private final List<TypedTaskHandler<?>> handlers;
    private final List<Task> delivered = Collections.synchronizedList(new ArrayList<Task>());

    public TaskService(List<TypedTaskHandler<?>> handlers) {
        this.handlers = handlers == null ? Collections.<TypedTaskHandler<?>>emptyList() : new ArrayList<>(handlers);
    }

    public void submit(Task task) {
        Loggers.me().info(getClass(), "submit task {}", task);
        for (TypedTaskHandler<?> handler : handlers) {
            if (handler.taskType().isAssignableFrom(task.getClass())) {
                TaskStream stream = handler.handle(task);
                if (stream != null) {
                    for (Task next : stream.tasks()) {
                        submit(next);
                    }
                }
                return;
            }
        }
        delivered.add(task);
    }

    public List<Task> delivered() {
        Loggers.me().info(getClass(), "read {} delivered tasks", delivered.size());
        synchronized (delivered) {
            return new ArrayList<>(delivered);
        }
    }
}
