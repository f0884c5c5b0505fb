package com.ft.muslimmanager.utils;

/**
 * Handed to the settings dialogs; the app keeps the device's language.
 */
public class LocaleManager {
}
