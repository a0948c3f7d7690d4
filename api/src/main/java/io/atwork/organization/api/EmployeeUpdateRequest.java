/*
 * Carries the fields to change for one employee, identified by tenant id and numeric id. Setting
 * the name through the builder or setName also derives pinyin and initial with PinYinTransformer.
 * The builder starts with empty hash maps for extra info and settings and merges entries into
 * them. The built request then holds those same map objects. Public setters let code replace any
 * field after build().
 */
package io.atwork.organization.api;

import com.google.common.collect.Maps;

import io.atworkcommons.PinYinTransformer;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public final class EmployeeUpdateRequest implements Serializable {

    private static final long serialVersionUID = -6397878424034383696L;
    private String tenantId;
    private Long id;
    private String name;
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

    EmployeeUpdateRequest() {
    }

    /**
     * This constructor is public, unlike the builder constructors of the other request classes
     * here. The maps are assigned by reference, so calling setting or addInfo on the builder after
     * build() still changes this request's maps.
     */
    public EmployeeUpdateRequest(final Builder builder) {
        this.tenantId = builder.tenantId;
        this.id = builder.id;
        this.name = builder.name;
        this.sn = builder.sn;
        this.gender = builder.gender;
        this.email = builder.email;
        this.mobile = builder.mobile;
        this.birthday = builder.birthday;
        this.sortOrder = builder.sortOrder;
        this.pinyin = builder.pinyin;
        this.initial = builder.initial;
        this.avatar = builder.avatar;
        this.originalAvatar = builder.originalAvatar;
        this.moreInfo = builder.moreInfo;
        this.settings = builder.settings;
    }

    /**
     * Neither the tenant id nor the id is checked; both may be null.
     */
    public static Builder newBuilder(String tenantId, Long id) {
        return new Builder(tenantId, id);
    }

    public static class Builder {

        String tenantId;
        Long id;
        String name;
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
         * Both maps start as empty maps, not null. A built request's moreInfo() and settings() are
         * therefore non-null unless setMoreInfo or setSettings later store null.
         */
        Map<String, String> moreInfo = Maps.newHashMap();
        Map<String, Boolean> settings = Maps.newHashMap();

        Builder(String tenantId, Long id) {
            tenantId(tenantId);
            id(id);
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /**
         * Recomputes pinyin and initial from the name on every call. Calling name after
         * pinyin(...) overwrites the custom pinyin, and calling pinyin(...) afterwards changes
         * only the pinyin and leaves the initial.
         */
        public Builder name(String name) {
            this.name = name;
            this.pinyin = PinYinTransformer.pinyin(name);
            this.initial = PinYinTransformer.initial(name);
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

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder originalAvatar(String originalAvatar) {
            this.originalAvatar = originalAvatar;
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

        public Builder birthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder sortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * No setter for the initial exists; it only ever comes from name or setName.
         */
        public Builder pinyin(String pinyin) {
            this.pinyin = pinyin;
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it. A null argument is ignored, and a
         * duplicate key takes the new value. For example, starting from {a=true}, a call with
         * {a=false, b=true} leaves {a=false, b=true}.
         */
        public Builder settings(Map<String, Boolean> settings) {
            if (settings == null) {
                return this;
            }
            this.settings.putAll(settings);
            return this;
        }

        /**
         * Adds or overwrites a single entry; a HashMap accepts null keys and values.
         */
        public Builder setting(String key, Boolean value) {
            settings.put(key, value);
            return this;
        }

        /**
         * Follows the same merge rule as settings(...): a null argument is ignored, and new values
         * win on duplicate keys.
         */
        public Builder moreInfo(Map<String, String> moreInfo) {
            if (moreInfo == null) {
                return this;
            }
            this.moreInfo.putAll(moreInfo);
            return this;
        }

        public Builder addInfo(String key, String value) {
            moreInfo.put(key, value);
            return this;
        }

        /**
         * Requests built from the same builder share its two maps, so a change through one request
         * shows in the other.
         */
        public EmployeeUpdateRequest build() {
            return new EmployeeUpdateRequest(this);
        }
    }


    public String tenantId() {
        return tenantId;
    }

    public String name() {
        return name;
    }

    public String sn() {
        return sn;
    }

    public String gender() {
        return gender;
    }

    public String email() {
        return email;

    }

    public Date birthday() {
        return birthday;
    }

    public int sortOrder() {
        return sortOrder;
    }

    public String mobile() {
        return mobile;
    }

    public Long id() {
        return id;
    }

    public String pinyin() {
        return pinyin;
    }

    public String initial() {
        return initial;
    }

    public String avatar() {
        return avatar;
    }

    public String originalAvatar() {
        return originalAvatar;
    }

    public Map<String, String> moreInfo() {
        return moreInfo;
    }

    public Map<String, Boolean> settings() {
        return settings;
    }

    /**
     * These setters let the request be changed after build(), bypassing the builder.
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Recomputes pinyin and initial, the same as Builder.name, so the three values stay in step.
     */
    public void setName(String name) {
        this.name = name;
        this.pinyin = PinYinTransformer.pinyin(name);
        this.initial = PinYinTransformer.initial(name);
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    /**
     * Replaces the map outright, unlike the builder's merge, and stores null as given.
     */
    public void setMoreInfo(Map<String, String> moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setSettings(Map<String, Boolean> settings) {
        this.settings = settings;
    }
}
