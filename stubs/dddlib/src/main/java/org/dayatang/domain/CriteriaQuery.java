package org.dayatang.domain;

import java.util.List;

/**
 * Stand-in for dddlib's criteria query (not served by any registry): equality conditions on
 * properties of one entity, run as JPQL.
 */
public class CriteriaQuery {

    private final EntityRepository repository;
    private final Class<?> entityClass;
    private final StringBuilder where = new StringBuilder();
    private final NamedParameters parameters = NamedParameters.create();

    public CriteriaQuery(EntityRepository repository, Class<?> entityClass) {
        this.repository = repository;
        this.entityClass = entityClass;
    }

    /**
     * Only equality conditions joined by AND are built here, whereas dddlib's CriteriaQuery also
     * offers other comparisons and ordering.
     */
    public CriteriaQuery eq(String propName, Object value) {
        String name = "p" + parameters.getParams().size();
        where.append(where.length() == 0 ? " WHERE " : " AND ").append("o.").append(propName).append(" = :").append(name);
        parameters.getParams().put(name, value);
        return this;
    }

    public <T> List<T> list() {
        return repository.createJpqlQuery("SELECT o FROM " + entityClass.getSimpleName() + " o" + where)
                .setParameters(parameters.getParams()).list();
    }
}
