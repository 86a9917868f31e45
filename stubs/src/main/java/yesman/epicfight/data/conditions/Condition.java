// Stand-in for Epic Fight: yesman.epicfight.data.conditions.Condition (a condition on an entity patch, readable from data).
package yesman.epicfight.data.conditions;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

public interface Condition<T> {
    boolean predicate(T target);

    /** Takes its parameters from data; a condition without parameters is itself. */
    default Condition<T> read(CompoundTag tag) { return this; }

    default CompoundTag serializePredicate() { return new CompoundTag(); }

    /** The fields the condition's editor screen shows. */
    default List<ParameterEditor> getAcceptingParameters(Screen screen) { return List.of(); }

    final class ParameterEditor {
        private ParameterEditor() {}
    }
}
