/*
 * Checks that the configured root company "Headquarters" of tenant "atwork" exists, and that
 * starting OrganizationBootstrap.main again leaves exactly one root Company row.
 */
package io.atwork.organization.bootstrap;

import static org.junit.Assert.assertEquals;

import org.dayatang.domain.EntityRepository;
import org.junit.Test;

public class OrganizationBootstrapTest extends RunningProgram {

    @Test
    public void startCreatesTheConfiguredRootCompanyOnce() {
        assertEquals("Headquarters", query().rootCompany("atwork").getName());

        // A second start must find the root and not create another one.
        OrganizationBootstrap.main(new String[0]);

        long roots = service(EntityRepository.class)
                .createJpqlQuery("SELECT COUNT(o) FROM Company o WHERE o.tenantId = :tenantId AND o.root = true")
                .addParameter("tenantId", "atwork").singleResult();
        assertEquals(1, roots);
    }
}
