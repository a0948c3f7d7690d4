/*
 * Starts a Spring context from the classpath XML and registers it as the provider behind
 * InstanceFactory. If the configured tenant has no root company yet, it then creates one. main
 * keeps the process running with a non-daemon thread that waits on a latch. The JVM shutdown hook
 * releases that latch and closes the context.
 */
package io.atwork.organization.bootstrap;

import io.atwork.organization.api.OrgBuilder;
import io.atwork.organization.api.OrgOpsService;
import io.atwork.organization.api.OrgQueryService;
import io.atwork.organization.api.OrgResponse;

import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang3.StringUtils;
import org.dayatang.configuration.Configuration;
import org.dayatang.configuration.ConfigurationFactory;
import org.dayatang.domain.InstanceFactory;
import org.dayatang.ioc.spring.factory.SpringInstanceProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 组织引导类
 * 
 * 
 */
public class OrganizationBootstrap {

    private static final Logger LOGGER = LoggerFactory.getLogger(OrganizationBootstrap.class);

    /**
     * Set by start and used by stop, so stop assumes start has already run.
     */
    private static ClassPathXmlApplicationContext applicationContext;

    public static void main(String[] args) {
        LOGGER.warn("start org bootstrap...");
        start();
        // A count of one, so a single countDown from the shutdown hook releases the waiting
        // thread.
        final CountDownLatch signal = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                signal.countDown();
                stop();
            }
        });
        // This thread inherits non-daemon status from main, so it keeps the JVM alive after main
        // returns.
        new Thread() {
            public void run() {
                try {
                    signal.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the interruption stays visible.
                    Thread.currentThread().interrupt();
                    LOGGER.error("signal await occurs error.", e);
                }
            };
        }.start();
        LOGGER.warn("start org bootstrap finished.");

    }

    private static void start() {
        applicationContext = new ClassPathXmlApplicationContext("META-INF/application.xml");
        applicationContext.start();

        SpringInstanceProvider provider = new SpringInstanceProvider(applicationContext);
        // Must come before initRoot, which looks up its services through InstanceFactory.
        InstanceFactory.setInstanceProvider(provider);
        initRoot();
    }

    private static void initRoot() {
        Configuration configuration = ConfigurationFactory.singleton().fromClasspath("/application.properties");
        String tenantId = configuration.getString("root.tenantId");
        String rootName = configuration.getString("root.name");
        // If either property is blank, no root company is seeded.
        if (StringUtils.isBlank(tenantId) || StringUtils.isBlank(rootName)) {
            return;
        }
        OrgOpsService opsService = InstanceFactory.getInstance(OrgOpsService.class);
        OrgQueryService orgQueryService = InstanceFactory.getInstance(OrgQueryService.class);
        OrgResponse response = orgQueryService.rootCompany(tenantId);
        // A root company already exists, so restarts create no duplicate.
        if (response != null) {
            return;
        }
        opsService.createOrg(OrgBuilder.newBuilder(tenantId).forCreateRootCompany(rootName).build());
    }

    private static void stop() {
        applicationContext.stop();
        applicationContext.close();
    }
}
