// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Entity.
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {
    UUID getUniqueId();
}
