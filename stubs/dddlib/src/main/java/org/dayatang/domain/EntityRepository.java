package org.dayatang.domain;

import java.io.Serializable;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Stand-in for dddlib's entity repository (not served by any registry), handing on to the JPA
 * EntityManager it is given (the Spring-managed shared one, bound to the current transaction).
 */
public class EntityRepository {

    private final EntityManager entityManager;

    public EntityRepository(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Persists an entity without id; merges a detached one (a cached copy) into the current
     * persistence context and returns the managed copy.
     */
    public <T extends BaseEntity> T save(T entity) {
        if (entity.getId() == null) {
            entityManager.persist(entity);
            return entity;
        }
        return entityManager.contains(entity) ? entity : entityManager.merge(entity);
    }

    public void remove(BaseEntity entity) {
        entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
    }

    public <T> T get(Class<T> entityClass, Serializable id) {
        return entityManager.find(entityClass, id);
    }

    public <T> T load(Class<T> entityClass, Serializable id) {
        return entityManager.getReference(entityClass, id);
    }

    public JpqlQuery createJpqlQuery(String jpql) {
        return new JpqlQuery(entityManager, jpql);
    }

    public CriteriaQuery createCriteriaQuery(Class<?> entityClass) {
        return new CriteriaQuery(this, entityClass);
    }

    public <T> List<T> findByProperties(Class<T> entityClass, NamedParameters properties) {
        CriteriaQuery query = createCriteriaQuery(entityClass);
        properties.getParams().forEach(query::eq);
        return query.list();
    }
}
