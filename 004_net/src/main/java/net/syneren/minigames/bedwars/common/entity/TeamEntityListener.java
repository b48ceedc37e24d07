/*
 * Keeps team-owned mobs attacking only enemy players. A repeating scan walks every creature in
 * every world and keeps only those carrying TeamEntity metadata. It drops targets that are dead or
 * spectating, keeps live targets within 10 blocks, and otherwise aims the mob at the nearest
 * nearby enemy. The EntityTargetEvent handler vetoes any target chosen for such a mob that is not
 * an enemy team member.
 */
package net.syneren.minigames.bedwars.common.entity;

import java.util.Optional;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.metadata.Metadata;
import net.fenvolix.minigames.core.utils.metadata.MetadataMap;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class TeamEntityListener implements Listener {

    public TeamEntityListener() {
        // With 20 ticks per second, the 4 * 20 argument is an 80-tick interval for the repeated
        // scan.
        Schedulers.runTaskTimer(() -> {
            for (World world : Bukkit.getWorlds()) {
                for (Entity entity : world.getEntities()) {
                    if (!(entity instanceof Creature)) continue;

                    Creature livingEntity = (Creature)entity;
                    Entity target = livingEntity.getTarget();

                    Optional<MetadataMap> metadataMap = Metadata.getForEntity(entity);

                    if (!metadataMap.isPresent()) continue;
                    MetadataMap map = metadataMap.get();

                    if (!map.has(TeamEntity.TEAM_ENTITY_META_DATA)) continue;

                    // Only a target that maps to an IngameUser is examined; a non-user target
                    // stays set, though a new one may still be picked below.
                    IngameUser currentTarget = target == null ? null : Users.getUser((Entity)livingEntity.getTarget(), IngameUser.class);
                    if (currentTarget != null) {
                        if (currentTarget.isDead() || currentTarget.isSpectating()) {
                            livingEntity.setTarget(null);
                        } else {
                            // A live target closer than 10 blocks to the mob's eyes is kept and
                            // this mob is skipped; a farther one falls through to re-targeting.
                            if (livingEntity.getEyeLocation().distance(target.getLocation()) < 10) continue;
                        }
                    }

                    TeamEntity teamEntity = map.getOrDefault(TeamEntity.TEAM_ENTITY_META_DATA, null);
                    UUID ownerTeamID = teamEntity.getOwner().getTeamID();

                    Location entityLoc = livingEntity.getLocation();
                    // 9999 is a start value far larger than any distance found in the 10 by 5 by
                    // 10 search box, so the first valid player always wins the first comparison.
                    double minDistance = 9999;
                    IngameUser closestUser = null;

                    for (Entity nearbyEntity : entity.getNearbyEntities(10, 5, 10)) {
                        if (!(nearbyEntity instanceof Player)) continue;

                        IngameUser possibleTarget = Users.getUser(nearbyEntity, IngameUser.class);
                        // Spectators, team-less users and members of the owning team are never
                        // chosen.
                        if (possibleTarget == null || possibleTarget.isSpectating() || !possibleTarget.hasTeam() || possibleTarget.getTeam().getTeamID().equals(ownerTeamID)) continue;
                        double currentDistance = entityLoc.distance(possibleTarget.getLocation());
                        if (currentDistance < minDistance) {
                            minDistance = currentDistance;
                            closestUser = possibleTarget;
                        }
                    }
                    // With no enemy nearby, the mob keeps whatever target it had, including one
                    // just cleared above.
                    if (closestUser == null) continue;
                    livingEntity.setTarget(closestUser.getPlayer());
                }
            }
        }, 0, 4 * 20);
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent e) {
        Optional<MetadataMap> metadataMap = Metadata.getForEntity(e.getEntity());

        if (!metadataMap.isPresent()) return;
        MetadataMap map = metadataMap.get();

        if (!map.has(TeamEntity.TEAM_ENTITY_META_DATA)) return;

        TeamEntity teamEntity = map.getOrDefault(TeamEntity.TEAM_ENTITY_META_DATA, null);
        if (teamEntity == null) return;

        // Each branch below cancels the target choice for non-users, spectators, players without a
        // team and the owner's teammates, which leaves only enemy team members as allowed targets.
        IngameUser gameUser = Users.getUser(e.getTarget(), IngameUser.class);

        if (gameUser == null) {
            e.setCancelled(true);
            return;
        }

        if (gameUser.isSpectating() || !gameUser.hasTeam()) {
            e.setCancelled(true);
            return;
        }

        if (gameUser.getTeam().getTeamID().equals(teamEntity.getOwner().getTeamID())) {
            e.setCancelled(true);
            return;
        }

    }


}
