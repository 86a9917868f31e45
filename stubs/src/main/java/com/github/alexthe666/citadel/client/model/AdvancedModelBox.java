// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.AdvancedModelBox.
package com.github.alexthe666.citadel.client.model;

public class AdvancedModelBox extends com.github.alexthe666.citadel.client.model.basic.BasicModelPart {
}
