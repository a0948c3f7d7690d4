/*
 * An embeddable holding an employee's personal columns plus two free-form maps, extra info and
 * boolean settings. The maps are edited in memory and stored as JSON strings in the more_info and
 * settings columns. assemblerProperties writes maps to strings. moreInfo() and settings() parse
 * strings to new maps, and loadProperties uses them to refresh the working maps. The builder
 * constructor serializes right away, so a freshly built profile already has matching JSON columns.
 */
package io.atwork.organization.domain;

import com.google.common.collect.Maps;

import io.atworkcommons.logging.Loggers;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

@Embeddable
@Access(AccessType.FIELD)
public class EmployeeProfile implements Serializable {

	private static final long serialVersionUID = 7265059482803501317L;

	// 账号名称
	@Column(name = "account_name")
	private String accountName;

	// 花名
	@Column(name = "nick_name")
	private String nickName;

	// 性别
	@Enumerated(EnumType.STRING)
	@Column(name = "gender")
	private Gender gender;

	// 生日
	@Column(name = "birthday")
	private Date birthday;

	// 手机号码
	@Column(name = "mobile")
	private String mobile;

	// 邮箱
	@Column(name = "email")
	private String email;

	// 拼音
	@Column(name = "pinyin")
	private String pinyin;

	// 拼音首字母
	@Column(name = "initial")
	private String initial;

	// 头像
	@Column(name = "avatar")
	private String avatar;

	// 原始头像地址
	@Column(name = "original_avatar")
	private String originalAvatar;

	// 扩展属性，以JSON形式存储
	@Column(name = "more_info", length = 1000)
	private String moreInfo;

	// 员工设置，以JSON形式存储
	@Column(name = "settings", length = 1000)
	private String settings;

	/**
	 * Transient; after a load the owning Employee fills it from the settings column.
	 */
	@Transient
	private Map<String, Boolean> settingMap = Maps.newHashMap();

	/**
	 * Working copy of the more_info column. Edits reach the column only when assemblerProperties
	 * runs.
	 */
	@Transient
	private Map<String, String> moreInfoMap = Maps.newHashMap();

	EmployeeProfile() {
	}

