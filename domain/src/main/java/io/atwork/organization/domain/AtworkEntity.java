/*
 * Base class for persisted domain objects: it holds a generated id, an optimistic-lock version and
 * an embedded metadata value with created, lastModified and expiry times and a disabled flag.
 * Instance setters and disable/enable change the metadata in memory, and disable/enable then write
 * the disabled flag, expiry and lastModified straight to the row through resetState. The static
 * finders build JPQL from the simple class name. existed, of, findAll and createCriteriaQuery skip
 * disabled rows, while get, load and findByProperties apply no such filter here.
 */
package io.atwork.organization.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.persistence.Embedded;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.dayatang.domain.BaseEntity;
import org.dayatang.domain.CriteriaQuery;
import org.dayatang.domain.NamedParameters;

/**
 * At-work领域模型基类
 */
@MappedSuperclass
public abstract class AtworkEntity extends BaseEntity {

    /**
     * JPQL SET fragment written for the alias o; a caller appending it must bind :expired and
     * :lastModified itself.
     */
    protected static final String DISABLED_ENTITY = " SET o.metadata.disabled = true , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified ";
    /**
     * Starts with AND, so it only works after a WHERE clause that already has a condition on the
     * alias o.
     */
    protected static final String ENABLE_QUERY = " AND o.metadata.disabled = false ";

    public static final String ID_FIELD = "id";

    public static final String VERSION_FIELD = "version";

    /**
     * One shared mapper for the whole class hierarchy, configured once in the static block below.
     */
    public static ObjectMapper OBJECT_MAPPER;

    static {
        OBJECT_MAPPER = new ObjectMapper();
        // Turns off detection of getters, setters and creators, and the next line enables fields
        // of any access level, so JSON mirrors the fields; for example, the nested metadata object
        // is written rather than getCreated().
        OBJECT_MAPPER.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        OBJECT_MAPPER.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        OBJECT_MAPPER.configure(JsonGenerator.Feature.IGNORE_UNKNOWN, true);
        // Unknown JSON properties are dropped on reading instead of raising an error.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Map entries whose value is null are left out of the output.
        OBJECT_MAPPER.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        // An object with no visible fields is written as {} instead of failing.
        OBJECT_MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }

    /**
     * Null until the entity is persisted; existed() treats null or 0 as not stored.
     */
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Managed by JPA: it changes on each flushed update and a stale version makes the update fail.
     */
    @Version
    private int version;

    // 领域模型元数据，包含创建时间、修改时间以及禁用标记
    @Embedded
    private AtworkEntityMetadata metadata;

    /**
     * Stamps created and lastModified with the current time.
     */
    public AtworkEntity() {
        this(new Date());
    }

