// Stand-in for the common plug-in's net.syneren.common.member.interfaces.DiscordMember: a member's Discord account.
package net.syneren.common.member.interfaces;

public interface DiscordMember extends Member {
    boolean isDiscordLinked();

    boolean isDiscordBoosting();
}
