/*
 * Mirrors an employee into the platform UserService through registration with a credential,
 * profile reset, unregistration and lookup. Users are identified by a tenantId plus the profile's
 * accountName, except at registration, which uses the supplied Credential account instead. Both
 * register and resetProfile build a moreIdentifiers map from a copy of the profile's moreInfo,
 * adding the mobile number when one is present.
 */
package io.atwork.organization.usercenter;

import io.atwork.organization.domain.Employee;
import io.atworkplatform.usercenter.api.UserGetRequest;
import io.atworkplatform.usercenter.api.UserProfileResetRequest;
import io.atworkplatform.usercenter.api.UserRecord;
import io.atworkplatform.usercenter.api.UserRegisterRequest;
import io.atworkplatform.usercenter.api.UserService;
import io.atworkplatform.usercenter.api.UserUnregisterRequest;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class PlatformUserProvider {
    private final UserService userService;

    public PlatformUserProvider(UserService userService) {
        this.userService = userService;
    }

    public void register(Employee employee, Credential credential) {
        // Copying into a new HashMap keeps the added mobile entry out of the profile's own
        // moreInfo map; a null moreInfo throws here.
        Map<String, String> moreIdentifiers = 
            new HashMap<>(employee.profile().moreInfo());
        // A null, empty or whitespace-only mobile is left out; otherwise it overwrites any
        // "mobile" key taken from moreInfo. Example: a mobile of "  " adds nothing.
        if (!StringUtils.isBlank(employee.profile().mobile())) {
            moreIdentifiers.put("mobile", employee.profile().mobile());
        }
        userService.register(UserRegisterRequest.newBuilder()
            .tenantId(employee.tenantId())
            .credentials(credential.account(), credential.credential())
            .avatar(employee.profile().avatar())
            .originalAvatar(employee.profile().originalAvatar())
            .nickname(employee.name())
            .moreInfo(employee.profile().moreInfo())
            .moreIdentifiers(moreIdentifiers)
            .build());
    }

    public void resetProfile(Employee employee) {
        Map<String, String> moreIdentifiers = 
            new HashMap<>(employee.profile().moreInfo());
        if (!StringUtils.isBlank(employee.profile().mobile())) {
            moreIdentifiers.put("mobile", employee.profile().mobile());
        }
        // Unlike register, this also sends phone and email as separate fields, and it passes phone
        // even when it is blank.
        userService.resetProfile(UserProfileResetRequest.newBuilder()
            .tenantId(employee.tenantId())
            .username(employee.profile().accountName())
            .nickname(employee.name())
            .moreInfo(employee.profile().moreInfo())
            .avatar(employee.profile().avatar())
            .originalAvatar(employee.profile().originalAvatar())
            .phone(employee.profile().mobile())
            .email(employee.profile().email())
            .moreInfo(employee.profile().moreInfo())
            .moreIdentifiers(moreIdentifiers)
            .build());
    }

    public void unregister(Employee employee) {
        userService.unregister(new UserUnregisterRequest(
                employee.tenantId(),
                employee.profile().accountName()));
    }

    /**
     * The tenant comes from the argument, not from the employee, so the caller chooses which
     * tenant is queried.
     */
    public UserRecord get(String tenantId, Employee employee) {
        return userService.get(new UserGetRequest(tenantId, employee.profile().accountName()));
    }
}
