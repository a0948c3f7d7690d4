/*
 * Embedded value with times kept as epoch milliseconds, a disabled flag and an operator string.
 * create stamps created and lastModified together, update moves only lastModified, disable sets
 * the flag and makes expiry equal to the given time, and enable clears the flag and restores
 * expiry to DateUtils.MAX_DATE. The overloads without arguments use the current time, and the Date
 * overloads convert to milliseconds and call the long form. The plain setters change one field
 * without these couplings.
 */
package io.atwork.organization.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.dayatang.utils.DateUtils;

/**
 * 领域对象元数据，包含创建，最后修改和禁用标记
 */
@Embeddable
public class AtworkEntityMetadata implements Serializable {

    private static final long serialVersionUID = -6518417851373169420L;

    @Column(name = "create_time")
    private long created;

    @Column(name = "last_modify_time")
    private long lastModified;

    @Column(name = "expire_time")
    private long expired;

    @Column(name = "disabled")
    private boolean disabled;

    @Column(name = "operator")
    private String operator;

    /**
     * Also serves as the no-argument constructor JPA needs; the values are overwritten when a row
     * is loaded.
     */
    AtworkEntityMetadata() {
        expired = DateUtils.MAX_DATE.getTime();
        create();
    }

    AtworkEntityMetadata(Date date) {
        expired = DateUtils.MAX_DATE.getTime();
        create(date);
    }

    /**
     * created and lastModified stay 0 here, because create is not called.
     */
    AtworkEntityMetadata(String operator) {
        expired = DateUtils.MAX_DATE.getTime();
        this.operator = operator;
    }

    public void create(Date date) {
        create(date.getTime());
    }

    public void create() {
        create(System.currentTimeMillis());
    }

    public void create(long date) {
        this.created = date;
        this.lastModified = date;
    }

    public void update(Date date) {
        update(date.getTime());
    }

    public void update() {
        update(System.currentTimeMillis());
    }

    public void update(long date) {
        this.lastModified = date;
    }

    public void disable(Date date) {
        disable(date.getTime());
    }

    public void disable() {
        disable(System.currentTimeMillis());
    }

    public void disable(long date) {
        this.disabled = true;
        this.lastModified = date;
        // Expiry equals the disable time; e.g. disable(1000) leaves expired=1000 and
        // lastModified=1000.
        this.expired = date;
    }

    public void enable(Date date) {
        enable(date.getTime());
    }

    public void enable() {
        enable(System.currentTimeMillis());
    }

    public void enable(long date) {
        this.disabled = false;
        this.lastModified = date;
        // Re-enabling reopens validity with no end.
        this.expired = DateUtils.MAX_DATE.getTime();
    }

    public void operator(String operator) {
        this.operator = operator;
    }

    public long getCreated() {
        return created;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpired() {
        return expired;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getOperator() {
        return operator;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

}
