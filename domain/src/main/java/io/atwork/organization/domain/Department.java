/*
 * Organization subtype stored with discriminator DEPT; it adds no fields and is built through the
 * same Builder as Company.
 */
package io.atwork.organization.domain;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * At-Work部门，定义了租户中的组织机构，依赖于建造者模式完成对象的构建。
 */
@Entity
@DiscriminatorValue("DEPT")
@Access(AccessType.FIELD)
public class Department extends Organization implements Serializable {

    private static final long serialVersionUID = 3380488040172043744L;

    public Department() {
    }

    /**
     * 通过建造者创建Department实例
     *
     * @param builder 建造者
     */
    public Department(Builder builder) {
        super(builder);
    }
}
