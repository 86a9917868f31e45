// Stand-in for Mojang's libraries: DataFixerUpper's com.mojang.datafixers.kinds.K1 (a type constructor's marker).
package com.mojang.datafixers.kinds;

public interface K1 {
}
