/*
 * Keeps a per-owner contact list of employees within a tenant and lets callers add to it, remove
 * from it and list it, naming the owner by account name. The owner is resolved through
 * OrgCacheQueryHelper, and the owner's current contact ids come from a JPQL query over Contact
 * rows. New contacts are stored as Contact(owner, contact) entities. Listing passes the stored ids
 * to OrgQueryService.listEmployees. The class-level @Transactional runs each public call in one
 * transaction, and list overrides it as read-only.
 */
package io.atwork.organization.engine;

import com.google.common.collect.Lists;

import io.atwork.organization.api.ContactAddRequest;
import io.atwork.organization.api.ContactListRequest;
import io.atwork.organization.api.ContactRemoveRequest;
import io.atwork.organization.api.ContactService;
import io.atwork.organization.api.EmployeeListRequest;
import io.atwork.organization.api.EmployeeResponse;
import io.atwork.organization.api.OrgQueryService;
import io.atwork.organization.domain.Contact;
import io.atwork.organization.domain.Employee;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.dayatang.querychannel.QueryChannelService;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public final class ContactServiceImpl implements ContactService {

    private QueryChannelService queryChannelService;

    private OrgQueryService orgQueryService;

    private OrgCacheQueryHelper cacheQuery;

    /**
     * Leaves all three collaborators null, and every method dereferences one of them, so the
     * public constructor must be used before any call.
     */
    ContactServiceImpl() {
    }

    public ContactServiceImpl(QueryChannelService queryChannelService, OrgQueryService orgQueryService, OrgCacheQueryHelper cacheQuery) {
        this.queryChannelService = queryChannelService;
        this.orgQueryService = orgQueryService;
        this.cacheQuery = cacheQuery;
    }

    @Override
    public void add(ContactAddRequest request) {

        // Throws EmployeeNotFountException for an unknown account name, so the add stops before
        // anything is saved.
        Employee owner = cacheQuery.ofEmployeeByAccountName(request.tenantId(), request.owner());

        // The owner's existing contact ids are read once, and the filter below checks each
        // requested id against this list.
        List<Long> contactIds =  ofContactIds(owner.getId());

        // skip repeated ids, contacts already present and the owner itself
        List<Long> filter = request.contactIds().stream()
                .distinct()
                .filter(it -> !contactIds.contains(it))
                .filter(it -> !Objects.equals(it, owner.getId()))
                .collect(Collectors.toList());

        // Example: owner id 7 already has contact 3 and the request holds [3, 5, 5, 7]; distinct
        // gives [3, 5, 7], dropping existing contacts gives [5, 7], dropping the owner gives [5];
        // when nothing is left, no employees are loaded and nothing is saved.
        if (filter.isEmpty()) {
            return;
        }


        // All employees are resolved before the first save, so an unknown id throws
        // EmployeeNotFountException while no Contact has been written yet.
        List<Employee> contacts = ofEmployees(filter);

        contacts.forEach( contact -> {
            new Contact(owner, contact).save();
        });

    }

    @Override
    public void remove(ContactRemoveRequest request) {

        // The owner lookup only matches employees that are not disabled, so removing contacts for
        // a disabled owner throws EmployeeNotFountException.
        Contact.remove(cacheQuery.ofEmployeeIdByAccountName(request.tenantId(), request.owner()), request.contactIds());

    }

    @Override
    @Transactional(readOnly = true)
    public List<EmployeeResponse> list(ContactListRequest request) {

        Long ownerId = cacheQuery.ofEmployeeIdByAccountName(request.tenantId(), request.owner());

        List<Long> contactIds = ofContactIds(ownerId);

        // Returning early avoids calling listEmployees with an empty id list; the result is a new
        // mutable list.
        if (contactIds.isEmpty()) {
            return Lists.newArrayList();
        }

        return orgQueryService.listEmployees(new EmployeeListRequest(request.tenantId(), contactIds));

    }

    private List<Long> ofContactIds(Long ownerId) {

        // Returns the contacts' employee ids for one owner in the order the query yields them; no
        // de-duplication is done here.
        return queryChannelService.createJpqlQuery("SELECT o.contact.id FROM Contact o WHERE o.owner.id = :ownerId ")
                .addParameter("ownerId", ownerId)
                .list();

    }

    private List<Employee> ofEmployees(List<Long> contacts) {

        // One cached ofEmployee lookup per id, keeping the order of the input list.
        return contacts.stream().map(it -> cacheQuery.ofEmployee(it)).collect(Collectors.toList());

    }

}
