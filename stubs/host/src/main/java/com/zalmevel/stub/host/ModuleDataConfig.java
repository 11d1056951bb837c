/* Stand-in for the host (see README, "Stand-ins"): one data provider bean a business module, named like the module's RPC group. */
package com.zalmevel.stub.host;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ModuleDataConfig {

    @Bean("biaoge")
    public ModuleDataStandIn biaoge() {
        return new ModuleDataStandIn("biaoge");
    }

    @Bean("formdatareport")
    public ModuleDataStandIn formdatareport() {
        return new ModuleDataStandIn("formdatareport");
    }

    @Bean("workflow")
    public ModuleDataStandIn workflow() {
        return new ModuleDataStandIn("workflow");
    }

    @Bean("hrmsalary")
    public ModuleDataStandIn hrmsalary() {
        return new ModuleDataStandIn("hrmsalary");
    }

    @Bean("ebuilderform")
    public ModuleDataStandIn ebuilderform() {
        return new ModuleDataStandIn("ebuilderform");
    }
}
