/*
 * Common entry point that holds the mod identifier and a shared logger, and only logs a greeting
 * at startup.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Devarmorhud implements ModInitializer {
    public static final String MOD_ID = "devarmorhud";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
