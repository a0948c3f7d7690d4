/*
 * A returned view of one employee, holding identity, contact details, avatars and name pinyin and
 * initial. It also holds free-form extra info, boolean settings, long-valued timestamps, a
 * disabled flag and position records. It is built only through Builder, whose setters store each
 * value unchecked. build() copies every field into a new response, with the builder's
 * positionRecords becoming positions. Maps, the list and the Date are assigned by reference, so
 * the response shares those objects with whatever the builder received.
 */
package io.atwork.organization.api;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class EmployeeResponse implements Serializable {

    private static final long serialVersionUID = 3920972694107820425L;

    private String tenantId;
    private Long id;
    private String name;
    private String accountName;
    private String sn;
    private String gender;

    private String email;
    private String mobile;

    private Date birthday;
    private int sortOrder;
    private String pinyin;
    private String initial;
    private String avatar;
    private String originalAvatar;
    private Map<String, String> moreInfo;
    private Map<String, Boolean> settings;
    /**
     * The created, lastModified and expired fields are plain long values and stay 0 when their
     * builder setters are never called.
     */
    private long created;
    private long lastModified;
    private long expired;
    /**
     * Stays false unless disabled(true) is called on the builder.
     */
    private boolean disabled;
    /**
     * Stays null unless positions(...) was called on the builder.
     */
    private List<PositionRecord> positions;

    /**
     * Leaves every field null, 0 or false.
     */
    EmployeeResponse() {
    }

    /**
     * Copies each of the builder's fields exactly once. The order does not matter because no
     * assignment depends on another.
     */
    EmployeeResponse(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.id = builder.id;
        this.name = builder.name;
        this.sn = builder.sn;
        this.gender = builder.gender;
        this.accountName = builder.accountName;
        this.email = builder.email;
        this.mobile = builder.mobile;
        this.birthday = builder.birthday;
        this.created = builder.created;
        this.sortOrder = builder.sortOrder;
        this.lastModified = builder.lastModified;
        this.expired = builder.expired;
        this.disabled = builder.disabled;
        this.pinyin = builder.pinyin;
        this.initial = builder.initial;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.moreInfo = builder.moreInfo;
        this.settings = builder.settings;
        // The builder field is named positionRecords and is set through Builder.positions, but
        // here it becomes positions.
        this.positions = builder.positionRecords;
    }

    /**
     * Each call returns a new, empty builder; nothing has to be set before build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * No setter validates its argument, and build() works even when nothing has been set.
     */
    public static class Builder {
        String tenantId;
        Long id;
        String name;
        String accountName;
        String sn;
        String gender;
        String email;
        String mobile;
        Date birthday;
        int sortOrder;
        String pinyin;
        String initial;
        String avatar;
        String originalAvatar;
        /**
         * Both maps start null here, unlike EmployeeUpdateRequest's builder, which starts with
         * empty maps.
         */
        Map<String, String> moreInfo;
        Map<String, Boolean> settings;
        long created;
        long lastModified;
        long expired;
        boolean disabled;

        List<PositionRecord> positionRecords;

        Builder() {
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder sn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * Stores the given Date object itself, so later changes to it also change the built
         * response.
         */
        public Builder birthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder created(long created) {
            this.created = created;
            return this;
        }

        public Builder sortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * Stores the caller's list itself, so later changes to it show up in every response built
         * from this builder.
         */
        public Builder positions(List<PositionRecord> positionRecords) {
            this.positionRecords = positionRecords;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder expired(long expired) {
            this.expired = expired;
            return this;
        }
        /**
         * Unlike EmployeeUpdateRequest, this builder takes an account name.
         */
        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder lastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder pinyin(String pinyin) {
            this.pinyin = pinyin;
            return this;
        }

        public Builder initial(String initial) {
            this.initial = initial;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
            return this;
        }

        /**
         * Replaces the map reference outright; a null argument is stored as null.
         */
        public Builder settings(Map<String, Boolean> settings) {
            this.settings = settings;
            return this;
        }

        public Builder moreInfo(Map<String, String> moreInfo) {
            this.moreInfo = moreInfo;
            return this;
        }

        /**
         * Builds a new response from the current state on each call. Two responses built from one
         * builder share the same maps, list and Date.
         */
        public EmployeeResponse build() {
            return new EmployeeResponse(this);
        }
    }

    public String getTenantId() {
        return tenantId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSn() {
        return sn;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getInitial() {
        return initial;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored map itself, so a caller that changes it changes this response.
     */
    public Map<String, String> getMoreInfo() {
        return moreInfo;
    }

    /**
     * Returns the stored map itself, or null when the builder never set it.
     */
    public Map<String, Boolean> getSettings() {
        return settings;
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

    /**
     * Returns the stored list, or null when positions(...) was never called.
     */
    public List<PositionRecord> getPositions() {
        return positions;
    }

    public String getOriginalAvatar() {
        return originalAvatar;
    }
}
