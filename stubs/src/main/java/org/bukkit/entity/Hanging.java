// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Hanging: an entity hung on a block (item frame, painting, leash hitch).
package org.bukkit.entity;

public interface Hanging extends Entity {
}
