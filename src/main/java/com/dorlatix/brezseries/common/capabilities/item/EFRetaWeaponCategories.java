/*
 * Declares an Epic Fight weapon category whose constants each take an id from the shared category
 * enum manager when built, and which pass item capability building to the category mapper.
 */
package com.dorlatix.brezseries.common.capabilities.item;

import net.minecraft.world.item.Item;

import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCategory;

public enum EFRetaWeaponCategories implements WeaponCategory {
	EFR_HACK_KNIFE;
    
	final int id;

    EFRetaWeaponCategories() {
    	this.id = WeaponCategory.ENUM_MANAGER.assign(this);
    }

	@Override
	public int universalOrdinal() {
		return this.id;
	}

    public CapabilityItem.Builder apply(Item item) {
        return EFRetaWeaponCategoryMapper.apply(item, this);
    }
}
