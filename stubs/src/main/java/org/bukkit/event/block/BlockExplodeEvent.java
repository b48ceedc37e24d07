// Stand-in for Bukkit 1.8.8's org.bukkit.event.block.BlockExplodeEvent: an explosion set off by no entity, at the
// block, breaking the listed blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockExplodeEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final List<Block> blocks;

    public BlockExplodeEvent(final Block what, final List<Block> blocks, final float yield) {
        // The yield is dropped here; Bukkit keeps it for getYield and setYield.
        super(what);
        this.blocks = blocks;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * The blocks the explosion breaks; changes to the list change which break.
     */
    public List<Block> blockList() {
        return blocks;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
