package org.dayatang.domain;

import java.io.Serializable;

/**
 * Stand-in for dddlib's entity base class (not served by any registry): an entity knows its id and
 * reaches its repository through the InstanceFactory.
 */
public abstract class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract Serializable getId();

    public static EntityRepository getRepository() {
        return InstanceFactory.getInstance(EntityRepository.class);
    }
}
