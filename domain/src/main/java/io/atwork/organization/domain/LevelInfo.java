/*
 * An embeddable pair of int columns, left_value and right_value. It is built only through its
 * constructor and read through left() and right(), with shared DEFAULT (1, 2) and EMPTY (-1, -1)
 * instances.
 */
package io.atwork.organization.domain;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
@Access(AccessType.FIELD)
public class LevelInfo implements Serializable {

	private static final long serialVersionUID = 1942644888787227163L;

	public static final LevelInfo DEFAULT = new LevelInfo(1, 2);

	/**
	 * Both values set to -1, which sets this instance apart from DEFAULT.
	 */
	public static final LevelInfo EMPTY = new LevelInfo(-1, -1);

	@Column(name = "left_value")
	private int left;

	@Column(name = "right_value")
	private int right;

	LevelInfo() {
	}

	public LevelInfo(int left, int right) {
		this.left = left;
		this.right = right;
	}

	public int left() {
		return left;
	}

	public int right() {
		return right;
	}

}
