// Stand-in for Minecraft 1.20.1: net.minecraft.core.HolderSet.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    boolean m_203333_(Holder<T> holder);

    default boolean contains(Holder<T> holder) { return m_203333_(holder); }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final Set<Holder<T>> contents = new LinkedHashSet<>();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public void bind(Holder<T> holder) { this.contents.add(holder); }

        @Override
        public boolean m_203333_(Holder<T> holder) { return this.contents.contains(holder); }
    }
}
