// Stand-in for Minecraft 1.20.1: net.minecraft.resources.ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * No character check, unlike the game, which throws on invalid characters.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.contains(":") ? id.substring(id.indexOf(':') + 1) : id);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public String m_135827_() { return this.namespace; }

    public String m_135815_() { return this.path; }

    public String getPath() { return m_135815_(); }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(this.namespace) && r.path.equals(this.path); }

    @Override
    public int hashCode() { return 31 * this.namespace.hashCode() + this.path.hashCode(); }

    @Override
    public String toString() { return this.namespace + ":" + this.path; }

    /**
     * Orders by full string; the game compares path first.
     */
    @Override
    public int compareTo(ResourceLocation o) { return this.toString().compareTo(o.toString()); }
}
