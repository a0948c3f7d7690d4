/*
 * Describes a change to an organization: its type, the organization, an optional parent, the
 * occurred time and a string map of extra details. Instances are built through the of factories.
 * The shorter factories stamp System.currentTimeMillis(), and the two-argument form leaves parent
 * null. equals compares type, org, parent and time, while hashCode leaves parent out, so equal
 * events still get the same hash.
 */
package io.atwork.organization.spi;

import com.google.common.collect.Maps;

import io.atwork.organization.domain.Organization;
import io.atworkcommons.PlatformEvent;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OrgEvent extends PlatformEvent {

	private static final long serialVersionUID = -646834976549743437L;
	public static final String LEVEL_LEFT_VALUE = "level_left_value";
	public static final String LEVEL_RIGHT_VALUE = "level_right_value";

	public enum Type {
		
		CREATED,
		IMPORTED,
		UPDATED,
		REMOVED,
		PARENT_CHANGED

	}
	
	private Type type;
	private Organization org;
	private Organization parent;
	private Map<String, String> moreInfo = Maps.newHashMap();

	OrgEvent() {
		super();
	}

	OrgEvent(Type type, Organization org, Organization parent, long occurredTime) {
		super(occurredTime);
		this.type = type;
		this.parent = parent;
		this.org = org;
	}

	public Type type() {
		return type;
	}

	public Organization org() {
		return org;
	}
	
	public Organization parent() {
		return parent;
	}

	public OrgEvent moreInfo(String key, String value) {
		moreInfo.put(key, value);
		return this;
	}

	/**
	 * Replaces the whole map with the caller's own instance rather than a copy, so later changes
	 * to that map show through here. Passing null makes moreInfo(key) throw NullPointerException.
	 */
	public OrgEvent moreInfo(Map<String, String> moreInfo) {
		this.moreInfo = moreInfo;
		return this;
	}
	
	/**
	 * Reads through moreInfo(), so it consults whichever map the setter above last installed. A
	 * missing key returns null.
	 */
	public String moreInfo(String key) {
		return moreInfo().get(key);
	}

	public Map<String, String> moreInfo() {
		return moreInfo;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(type, org, occurredTime());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		OrgEvent that = (OrgEvent)obj;
		return Objects.equals(type, that.type)
				&& Objects.equals(org, that.org)
				&& Objects.equals(parent, that.parent)
				&& Objects.equals(occurredTime(), that.occurredTime());
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	public static OrgEvent of(Type type, Organization org){
		return of(type, org, null, System.currentTimeMillis());
	}
	
	public static OrgEvent of(Type type, Organization org, Organization parent){
		return of(type, org, parent, System.currentTimeMillis());
	}
	
	public static OrgEvent of(Type type, Organization org, Organization parent, long occurredTime){
		return new OrgEvent(type, org, parent, occurredTime);
	}

}
