/*
 * Binds the "deferredcharges" properties name to PropertiesHandler for both the instance and the
 * static configuration accessor.
 */
package com.torravio.deferredcharges.common;

import com.torravio.common.properties.PropertiesHandler;

import org.apache.commons.configuration.Configuration;

public final class DeferredChargesProperties extends PropertiesHandler {

    public static Configuration getConfig() {
        return getConfig("deferredcharges");
    }

    public DeferredChargesProperties() {
        super("deferredcharges");
    }
}
