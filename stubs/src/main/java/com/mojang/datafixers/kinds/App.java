// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.datafixers.kinds.App (a value of the type constructor F applied to A).
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
