// Stand-in for the Torravio host: settings read once from the class-path file <name>.properties.
package com.torravio.common.properties;

import com.torravio.common.exception.TorravioException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class PropertiesHandler {

    private static final Map<String, PropertiesConfiguration> CONFIGS = new HashMap<String, PropertiesConfiguration>();

    public PropertiesHandler(String name) {
        getConfig(name);
    }

    public static synchronized PropertiesConfiguration getConfig(String name) {
        PropertiesConfiguration config = CONFIGS.get(name);
        if (config == null) {
            try {
                config = new PropertiesConfiguration(name + ".properties");
            } catch (ConfigurationException e) {
                throw new TorravioException("PRO-001", "PROPIEDADES {0} NO ENCONTRADAS", new Object[] { name });
            }
            CONFIGS.put(name, config);
        }
        return config;
    }
}
