/* Stand-in for the platform's schedule center (not served by any registry): a handler for one type of task. */
package io.atworkplatform.schdcenter.spi;

import io.atworkplatform.schdcenter.api.Task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedTaskHandler<T extends Task> {

    protected abstract TaskStream doHandle(T task);

    @SuppressWarnings("unchecked")
    public TaskStream handle(Task task) {
        return doHandle((T) taskType().cast(task));
    }

    public Class<?> taskType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != TypedTaskHandler.class) {
            type = type.getSuperclass();
        }
        Type arg = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        return arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : (Class<?>) arg;
    }
}
