/*
 * Declares an empty public interface with no members.
 */
package com.ft.muslimmanager;

public interface CONFIGURATIONS {
}
