/*
 * Records that an employee holds a job title in an organization, and copies that organization's
 * tenant and full path() onto the row when it is created. The copied path lets Organization count
 * employees across a subtree with one prefix LIKE on Position, without joining organizations.
 * Static helpers delete an employee's positions in bulk or fetch the position for a given employee
 * and organization.
 */
package io.atwork.organization.domain;

import java.util.List;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dayatang.domain.JpqlQuery;

/**
 * 任职情况表
 */
@Entity
@Table(name = "org_positions")
public class Position extends AtworkEntity {

    private static final long serialVersionUID = 1948587056801389218L;

    @Column(name = "tenant_id")
    private String tenantId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "org_id")
    private Organization org;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id")
    private Employee employee;

    @Column(name = "job_title")
    private String jobTitle;

    /**
     * Snapshot of org.path() taken at construction, including the organization's own id; nothing
     * in this class updates it afterwards.
     */
    @Column(name = "path")
    private String path;


    Position() {
    }

    /**
     * org must already have an id, because path() embeds it.
     */
    public Position(Organization org, Employee employee, String jobTitle) {
        this.org = org;
        this.employee = employee;
        this.jobTitle = jobTitle;
        this.tenantId = org.tenantId();
        this.path = org.path();
    }

    public Organization org() {
        return org;
    }

    public Employee employee() {
        return employee;
    }

    public String jobTitle() {
        return jobTitle;
    }

    public String tenantId() {
        return tenantId;
    }

    public String path() {
        return path;
    }

    /**
     * Bulk JPQL delete that returns the number of rows removed.
     */
    public static int removeAll(Employee employee) {
        return getRepository().createJpqlQuery("DELETE FROM Position o WHERE o.employee = :employee ")
                .addParameter("employee", employee).executeUpdate();
    }

    public static int remove(Employee employee, Organization org) {
        return getRepository().createJpqlQuery("DELETE FROM Position o WHERE o.employee = :employee AND o.org = :org")
                .addParameter("employee", employee).addParameter("org", org).executeUpdate();
    }

    /**
     * If several rows match, the first is returned; with no ORDER BY, which row that is is not
     * defined.
     */
    public static Optional<Position> ofEmployeePosition(Long employeeId, Long orgId) {
        List<Position> positions = getRepository()
                .createJpqlQuery("FROM Position o WHERE o.employee.id = :employeeId AND o.org.id = :orgId")
                .addParameter("employeeId", employeeId)
                .addParameter("orgId", orgId)
                .list();
        if (positions.isEmpty()) return Optional.empty();
        return Optional.of(positions.get(0));
    }
}
