// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Component displayName, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.iconGenerator = icon;
        this.displayItemsGenerator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return this.displayName; }

    /** The items the tab shows, in the order its generator puts them. */
    public List<ItemStack> m_260957_() {
        List<ItemStack> items = new ArrayList<>();
        // The generator runs on each call and every stack is kept whatever its visibility, while
        // Minecraft returns the list filled when the tab's contents were last built and leaves out
        // stacks marked for the search tab only.
        this.displayItemsGenerator.m_257865_(new ItemDisplayParameters(), (stack, visibility) -> items.add(stack));
        return items;
    }

    public static class ItemDisplayParameters {}

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void m_246326_(ItemLike item) { this.m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (p, o) -> {};

        public Builder m_257941_(Component name) {
            this.displayName = name;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this.displayName, this.iconGenerator, this.displayItemsGenerator); }
    }
}
