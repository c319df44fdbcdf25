// Stand-in for the Torravio host: the financial settings, financial.properties.
package com.torravio.fin.helper;

import com.torravio.common.properties.PropertiesHandler;

import org.apache.commons.configuration.Configuration;

public final class FinancialParameters extends PropertiesHandler {

    public static Configuration getConfig() { return getConfig("financial"); }

    public FinancialParameters() {
        super("financial");
    }
}
