// Stand-in for the common plug-in's net.syneren.common.member.interfaces.Member: a player's network member data.
package net.syneren.common.member.interfaces;

public interface Member {
}
