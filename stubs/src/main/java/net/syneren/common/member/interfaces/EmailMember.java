// Stand-in for the common plug-in's net.syneren.common.member.interfaces.EmailMember: a member with an e-mail address.
package net.syneren.common.member.interfaces;

public interface EmailMember extends Member {
    boolean isEmailVerified();
}
