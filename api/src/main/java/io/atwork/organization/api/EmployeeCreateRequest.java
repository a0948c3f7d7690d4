/*
 * Assembles the data for creating an employee, either through a fluent Builder or by calling
 * setters on the request directly. Giving the name by either route also derives its pinyin and
 * initial through PinYinTransformer, so all three stay in step. The Builder merges maps into its
 * own preset empty maps, whereas the request's setters replace fields outright. positions is set
 * only through setPositions.
 */
package io.atwork.organization.api;

import com.google.common.collect.Maps;

import io.atworkcommons.PinYinTransformer;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class EmployeeCreateRequest implements Serializable {

	private static final long serialVersionUID = -6397878424034383696L;

	private String tenantId;
	private String name;
	private String sn;
	private String gender;
	private String email;
	private String mobile;
	private Date birthday;
	/**
	 * An employee left unsorted gets 999, which matches the builder's own default.
	 */
	private int sortOrder = 999;
	private String pinyin;
	private String initial;
	private String avatar;
	private String originalAvatar;
	private Map<String, String> moreInfo;
	private Map<String, Boolean> settings;
	private String accountName;
	private String password;
	/**
	 * The builder never sets this field, so a request built from the Builder has null positions
	 * until setPositions is called.
	 */
	List<PositionCreateRequest> positions;

	EmployeeCreateRequest() {
		super();
	}

	/**
	 * Copies every builder field except positions, and the two maps are the builder's own
	 * instances, so they are shared with the builder rather than duplicated.
	 */
	EmployeeCreateRequest(Builder builder) {
		this.tenantId = builder.tenantId;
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
		this.accountName = builder.accountName;
		this.password = builder.password;
	}

	/**
	 * 起始一个构造器。
	 * @param tenantId 租户代码
	 * @return 员工添加请求构造器
	 */
	public static Builder newBuilder(String tenantId) {
		return new Builder(tenantId);
	}

	public static class Builder {
		
		String tenantId;
		String name;
		String sn;
		String gender;
		String email;
		String mobile;
		Date birthday;
		int sortOrder = 999;
		String pinyin;
		String initial;
		String avatar;
		String originalAvatar;
		/**
		 * Both maps start empty, so settings, setting, moreInfo and addInfo can always merge into
		 * them without a null check.
		 */
		Map<String, String> moreInfo = Maps.newHashMap();
		Map<String, Boolean> settings = Maps.newHashMap();
		String accountName;
		String password;

		/**
		 * Goes through the tenantId setter and does no validation, so a null tenant is accepted.
		 */
		Builder(String tenantId) {
			this.tenantId(tenantId);
		}

		public Builder tenantId(String tenantId) {
			this.tenantId = tenantId;
			return this;
		}

		/**
		 * Recomputes pinyin and initial on every call, so calling it twice keeps only the values
		 * derived from the latest name.
		 */
		public Builder name(String name) {
			this.name = name;
			this.pinyin  = PinYinTransformer.pinyin(name);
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
		
		public Builder avatar(String avatar) {
			this.avatar = avatar;
			return this;
		}
		
		public Builder originalAvatar(String originalAvatar) {
			this.originalAvatar = originalAvatar;
			return this;
		}
		
		public Builder accountName(String accountName) {
			this.accountName = accountName;
			return this;
		}
		
		public Builder password(String password) {
			this.password = password;
			return this;
		}

		/**
		 * A null map is ignored. Otherwise its entries are merged in, with later keys overwriting:
		 * {a:true} followed by {a:false, b:true} leaves {a:false, b:true}.
		 */
		public Builder settings(Map<String, Boolean> settings) {
			if (settings == null) {
				return this;
			}
			this.settings.putAll(settings);
			return this;
		}

		/**
		 * Adds or overwrites a single entry in the same map that settings merges into.
		 */
		public Builder setting(String key, Boolean value) {
			this.settings.put(key, value);
			return this;
		}

		/**
		 * Follows the same rules as settings: null is skipped, and entries from later calls
		 * overwrite earlier values for the same key.
		 */
		public Builder moreInfo(Map<String, String> moreInfo) {
			if (moreInfo == null) {
				return this;
			}
			this.moreInfo.putAll(moreInfo);
			return this;
		}

		public Builder addInfo(String key, String value) {
			this.moreInfo.put(key, value);
			return this;
		}

		/**
		 * Can be called repeatedly, but every request built this way shares the builder's two
		 * maps.
		 */
		public EmployeeCreateRequest build() {
			return new EmployeeCreateRequest(this);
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

	public String accountName() {
		return accountName;
	}

	public String password() {
		return password;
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
	
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * Keeps pinyin and initial derived from the new name, just as Builder.name does.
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
	 * Unlike Builder.moreInfo, this replaces the whole map by reference and stores a null as is.
	 */
	public void setMoreInfo(Map<String, String> moreInfo) {
		this.moreInfo = moreInfo;
	}

	/**
	 * Replaces the settings map outright, so entries merged earlier through the builder are
	 * dropped.
	 */
	public void setSettings(Map<String, Boolean> settings) {
		this.settings = settings;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public List<PositionCreateRequest> positions() {
		return positions;
	}

	/**
	 * The only place positions can be filled, since neither constructor sets it.
	 */
	public void setPositions(List<PositionCreateRequest> positions) {
		this.positions = positions;
	}	

}
