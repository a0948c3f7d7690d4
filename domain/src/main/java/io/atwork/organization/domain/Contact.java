/*
 * A directed link from an owner employee to a contact employee, stored in org_contacts, with both
 * sides loaded lazily. The static remove deletes rows in bulk for one owner.
 */
package io.atwork.organization.domain;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 联系人领域模型，建立两个员工之间的联系关系
 */
@Entity
@Table(name = "org_contacts")
public class Contact extends AtworkEntity {

    private static final long serialVersionUID = -5578522241704287480L;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "owner_id")
    private Employee owner;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "contact_id")
    private Employee contact;

    Contact() {
    }

    public Contact(Employee owner, Employee contact) {
        this.owner = owner;
        this.contact = contact;
    }

    public static void remove(Long ownerId, List<Long> contactIds) {
        // A JPQL bulk delete that removes the rows outright instead of disabling them; Contact
        // objects already loaded in the persistence context are not updated.
        getRepository().createJpqlQuery("DELETE FROM Contact o WHERE o.owner.id = :ownerId AND o.contact.id IN ( :contactIds ) ")
                .addParameter("ownerId", ownerId)
                .addParameter("contactIds", contactIds)
                .executeUpdate();
    }

    public Employee owner() {
        return owner;
    }

    public Employee contact() {
        return contact;
    }
}
