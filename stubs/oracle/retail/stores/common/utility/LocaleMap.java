/*
 * Stand-in for the common module's locale map (not served by any registry). The supported locales
 * and the default come from storeservices.properties (supported_locales, locale_Default), each
 * overridden by a system property of the same name.
 */
package oracle.retail.stores.common.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.LocaleUtils;

public class LocaleMap {
    public static final String LOCALE_DEFAULT = "locale_Default";

    private static final Properties settings = new Properties();

    private static final List<Locale> supported = new ArrayList<>();

    static {
        try (InputStream in = LocaleMap.class.getResourceAsStream("/storeservices.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : settings.stringPropertyNames()) {
            settings.setProperty(name, System.getProperty(name, settings.getProperty(name)));
        }
        for (String tag : settings.getProperty("supported_locales", "en").split(",")) {
            supported.add(LocaleUtils.toLocale(tag.trim()));
        }
    }

    /** The configured locale of that key, e.g. locale_Default. */
    public static Locale getLocale(String key) {
        return LocaleUtils.toLocale(settings.getProperty(key, settings.getProperty(LOCALE_DEFAULT, "en")));
    }

    /** The supported locale closest to the one asked for: same locale, else same language, else the default. */
    public static Locale getBestMatch(Locale locale) {
        if (locale != null) {
            if (supported.contains(locale)) {
                return locale;
            }
            for (Locale candidate : supported) {
                if (candidate.getLanguage().equals(locale.getLanguage())) {
                    return candidate;
                }
            }
        }
        return getLocale(LOCALE_DEFAULT);
    }

    /** The best matches of the locales asked for, in their order; never empty. */
    public static Set<Locale> getBestMatch(String prefix, Locale[] locales) {
        Set<Locale> matches = new LinkedHashSet<>();
        if (locales != null) {
            for (Locale locale : locales) {
                matches.add(getBestMatch(locale));
            }
        }
        if (matches.isEmpty()) {
            matches.add(getLocale(LOCALE_DEFAULT));
        }
        return matches;
    }
}
