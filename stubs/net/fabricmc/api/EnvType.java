// Stand-in for the Fabric loader's side marker.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Only CLIENT here; the Fabric loader's enum also has SERVER.
     */
    CLIENT
}
