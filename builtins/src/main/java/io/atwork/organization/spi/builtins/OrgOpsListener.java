/*
 * When an org is updated, copies its new name into the parent and direct-corporation references
 * held by other orgs, then evicts those orgs from the cache. Only UPDATED organization events do
 * work, and the position callback ignores every type.
 */
package io.atwork.organization.spi.builtins;

import io.atwork.organization.domain.Company;
import io.atwork.organization.domain.Organization;
import io.atwork.organization.engine.OrgCacheHolder;
import io.atwork.organization.spi.OrgEvent;
import io.atwork.organization.spi.OrgListener;
import io.atwork.organization.spi.PositionEvent;
import io.atwork.organization.spi.PositionListener;

import java.util.List;

import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.InstanceFactory;

public final class OrgOpsListener implements OrgListener, PositionListener {

  @Override
  public void onEvent(OrgEvent event) {
    switch (event.type()) {
      case UPDATED:
        doOrgUpdated(event);
        break;
      default:
    }
  }

  /**
   * 更新InnerChild的name
   */
  private void doOrgUpdated(OrgEvent event) {

    // 先去获取引用Id
    List<Long> orgIds= this.entityRepository().createJpqlQuery(
      "SELECT o.id FROM Organization o "
        + "WHERE ( o.parent.id = :orgId OR o.directlyCorp.id = :orgId ) ")
      .addParameter("orgId", event.org().getId())
      .list();
    // When no org references this one, both updates and all evictions are skipped.
    if (orgIds.isEmpty()) { return; }

    // Like the query above, these bulk updates are not filtered by disabled; the ids found above are
    // evicted.
    this.entityRepository().createJpqlQuery(
      "UPDATE Organization o set o.parent.name = :name "
        + "WHERE o.parent.id = :orgId " )
      .addParameter("name", event.org().name())
      .addParameter("orgId", event.org().getId())
      .executeUpdate();

    // Second bulk update, the same as the first but for orgs whose direct corporation is the
    // updated org. An org that references it both ways is updated by both statements.
    this.entityRepository().createJpqlQuery(
      "UPDATE Organization o set o.directlyCorp.name = :name "
        + "WHERE o.directlyCorp.id = :orgId")
      .addParameter("name", event.org().name())
      .addParameter("orgId", event.org().getId())
      .executeUpdate();

    // Evicts each referencing org under the updated org's tenant. The updated org's own cache
    // entry is not touched here.
    orgIds.forEach( it -> {
      OrgCacheHolder.cache().evictOrg(event.org().tenantId(), it);
    });
  }


  @Override
  public void onEvent(PositionEvent event) {
    // Only a default branch is present, so every position event is ignored.
    switch (event.type()) {
      default:
    }
  }

  private EntityRepository entityRepository() {
    return InstanceFactory.getInstance(EntityRepository.class);
  }

  /**
   * The check runs against the object's runtime class, so a subclass of `Company` yields false.
   * `isRoot` is read only after the check passes.
   */
  private boolean isRoot(Organization org) {
    return org.getClass().isAssignableFrom( Company.class )
      && ((Company) org).isRoot();
  }

}
