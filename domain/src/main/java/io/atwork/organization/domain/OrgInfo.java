/*
 * An embeddable id and name pair that refers to an organization. It defaults to columns id and
 * name, which Employee overrides to root_org_id and root_org_name.
 */
package io.atwork.organization.domain;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
@Access(AccessType.FIELD)
public class OrgInfo implements Serializable {

	private static final long serialVersionUID = -8063192670356330617L;

	@Column(name = "id")
	private Long id;

	@Column(name = "name")
	private String name;

	OrgInfo() {
	}

	public OrgInfo(Long id, String name) {
		this.name = name;
		this.id = id;
	}

	/**
	 * Returns a new instance whose id and name are both null.
	 */
	public static OrgInfo empty() {
		return new OrgInfo();
	}

	public Long id() {
		return id;
	}

	public String name() {
		return name;
	}

}
