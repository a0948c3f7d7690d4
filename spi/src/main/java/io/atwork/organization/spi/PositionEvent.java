/*
 * Records an employee joining or leaving an organization. It holds the type, the organization, the
 * employee, the occurred time and a mutable map of extra details. The of factories are the public
 * way to create one, and the three-argument factory stamps the current millisecond clock. equals
 * and hashCode look only at type, org and occurred time, so events for different employees at the
 * same org and instant compare equal.
 */
package io.atwork.organization.spi;

import com.google.common.collect.Maps;

import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.Organization;
import io.atworkcommons.PlatformEvent;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PositionEvent extends PlatformEvent {

	private static final long serialVersionUID = -646834976549743437L;

	public enum Type {
		
		JOINED,
		LEAVED

	}
	
	private Type type;
	private Organization org;
	private Employee employee;
	/**
	 * Each instance starts with its own empty map. moreInfo(key, value) adds or overwrites an
	 * entry and returns this for chaining. moreInfo(Map) swaps in the caller's map by reference.
	 */
	private Map<String, String> moreInfo = Maps.newHashMap();

	PositionEvent() {
		super();
	}

	PositionEvent(Type type, Organization org, Employee employee, long occurredTime) {
		super(occurredTime);
		this.type = type;
		this.employee = employee;
		this.org = org;
	}

	public Type type() {
		return type;
	}

	public Organization org() {
		return org;
	}

	public Employee employee() {
		return employee;
	}

	public PositionEvent moreInfo(String key, String value) {
		moreInfo.put(key, value);
		return this;
	}

	public PositionEvent moreInfo(Map<String, String> moreInfo) {
		this.moreInfo = moreInfo;
		return this;
	}

	/**
	 * A missing key returns null. A null map installed through moreInfo(Map) makes this call throw
	 * NullPointerException.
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

		PositionEvent that = (PositionEvent)obj;
		return Objects.equals(type, that.type)
				&& Objects.equals(org, that.org)
				&& Objects.equals(occurredTime(), that.occurredTime());
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	public static PositionEvent of(Type type, Organization org, Employee employee){
		return of(type, org, employee, System.currentTimeMillis());
	}
	
	public static PositionEvent of(Type type, Organization org, Employee employee, long occurredTime){
		return new PositionEvent(type, org, employee, occurredTime);
	}

}
