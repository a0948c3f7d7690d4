/*
 * Carries an employee lifecycle change to listeners: the change type, the employee, the time it
 * occurred and a mutable map of extra string details. Code outside this package creates instances
 * through the of factories, which stamp the current clock time unless a time is passed in.
 * Equality and hashing use only the type, the employee and the occurred time.
 */
package io.atwork.organization.spi;

import com.google.common.collect.Maps;

import io.atwork.organization.domain.Employee;
import io.atworkcommons.PlatformEvent;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EmployeeEvent extends PlatformEvent {

	private static final long serialVersionUID = -646834976549743437L;

	public enum Type {
		
		HIRED,
		UPDATED, 
		FIRED,
		
		POSITION_CHANGED

	}
	
	private Type type;
	private Employee employee;
	/**
	 * Each instance starts with its own empty map. Putting a key that is already present
	 * overwrites its value, and reading a key that is absent returns null.
	 */
	private Map<String, String> moreInfo = Maps.newHashMap();

	EmployeeEvent() {
		super();
	}

	EmployeeEvent(Type type, Employee employee, long occurredTime) {
		super(occurredTime);
		this.type = type;
		this.employee = employee;
	}

	public Type type() {
		return type;
	}

	public Employee employee() {
		return employee;
	}

	public EmployeeEvent moreInfo(String key, String value) {
		moreInfo.put(key, value);
		return this;
	}

	public String moreInfo(String key) {
		return moreInfo.get(key);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(type, employee, occurredTime());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (null == obj || getClass() != obj.getClass()) {
			return false;
		}

		EmployeeEvent that = (EmployeeEvent)obj;
		return Objects.equals(type, that.type)
				&& Objects.equals(employee, that.employee)
				&& Objects.equals(occurredTime(), that.occurredTime());
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}
	
	/**
	 * The time is System.currentTimeMillis() at the moment of the call. So two events built in the
	 * same millisecond with the same type and an equal employee compare equal.
	 */
	public static EmployeeEvent of(Type type, Employee employee){
		return of(type, employee, System.currentTimeMillis());
	}
	
	public static EmployeeEvent of(Type type, Employee employee, long occurredTime){
		return new EmployeeEvent(type, employee, occurredTime);
	}

}
