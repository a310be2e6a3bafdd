package de.callalin.prs;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Events implements Listener {
	
	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		Main.main.sendTab(e.getPlayer());
		// Players with no stored rank get "Spieler", which setPrefix also saves for them.
		if(Rang.getRang(e.getPlayer()) == null) {
			Rang.setPrefix(e.getPlayer(), "Spieler");
		} else {
			Rang.setPrefix(e.getPlayer(), Rang.getRang(e.getPlayer()));
		}
	}
	@EventHandler
	public void onchat(AsyncPlayerChatEvent e) {
		String rang = Rang.getRang(e.getPlayer());
		String prefix = Main.main.getPrefix(rang);
		// %1$s is the display name and %2$s the message, filled in by the chat event
		e.setFormat(prefix.replace("%", "%%")+"%1$s §8>> §r%2$s");
	}
	
}
