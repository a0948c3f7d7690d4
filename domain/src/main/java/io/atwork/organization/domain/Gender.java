package io.atwork.organization.domain;

/**
 * Stored by name (EnumType.STRING), so renaming a constant breaks existing rows.
 */
public enum Gender {
    // 男
    MALE,
    // 女
    FEMALE,
    // 未知
    UNKNOWN
}
