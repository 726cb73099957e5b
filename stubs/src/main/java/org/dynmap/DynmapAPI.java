// Stand-in for dynmap's API (org.dynmap): only the members the plugin calls.
package org.dynmap;

/**
 * The dynmap plugin's API; nothing in the plugin calls a member of it.
 */
public interface DynmapAPI {
}
