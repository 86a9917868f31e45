// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) this.style.add(f);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent append(Component sibling) { return m_7220_(sibling); }

    public Set<ChatFormatting> style() { return this.style; }

    @Override
    public String getString() {
        // A translatable component gives its key here, not the translated text the game's
        // getString returns.
        StringBuilder sb = new StringBuilder(this.contents);
        for (Component c : this.siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override
    public String toString() { return this.getString(); }
}
