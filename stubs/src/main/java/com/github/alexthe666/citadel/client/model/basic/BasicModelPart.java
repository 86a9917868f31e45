// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.basic.BasicModelPart.
package com.github.alexthe666.citadel.client.model.basic;

public class BasicModelPart {
}