    public AtworkEntity(Date created) {
        // The metadata constructor stamps created and lastModified with the given date and sets
        // expiry to DateUtils.MAX_DATE.
        metadata = new AtworkEntityMetadata(created);
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    // 返回创建时间
    public long getCreated() {
        return metadata.getCreated();
    }

    // 返回最后修改时间
    public long getLastModified() {
        return metadata.getLastModified();
    }

    public long getExpired() {
        return metadata.getExpired();
    }

    // 设置创建时间
    public void setCreated(Date date) {
        // Also resets lastModified to the same time, because metadata.create sets both.
        metadata.create(date);
    }

    // 设置修改时间
    public void setLastModified(Date date) {
        // Changes only lastModified; created is kept.
        metadata.update(date);
    }

    // 设置创建时间
    public void setCreated(long date) {
        metadata.create(date);
    }

    // 设置修改时间
    public void setLastModified(long date) {
        metadata.update(date);
    }

    public void setExpired(long date) {
        metadata.setExpired(date);
    }

    public void setExpired(Date date) {
        // date must not be null, since getTime() is called on it.
        metadata.setExpired(date.getTime());
    }

    // 设置禁用标记
    public void setDisabled(boolean disabled) {
        // Flips only the flag in memory; expiry and lastModified are unchanged and nothing is
        // written, unlike disable().
        metadata.setDisabled(disabled);
    }

    // 返回领域对象元数据类
    public AtworkEntityMetadata metadata() {
        // Returns the live embedded object, so changes made through it change this entity.
        return metadata;
    }

    public boolean isDisabled() {
        return metadata.isDisabled();
    }

    public void disable(Date date) {
        metadata.disable(date);
        // For disable(t), the metadata now holds disabled=true, expired=t and lastModified=t, and
        // the same values are written to the row.
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    public void disable() {
        metadata.disable();
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    public void enable() {
        // Clears the flag and sets expiry back to DateUtils.MAX_DATE before the same row update.
        metadata.enable();
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    public void save() {
        // Every save moves lastModified to the current time before the repository sees the entity.
        metadata.update();
        getRepository().save(this);
    }

    /**
     * Bulk JPQL update that goes around the persistence context and optimistic locking; already
     * loaded copies keep their old values. The entity name is the simple class name, so it must
     * match the mapped entity name. The stored lastModified is taken from the metadata.
     */
    public void resetState(boolean disabled, long expired) {
        getRepository().createJpqlQuery(
                "UPDATE " + getClass().getSimpleName() + " o "
                        + " SET o.metadata.disabled = :disabled , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified "
                        + "WHERE o.id = :id")
                .addParameter("disabled", disabled)
                .addParameter("expired", expired)
                .addParameter("lastModified", metadata.getLastModified())
                .addParameter("id", getId())
                .executeUpdate();
    }

    public boolean existed() {
        Serializable id = this.getId();
        // Short-circuits without a query: an unsaved id of null or 0 means not stored.
        if (id == null) {
            return false;
        }
        if (id instanceof Number) {
            if (((Number) id).intValue() == 0) {
                return false;
            }
        }
        // A row that exists but is disabled also yields false, because exists() appends
        // ENABLE_QUERY.
        return exists(getId());
    }

    private boolean exists(Serializable id) {
        long count = getRepository().createJpqlQuery(
                "SELECT COUNT(*) FROM " + getClass().getSimpleName() + " o "
                        + "WHERE o.id = :id " + ENABLE_QUERY)
                .addParameter("id", id).singleResult();
        return count > 0;
    }

    public void remove() {
        // Hands the entity to the repository; unlike disable(), no metadata is changed first.
        getRepository().remove(this);
    }

    public static <T extends AtworkEntity> T get(Class<T> entityClass, Long id) {
        // No disabled filter is applied here, unlike of().
        return getRepository().get(entityClass, id);
    }

    public static <T extends AtworkEntity> Optional<T> of(Class<T> entityClass, Long id) {
        // The id is matched together with the disabled filter, so a disabled row gives an empty
        // Optional rather than a value.
        T t = getRepository().createJpqlQuery("FROM " + entityClass.getSimpleName() + " o "
                + "WHERE o.id = :id " + ENABLE_QUERY)
                .addParameter("id", id).singleResult();
        if (t == null) {
            return Optional.empty();
        }
        return Optional.of(t);
    }

    public static <T extends AtworkEntity> T load(Class<T> entityClass, Long id) {
        return getRepository().load(entityClass, id);
    }

    public static <T extends AtworkEntity> List<T> findAll(Class<T> clazz) {
        // Only enabled rows, because createCriteriaQuery already adds disabled = false.
        return createCriteriaQuery(clazz).list();
    }

    public static <T extends AtworkEntity> List<T> findByProperty(Class<T> clazz, String propName, Object value) {
        Map<String, Object> propValues = new HashMap<String, Object>();
        propValues.put(propName, value);
        return findByProperties(clazz, propValues);
    }

    public static <T extends AtworkEntity> List<T> findByProperties(Class<T> clazz, Map<String, Object> propValues) {
        // Copies the caller's map so that NamedParameters gets its own map rather than the
        // caller's.
        Map<String, Object> newProps = new HashMap<String, Object>();
        newProps.putAll(propValues);
        return getRepository().findByProperties(clazz, NamedParameters.create(newProps));
    }

    public static <T extends AtworkEntity> T getByProperty(Class<T> clazz, String propName, Object value) {
        List<T> entities = findByProperty(clazz, propName, value);
        // Returns the first match or null; the query sets no order, so with several matches the
        // pick is not fixed.
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

    public static <T extends AtworkEntity> T getByProperties(Class<T> clazz, Map<String, Object> propValues) {
        List<T> entities = findByProperties(clazz, propValues);
        return entities != null && !entities.isEmpty() ? entities.get(0) : null;
    }

    public static <T extends AtworkEntity> CriteriaQuery createCriteriaQuery(Class<T> entityClass) {
        // Callers add further conditions to this query, which already excludes disabled rows.
        return getRepository().createCriteriaQuery(entityClass)
                .eq("metadata.disabled", false);
    }
}
