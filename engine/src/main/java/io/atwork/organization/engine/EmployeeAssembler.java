/*
 * Builds EmployeeResponse DTOs from Employee entities through the response builder. The two
 * overloads copy the same fields: identity, the profile fields (gender as a string, email, mobile,
 * birthday, pinyin, initial, avatars, moreInfo, settings), the metadata (created, lastModified,
 * disabled, expired) and sortOrder. The first overload also attaches a list of positions.
 * OrgCacheQueryHelper.toEmployeeResponses uses that overload with positions gathered from a join
 * query.
 */
package io.atwork.organization.engine;

import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.PositionRecord;
import io.atwork.organization.domain.Employee;

import java.util.List;

public final class EmployeeAssembler {

    /**
     * The positions list is handed to the builder as given; callers decide which records an
     * employee's response carries.
     */
    public static EmployeeResponse ofEmployeeResponse(Employee employee, List<PositionRecord> positions) {

        // Gender is read with toString, so the employee's profile must have a non-null gender;
        // every other value is copied as its getter returns it.
        return EmployeeResponse.newBuilder()
                .tenantId(employee.tenantId())
                .id(employee.getId())
                .name(employee.name())
                .accountName(employee.accountName())
                .sn(employee.sn())
                .gender(employee.profile().gender().toString())
                .email(employee.profile().email())
                .mobile(employee.profile().mobile())
                .birthday(employee.profile().birthday())
                .created(employee.getCreated())
                .lastModified(employee.getLastModified())
                .disabled(employee.isDisabled())
                .expired(employee.getExpired())
                .pinyin(employee.profile().pinyin())
                .initial(employee.profile().initial())
                .sortOrder(employee.sortOrder())
                .avatar(employee.profile().avatar())
                .originalAvatar(employee.profile().originalAvatar())
                .moreInfo(employee.profile().moreInfo())
                .settings(employee.profile().settings())
                .positions(positions)
                .build();

    }

    /**
     * Same field mapping as the overload above, but positions is never set, for callers that have
     * no position data at hand.
     */
    public static EmployeeResponse ofEmployeeResponse(Employee employee) {

        // Field order and sources match the positions overload, so a change to one mapping is
        // usually needed in both.
        return EmployeeResponse.newBuilder()
                .tenantId(employee.tenantId())
                .id(employee.getId())
                .name(employee.name())
                .accountName(employee.accountName())
                .sn(employee.sn())
                .gender(employee.profile().gender().toString())
                .email(employee.profile().email())
                .mobile(employee.profile().mobile())
                .birthday(employee.profile().birthday())
                .created(employee.getCreated())
                .lastModified(employee.getLastModified())
                .disabled(employee.isDisabled())
                .expired(employee.getExpired())
                .pinyin(employee.profile().pinyin())
                .initial(employee.profile().initial())
                .sortOrder(employee.sortOrder())
                .avatar(employee.profile().avatar())
                .originalAvatar(employee.profile().originalAvatar())
                .moreInfo(employee.profile().moreInfo())
                .settings(employee.profile().settings())
                .build();

    }

    /**
     * The private constructor keeps the class static-only.
     */
    private EmployeeAssembler() {
    }
}
