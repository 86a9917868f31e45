// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.ModelAnimator.
package com.github.alexthe666.citadel.client.model;

/**
 * Has only create, unlike Citadel's animator, which also builds keyframes.
 */
public class ModelAnimator {
    public static ModelAnimator create() { return new ModelAnimator(); }
}
