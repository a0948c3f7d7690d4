package org.dayatang.querychannel;

import javax.persistence.EntityManager;

import org.dayatang.domain.JpqlQuery;

/**
 * Stand-in for dddlib's query channel (not served by any registry): read queries in JPQL over the
 * JPA EntityManager it is given, with paging.
 */
public class QueryChannelService {

    private final EntityManager entityManager;

    public QueryChannelService(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public ChannelQuery createJpqlQuery(String jpql) {
        return new ChannelQuery(new JpqlQuery(entityManager, jpql), entityManager);
    }
}
