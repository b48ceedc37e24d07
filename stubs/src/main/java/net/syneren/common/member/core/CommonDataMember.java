// Stand-in for the common plug-in's net.syneren.common.member.core.CommonDataMember: a player's member data, kept in
// memory (see Core).
package net.syneren.common.member.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.syneren.common.member.interfaces.DiscordMember;
import net.syneren.common.member.interfaces.EmailMember;

public class CommonDataMember implements EmailMember, DiscordMember {
    private final String name;
    private final boolean emailVerified;
    private final boolean discordLinked;
    private final boolean discordBoosting;
    /**
     * The crate keys the member holds, by crate.
     */
    private final Map<String, Integer> keys = new LinkedHashMap<>();

    public CommonDataMember(String name, boolean emailVerified, boolean discordLinked, boolean discordBoosting) {
        this.name = name;
        this.emailVerified = emailVerified;
        this.discordLinked = discordLinked;
        this.discordBoosting = discordBoosting;
    }

    public void addKeys(String crate, int amount) {
        keys.merge(crate, amount, Integer::sum);
    }

    /**
     * Saves the member's data; in memory already, it is printed as the real plug-in would write it.
     */
    public void saveSync() {
        System.out.println("[Core] saved member " + name + ": keys " + keys);
    }

    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    @Override
    public boolean isDiscordLinked() {
        return discordLinked;
    }

    @Override
    public boolean isDiscordBoosting() {
        return discordBoosting;
    }
}
