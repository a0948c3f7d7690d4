/* Stand-in for the platform's schedule center (not served by any registry): the tasks a handler hands on. */
package io.atworkplatform.schdcenter.spi;

import io.atworkplatform.schdcenter.api.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskStream {

    private final List<Task> tasks;

    private TaskStream(List<Task> tasks) {
        this.tasks = tasks;
    }

    public static TaskStream of(List<? extends Task> tasks) {
        return new TaskStream(tasks == null ? Collections.<Task>emptyList()
                : Collections.unmodifiableList(new ArrayList<Task>(tasks)));
    }

    public List<Task> tasks() {
        return tasks;
    }
}
