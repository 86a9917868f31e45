package com.dorlatix.brezseries.compat;

import yesman.epicfight.compat.ICompatModule;

// Loaded by WwMod only when Epic Fight: Nightfall ("efn") is present; it adds nothing of its own yet.
public class EFNightfallCompat implements ICompatModule {
}
