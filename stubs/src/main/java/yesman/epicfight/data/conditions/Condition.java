// Stand-in for Epic Fight: yesman.epicfight.data.conditions.Condition (a condition on an entity patch, readable from data).
package yesman.epicfight.data.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

public interface Condition<T> {
    /** Takes its parameters from data. */
    Condition<T> read(CompoundTag tag);

    CompoundTag serializePredicate();

    boolean predicate(T target);

    /** The fields the condition's editor screen shows. */
    List<ParameterEditor> getAcceptingParameters(Screen screen);

    final class ParameterEditor {
        private ParameterEditor() {}
    }
}
