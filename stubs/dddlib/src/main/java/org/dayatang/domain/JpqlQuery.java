package org.dayatang.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Stand-in for dddlib's JPQL query (not served by any registry): named parameters, an optional
 * row window, and the JPA query run on demand.
 */
public class JpqlQuery {

    private final EntityManager entityManager;
    private final String jpql;
    private final Map<String, Object> parameters = new HashMap<>();
    private int firstResult = -1;
    private int maxResults = -1;

    public JpqlQuery(EntityManager entityManager, String jpql) {
        this.entityManager = entityManager;
        this.jpql = jpql;
    }

    public JpqlQuery addParameter(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    public JpqlQuery setParameters(Map<String, Object> parameters) {
        this.parameters.putAll(parameters);
        return this;
    }

    public JpqlQuery setFirstResult(int firstResult) {
        this.firstResult = firstResult;
        return this;
    }

    public JpqlQuery setMaxResults(int maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    public String jpql() {
        return jpql;
    }

    public Map<String, Object> parameters() {
        return parameters;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> list() {
        return query().getResultList();
    }

    /**
     * The first row, or null when there is none.
     */
    public <T> T singleResult() {
        List<T> rows = list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int executeUpdate() {
        return query().executeUpdate();
    }

    private Query query() {
        Query query = entityManager.createQuery(jpql);
        parameters.forEach(query::setParameter);
        if (firstResult >= 0) {
            query.setFirstResult(firstResult);
        }
        if (maxResults > 0) {
            query.setMaxResults(maxResults);
        }
        return query;
    }
}
