/*
 * Reacts to an employee being fired by deleting that employee's positions and contacts in the
 * database, then submitting a scheduled task. The task names the employee and the other accounts
 * that shared a contact with them. Other event types are ignored.
 */
package io.atwork.organization.spi.builtins;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.atwork.organization.schdcenter.EmployeeFiredTask;
import io.atwork.organization.spi.EmployeeEvent;
import io.atwork.organization.spi.EmployeeListener;
import io.atworkcommons.logging.Loggers;
import io.atworkplatform.schdcenter.api.TaskService;

import java.util.List;
import java.util.Set;

import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.InstanceFactory;

public class EmployeeOpsListener implements EmployeeListener {

  private TaskService taskService;

  EmployeeOpsListener() {}

  public EmployeeOpsListener(TaskService taskService) {
    this.taskService = taskService;
  }

  @Override
  public void onEvent(EmployeeEvent event) {

    switch (event.type()) {
      case FIRED:
        doFiredEvent(event);
        break;
      default:
    }
  }

  private void doFiredEvent(EmployeeEvent event) {
    // Positions are deleted first. Contact cleanup then runs its own query, delete and task
    // submit.
    this.doCleanPositions(event);
    this.doCleanContact(event);
  }

  private void doCleanPositions(EmployeeEvent event) {
    this.entityRepository().createJpqlQuery(
      "DELETE FROM Position o WHERE o.employee.id = :employeeId ")
      .addParameter("employeeId", event.employee().getId())
      .executeUpdate();
  }

  private void doCleanContact(EmployeeEvent event) {

    // Each row is [contact id, owner account name, contact account name], matched whether the
    // fired employee is the owner or the other side of the contact.
    List<Object[]> list = this.entityRepository().createJpqlQuery(
      "SELECT o.id, o.owner.profile.accountName, o.contact.profile.accountName "
        + "FROM Contact o "
        + "WHERE o.owner.id = :employeeId "
        + "OR o.contact.id = :employeeId ")
      .addParameter("employeeId", event.employee().getId())
      .list();
    // With no contacts there is nothing to delete, and no task is submitted.
    if (list.isEmpty()) { return; }

    Set<String> contacts = Sets.newHashSet();
    Set<Long> contactIds = Sets.newHashSet();
    // Both sides of each row are collected into sets, which removes duplicates. Removing the fired
    // employee's own name then leaves only the other parties. Example: fired "a", rows (5,"a","b")
    // and (6,"c","a") give ids {5, 6} and contacts {b, c}.
    list.forEach( it -> { contactIds.add((Long) it[0]); contacts.add((String) it[1]); contacts.add((String) it[2]); });
    contacts.remove(event.employee().accountName());

    // refresh contact
    Loggers.me().info(this.getClass(),
      "refresh contact {} with employee remove {}",
      contacts, event.employee().accountName());

    // A single bulk delete by the collected ids.
    this.entityRepository().createJpqlQuery(
      "DELETE FROM Contact o WHERE o.id IN (:ids) ")
      .addParameter("ids", contactIds)
      .executeUpdate();

    // The task receives the tenant, the fired account name and a list copy of the remaining
    // contact names.
    taskService.submit(new EmployeeFiredTask(event.employee().tenantId(),
      event.employee().accountName(), Lists.newArrayList(contacts)));
  }


  /**
   * Looked up from `InstanceFactory` on each call rather than held in a field.
   */
  private EntityRepository entityRepository() {
    return InstanceFactory.getInstance(EntityRepository.class);
  }

}
