/*
 * Keeps the organization cache consistent by evicting entries whenever employee, organization or
 * position events arrive through the three listener callbacks. Each `onEvent` switches on the
 * event type and hands off to a handler; unhandled types fall through to an empty default.
 * Organization handlers evict the affected org and then walk up its ancestor chain through
 * `doClearParentCache`. Employee handlers find the affected org ids from the event's "orgIds"
 * extra info. Position handlers clear employee lists and counts for the org and every ancestor.
 * All eviction goes through the shared `OrgCacheHolder.cache()` instance.
 */
package io.atwork.organization.spi.builtins;

import io.atwork.organization.domain.Employee;
import io.atwork.organization.domain.Organization;
import io.atwork.organization.engine.OrgCacheHolder;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;
import io.atwork.organization.spi.OrgEvent;
import io.atwork.organization.spi.OrgListener;
import io.atwork.organization.spi.PositionEvent;
import io.atwork.organization.spi.PositionListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CacheOpsListener
  implements OrgListener, EmployeeListener, PositionListener {

  @Override
  public void onEvent(EmployeeEvent event) {
    switch (event.type()) {
      case HIRED:
        doEmployeeHired(event);
        break;
      case UPDATED:
        doEmployeeUpdated(event);
        break;
      case FIRED:
        doEmployeeFired(event);
        break;
      default:
    }
  }

  private void doEmployeeHired(EmployeeEvent event) {}

  /**
   * Evicts the employee entry plus the employee list of each org named in the event, but leaves
   * employee counts alone, since an update does not change membership.
   */
  private void doEmployeeUpdated(EmployeeEvent event) {
    Employee employee = event.employee();
    OrgCacheHolder.cache().evictEmployee(employee.getId());

    List<Long> orgIds = ofEmployeeOrgs(event);
    orgIds.forEach( it -> OrgCacheHolder.cache().evictOrgEmployees(it) );
  }

  /**
   * A firing changes membership, so unlike an update it also evicts the employee counts of every
   * org named in the event.
   */
  private void doEmployeeFired(EmployeeEvent event) {
    Employee employee = event.employee();
    OrgCacheHolder.cache().evictEmployee(employee.getId());

    List<Long> orgIds = ofEmployeeOrgs(event);
    orgIds.forEach( it -> OrgCacheHolder.cache().evictOrgEmployees(it) );
    orgIds.forEach( it -> OrgCacheHolder.cache().evictEmployeeCounts(it) );
  }

  private void evict(Long orgId) {}

  /**
   * Parses the comma-separated "orgIds" extra info, so "3,17" gives [3, 17]. Null, empty or
   * whitespace-only text gives an empty list, and then callers evict nothing per org.
   * `Long.parseLong` does not trim, so a value like "3, 17" throws `NumberFormatException`.
   */
  private List<Long> ofEmployeeOrgs(EmployeeEvent event) {
    String orgIdText = event.moreInfo("orgIds");
    if (StringUtils.isBlank(orgIdText)) {
      return Collections.emptyList();
    }

    List<String> parts = Arrays.asList(orgIdText.split(","));
    return parts.stream().map( Long::parseLong )
      .collect( Collectors.toList() );
  }

  @Override
  public void onEvent(OrgEvent event) {
    switch (event.type()) {
      // Created and imported orgs share one handler: evict the org and its ancestors.
      case CREATED:
      case IMPORTED:
        doOrgCreated(event);
        break;
      case UPDATED:
        doOrgUpdated(event);
        break;
      case REMOVED:
        doOrgRemoved(event);
        break;
      case PARENT_CHANGED:
        doOrgParentChanged(event);
        break;
      default:
    }
  }

  private void doOrgCreated(OrgEvent event) {
    Organization org = event.org();
    OrgCacheHolder.cache().evictOrg(org.tenantId(), org.getId());
    doClearParentCache(org);
  }

  private void doOrgUpdated(OrgEvent event) {
    Organization org = event.org();
    OrgCacheHolder.cache().evictOrg(org.tenantId(), org.getId());
    doClearParentCache(org);
  }

  private void doOrgRemoved(OrgEvent event) {
    Organization org = event.org();
    OrgCacheHolder.cache().evictOrg(org.tenantId(), org.getId());
    doClearParentCache(org);
  }

  /**
   * Both the org and the event's parent org are evicted, each along with its own ancestor chain,
   * so stale child lists on either side are dropped.
   */
  private void doOrgParentChanged(OrgEvent event) {
    Organization org = event.org();
    Organization parent = event.parent();

    OrgCacheHolder.cache().evictOrg(org.tenantId(), org.getId());
    OrgCacheHolder.cache().evictOrg(parent.tenantId(), parent.getId());

    doClearParentCache(org);
    doClearParentCache(parent);
  }


  /**
   * Returns early when there is no parent, or when the parent id is null or not positive, such as
   * for a root org. Otherwise it evicts the direct parent and then every id from `ofAllParentIds`
   * under the org's tenant. The direct parent is evicted explicitly, whether or not that list
   * includes it.
   */
  private void doClearParentCache(Organization org) {
    if (org.parent() == null
      || org.parent().id() == null
      || org.parent().id() <= 0) {
      return;
    }

    List<Long> parents = org.ofAllParentIds();
    OrgCacheHolder.cache().evictOrg(org.tenantId(), org.parent().id() );
    parents.forEach( it -> OrgCacheHolder.cache().evictOrg(org.tenantId(), it) );
  }

  @Override
  public void onEvent(PositionEvent event) {
    switch (event.type()) {
      case JOINED:
        doPositionJoined(event);
        break;
      case LEAVED:
        doPositionLeaved(event);
        break;
      default:
    }
  }

  /**
   * Evicts the employee lists and employee counts of every ancestor and of the org itself, because
   * counts and lists up the tree include members of sub-orgs.
   */
  public void doPositionJoined(PositionEvent event) {
    Organization org = event.org();

    org.ofAllParentIds().forEach(OrgCacheHolder.cache()::evictOrgEmployees);
    org.ofAllParentIds().forEach(OrgCacheHolder.cache()::evictEmployeeCounts);
    OrgCacheHolder.cache().evictOrgEmployees(org.getId());
    OrgCacheHolder.cache().evictEmployeeCounts(org.getId());
  }

  public void doPositionLeaved(PositionEvent event) {
    Organization org = event.org();

    org.ofAllParentIds().forEach(OrgCacheHolder.cache()::evictOrgEmployees);
    org.ofAllParentIds().forEach(OrgCacheHolder.cache()::evictEmployeeCounts);
    OrgCacheHolder.cache().evictOrgEmployees(org.getId());
    OrgCacheHolder.cache().evictEmployeeCounts(org.getId());
  }


}
