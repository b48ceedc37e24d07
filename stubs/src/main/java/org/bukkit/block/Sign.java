// Stand-in for Bukkit 1.8.8's org.bukkit.block.Sign: a sign block's four text lines.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index) throws IndexOutOfBoundsException;

    void setLine(int index, String line) throws IndexOutOfBoundsException;
}
