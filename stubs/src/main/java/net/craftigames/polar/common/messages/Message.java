// Stand-in for the polar network controller's net.craftigames.polar.common.messages.Message: a message a server sends
// to the controller.
package net.craftigames.polar.common.messages;

public interface Message {
}
