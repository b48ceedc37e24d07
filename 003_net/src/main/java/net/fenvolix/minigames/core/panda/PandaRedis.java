package net.fenvolix.minigames.core.panda;

/**
 * The network's shared counters, handed in by the host through Bukkit's services manager.
 */
public interface PandaRedis {

    /**
     * Players online on the network.
     */
    int getTotal();
}
