// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A chat line; if nobody cancels it, every player sees it. */
public class AsyncPlayerChatEvent {
    private final Player player;
    private final String message;
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
