/*
 * Declares an empty class with no fields or methods.
 */
package com.dorlatix.brezseries.common.event.state;

public class ShouldLeviAxeRender {
}
