// Stand-in for the common plug-in's net.syneren.common.member.Members: the players' member data, by unique id, made
// on first lookup with the flags from Core's config.yml (see Core).
package net.syneren.common.member;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.syneren.common.Core;
import net.syneren.common.member.core.CommonDataMember;
import net.syneren.common.member.interfaces.Member;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public final class Members {
    private static final Map<UUID, CommonDataMember> MEMBERS = new ConcurrentHashMap<>();

    private Members() {
    }

    public static Member getMember(Player player) {
        return MEMBERS.computeIfAbsent(player.getUniqueId(), id -> {
            FileConfiguration config = Core.getInstance().getConfig();
            String path = "members." + player.getName() + ".";
            return new CommonDataMember(player.getName(), config.getBoolean(path + "email-verified", false),
                    config.getBoolean(path + "discord-linked", false), config.getBoolean(path + "discord-boosting", false));
        });
    }

    /**
     * The player's member data as the type, or null when it is not of it.
     */
    public static <T> T getMember(Player player, Class<T> type) {
        Member member = getMember(player);
        return type.isInstance(member) ? type.cast(member) : null;
    }
}
