package io.atwork.organization.bootstrap;

import io.atwork.organization.api.EmployeeCreateRequest;
import io.atwork.organization.api.OrgBuilder;
import io.atwork.organization.api.OrgOpsService;
import io.atwork.organization.api.OrgQueryService;
import io.atwork.organization.api.PositionCreateRequest;
import io.atwork.organization.api.exception.OrganizationException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.UUID;

import org.apache.curator.test.TestingServer;
import org.dayatang.domain.InstanceFactory;
import org.junit.Assert;
import org.junit.BeforeClass;

/**
 * Starts the program once per test JVM as a user does, through OrganizationBootstrap.main, against
 * a fresh MariaDB database and an in-process ZooKeeper server on a free port; each test then works
 * in a tenant of its own, through the services the program registers.
 */
public abstract class RunningProgram {

    private static final String DATABASE = System.getProperty("test.database", "organization_test");

    private static TestingServer zookeeper;

    protected final String tenant = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    @BeforeClass
    public static synchronized void startProgram() throws Exception {
        if (zookeeper != null) {
            return;
        }
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/", "root", "")) {
            connection.createStatement().execute("DROP DATABASE IF EXISTS " + DATABASE);
        }
        zookeeper = new TestingServer();
        System.setProperty("registry.zkservers", zookeeper.getConnectString());
        // ONLY_FULL_GROUP_BY, so that queries a strict database rejects fail here too.
        System.setProperty("jdbc.url", "jdbc:mariadb://localhost:3306/" + DATABASE + "?createDatabaseIfNotExist=true"
                + "&sessionVariables=sql_mode=CONCAT(@@sql_mode,',ONLY_FULL_GROUP_BY')");
        OrganizationBootstrap.main(new String[0]);
    }

    protected static <T> T service(Class<T> type) {
        return InstanceFactory.getInstance(type);
    }

    protected static OrgOpsService ops() {
        return service(OrgOpsService.class);
    }

    protected static OrgQueryService query() {
        return service(OrgQueryService.class);
    }

    protected Long createRoot() {
        return ops().createOrg(OrgBuilder.newBuilder(tenant).forCreateRootCompany("Root " + tenant).build());
    }

    protected Long createDept(String name, Long parentId) {
        return ops().createOrg(OrgBuilder.newBuilder(tenant).forCreateDepartment(name, parentId).build());
    }

    protected Long createCompany(String name, Long parentId) {
        return ops().createOrg(OrgBuilder.newBuilder(tenant).forCreateCompany(name, parentId).build());
    }

    /**
     * Hires an employee with the given account (also its name), mobile and one post per org.
     */
    protected Long hire(String account, String mobile, Long... orgIds) {
        return ops().hireEmployee(EmployeeCreateRequest.newBuilder(tenant)
                .name(account).accountName(account).mobile(mobile).password("secret")
                .build(), posts(orgIds));
    }

    protected static java.util.List<PositionCreateRequest> posts(Long... orgIds) {
        return Arrays.stream(orgIds).map(it -> new PositionCreateRequest(it, "Engineer"))
                .collect(java.util.stream.Collectors.toList());
    }

    /**
     * Runs the call and checks it fails with the given organization error code.
     */
    protected static void assertErrorCode(String errorCode, Runnable call) {
        try {
            call.run();
        } catch (OrganizationException e) {
            Assert.assertEquals(errorCode, e.getErrorCode());
            return;
        }
        Assert.fail("expected error " + errorCode);
    }
}