	/**
	 * The builder's maps are taken by reference, not copied, and then serialized at once into the
	 * JSON columns.
	 */
	EmployeeProfile(Builder builder) {
		accountName = builder.accountName;
		nickName = builder.nickName;
		gender = builder.gender;
		birthday = builder.birthday;
		mobile = builder.mobile;
		email = builder.email;
		pinyin = builder.pinyin;
		initial = builder.initial;
		avatar = builder.avatar;
		originalAvatar = builder.originalAvatar;
		moreInfoMap = builder.moreInfo;
		settingMap = builder.moreSetting;
		assemblerProperties();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public Builder toBuilder() {
		// The maps come from parsing the stored JSON, not from the working maps. Edits made since
		// the last assemblerProperties call are therefore not carried into the builder.
		return new Builder().accountName(accountName).nickName(nickName).gender(gender).birthday(birthday).mobile(mobile).email(email).pinyin(pinyin).initial(initial)
				.avatar(avatar).originalAvatar(originalAvatar).moreInfo(moreInfo()).moreSetting(settings());
	}

	public static class Builder {
		String accountName;
		String nickName;
		Gender gender;
		Date birthday;
		String mobile;
		String email;
		String jobTitle;
		String pinyin;
		String initial;
		String avatar;
		String originalAvatar;
		/**
		 * Both maps default to empty, so a profile built without them stores empty JSON objects.
		 */
		Map<String, String> moreInfo = new HashMap<>();
		Map<String, Boolean> moreSetting = new HashMap<>();

		Builder() {
		}

		public Builder accountName(String accountName) {
			this.accountName = accountName;
			return this;
		}

		public Builder nickName(String nickName) {
			this.nickName = nickName;
			return this;
		}

		public Builder gender(Gender gender) {
			this.gender = gender;
			return this;
		}

		public Builder birthday(Date birthday) {
			this.birthday = birthday;
			return this;
		}

		public Builder mobile(String mobile) {
			this.mobile = mobile;
			return this;
		}

		public Builder email(String email) {
			this.email = email;
			return this;
		}

		public Builder jobTitle(String jobTitle) {
			this.jobTitle = jobTitle;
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

		public Builder moreInfo(Map<String, String> moreInfo) {
			this.moreInfo = moreInfo;
			return this;
		}

		public Builder moreSetting(Map<String, Boolean> moreSetting) {
			this.moreSetting = moreSetting;
			return this;
		}

		public EmployeeProfile build() {
			return new EmployeeProfile(this);
		}
	}

	public Gender gender() {
		return gender;
	}

	public Date birthday() {
		return birthday;
	}

	public String mobile() {
		return mobile;
	}

	public String email() {
		return email;
	}

	public String pinyin() {
		return pinyin;
	}

	public String avatar() {
		return avatar;
	}

	public String originalAvatar() {
		return originalAvatar;
	}

	public String accountName() {
		return accountName;
	}

	public String initial() {
		return initial;
	}

	public Map<String, String> moreInfo() {
		// Builds a new map on each call from the stored string, so editing the result does not
		// change the profile. A blank column or a parse failure, which is logged, gives an empty
		// map.
		if (StringUtils.isBlank(moreInfo)) {
			return Maps.newHashMap();
		}
		try {
			return AtworkEntity.OBJECT_MAPPER.readValue(moreInfo, Map.class);
		} catch (IOException e) {
			Loggers.me().error(Employee.class, "read properties occur a error", e);
		}
		return Maps.newHashMap();
	}

	public Map<String, Boolean> settings() {
		// Same parsing as moreInfo(), applied to the settings column.
		if (StringUtils.isBlank(settings)) {
			return Maps.newHashMap();
		}
		try {
			return AtworkEntity.OBJECT_MAPPER.readValue(settings, Map.class);
		} catch (IOException e) {
			Loggers.me().error(Employee.class, "read properties occur a error", e);
		}
		return Maps.newHashMap();
	}

	public void assemblerProperties() {
		try {
			// If writing fails, the error is logged and the columns keep the JSON they held
			// before.
			moreInfo = AtworkEntity.OBJECT_MAPPER.writeValueAsString(moreInfoMap);
			settings = AtworkEntity.OBJECT_MAPPER.writeValueAsString(settingMap);
		} catch (IOException e) {
			Loggers.me().error(Employee.class, "write properties occur a error", e);
		}
	}

	/**
	 * Fills the maps from the stored JSON columns.
	 */
	void loadProperties() {
		moreInfoMap = moreInfo();
		settingMap = settings();
	}

	public void addInfo(String key, String value) {
		// Changes only the working map. The column is updated at the next assemblerProperties
		// call, which Employee.save makes.
		moreInfoMap.put(key, value);
	}

	public void removeInfo(String key) {
		moreInfoMap.remove(key);
	}

	public void clearInfos() {
		moreInfoMap.clear();
	}

	public void moreInfo(Map<String, String> moreInfo) {
		// A null or empty map is ignored, so clearInfos is the way to empty the info. A non-empty
		// map replaces the working map by reference.
		if (moreInfo != null && !moreInfo.isEmpty()) {
			this.moreInfoMap = moreInfo;
		}
	}

	public void addSetting(String key, Boolean setting) {
		settingMap.put(key, setting);
	}

	public void removeSetting(String key) {
		settingMap.remove(key);
	}

	public void clearSettings() {
		settingMap.clear();
	}

	public void settings(Map<String, Boolean> settings) {
		// Same rule as moreInfo(Map): only a non-empty map replaces the working settings, and
		// clearSettings is the way to empty them.
		if (settings != null && !settings.isEmpty()) {
			this.settingMap = settings;
		}
	}

	/**
	 * Returns the live map, so a caller's changes are saved on the next assemblerProperties call.
	 */
	public Map<String, Boolean> settingMap() {
		return settingMap;
	}

	public Map<String, String> moreInfoMap() {
		return moreInfoMap;
	}
}
