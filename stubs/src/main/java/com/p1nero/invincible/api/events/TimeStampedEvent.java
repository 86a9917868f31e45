// Stand-in for the Invincible combo library: com.p1nero.invincible.api.events.TimeStampedEvent.
package com.p1nero.invincible.api.events;

public class TimeStampedEvent {
}
