package org.dayatang.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for dddlib's page of results (not served by any registry): the rows of one page, the
 * offset of its first row and the number of all matching rows.
 */
public class Page<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long start;
    private final long resultCount;
    private final int pageSize;
    private final List<T> data;

    public Page(long start, long resultCount, int pageSize, List<T> data) {
        this.start = start;
        this.resultCount = resultCount;
        this.pageSize = pageSize;
        this.data = data;
    }

    public long getStart() {
        return start;
    }

    public long getResultCount() {
        return resultCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getData() {
        return data;
    }
}
