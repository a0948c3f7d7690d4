/*
 * Carries the tenant, the removed user and the contacts to notify, read through fluent getters
 * such as tenantId(). The public constructor rejects blank IDs and an empty contact list.
 */
package io.atwork.organization.schdcenter;

import io.atworkplatform.schdcenter.api.Task;

import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

import org.dayatang.utils.Assert;

@Getter
@Accessors(fluent = true)
public class EmployeeFiredTask implements Task {
    private static final long serialVersionUID = 4055889978041092816L;

    private String tenantId;
    private String removeUser;
    private List<String> contacts;

    /**
     * Does no checks and leaves every field null.
     */
    EmployeeFiredTask() {
    }

    public EmployeeFiredTask(String tenantId, String removeUser, List<String> contacts) {
        Assert.notBlank(tenantId, "tenantId must not be null or empty.");
        Assert.notBlank(removeUser, "removeUser must not be null or empty.");
        Assert.notEmpty(contacts, "contacts must not be empty.");
        this.tenantId = tenantId;
        this.removeUser = removeUser;
        // The list is kept as passed in, not copied.
        this.contacts = contacts;
    }
}
