// Stand-in for Minecraft 1.20.1: net.minecraft.core.Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    default T value() { return m_203334_(); }

    boolean m_203656_(TagKey<T> tag);

    default boolean is(TagKey<T> tag) { return m_203656_(tag); }

    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        public Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return this.key; }

        public ResourceKey<T> key() { return m_205785_(); }

        @Override
        public T m_203334_() { return this.value; }

        @Override
        public boolean m_203656_(TagKey<T> tag) { return this.owner.m_203561_(tag).m_203333_(this); }

        @Override
        public boolean equals(Object o) { return o instanceof Reference<?> r && r.key == this.key; }

        @Override
        public int hashCode() { return this.key.hashCode(); }
    }
}
