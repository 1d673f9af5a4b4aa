// Stand-in for Minecraft's Component (class_9336): one component type with its value.
package net.minecraft;

public record class_9336(class_9331<?> comp_2443, Object comp_2444) {
}
