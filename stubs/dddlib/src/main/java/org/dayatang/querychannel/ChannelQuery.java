package org.dayatang.querychannel;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.dayatang.domain.JpqlQuery;
import org.dayatang.utils.Page;

/**
 * Stand-in for dddlib's query channel query (not served by any registry): a JPQL query that can
 * also be paged, pages counted from 0.
 */
public class ChannelQuery {

    private static final Pattern ORDER_BY = Pattern.compile("(?is)\\s+order\\s+by\\s.*$");
    private static final Pattern SELECT = Pattern.compile("(?is)^\\s*select\\s+(distinct\\s+)?(.+?)\\s+(from\\s.*)$");

    private final JpqlQuery query;
    private final EntityManager entityManager;
    private int firstResult;
    private int pageSize;

    ChannelQuery(JpqlQuery query, EntityManager entityManager) {
        this.query = query;
        this.entityManager = entityManager;
    }

    public ChannelQuery addParameter(String name, Object value) {
        query.addParameter(name, value);
        return this;
    }

    public ChannelQuery setParameters(Map<String, Object> parameters) {
        query.setParameters(parameters);
        return this;
    }

    public ChannelQuery setFirstResult(int firstResult) {
        this.firstResult = firstResult;
        query.setFirstResult(firstResult);
        return this;
    }

    public ChannelQuery setPageSize(int pageSize) {
        this.pageSize = pageSize;
        query.setMaxResults(pageSize);
        return this;
    }

    public ChannelQuery setPage(int pageIndex, int pageSize) {
        return setFirstResult(pageIndex * pageSize).setPageSize(pageSize);
    }

    public <T> List<T> list() {
        return query.list();
    }

    /**
     * The rows of the current page, with the number of all rows the query matches.
     */
    public <T> Page<T> pagedList() {
        JpqlQuery count = new JpqlQuery(entityManager, countJpql(query.jpql())).setParameters(query.parameters());
        Long total = count.singleResult();
        return new Page<>(firstResult, total, pageSize, query.list());
    }

    private static String countJpql(String jpql) {
        String body = ORDER_BY.matcher(jpql).replaceFirst("");
        Matcher select = SELECT.matcher(body);
        if (!select.matches()) {
            return "SELECT COUNT(*) " + body;
        }
        return "SELECT COUNT(" + (select.group(1) == null ? "" : "DISTINCT ") + select.group(2) + ") " + select.group(3);
    }
}
