/*
 * Stops chat and some commands from players whose total play time is under a configured number of
 * minutes, unless they hold an exempting permission. Each event reads the plugin's feature switch,
 * wait time, prefix and blocked message. Both handlers turn the tick statistic into seconds and
 * compare it with waitMinutes * 60. The permission name and command prefixes are built at run time
 * by decrypt, using the strings entry that getText returns.
 */
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ChatFilterListener implements Listener {

	/**
	 * Shared by every instance through getText, which indexes it from 0 to 3.
	 */
	public static String[] strings = new String[]{
			"",
			"",
			"",
			""
		};

	private final ColorConfigPlugin colorConfigPlugin;

	public ChatFilterListener(ColorConfigPlugin colorConfigPlugin) {
		this.colorConfigPlugin = colorConfigPlugin;
	}

	// PLAY_ONE_TICK counts ticks; 20 ticks make one second
	private int getPlayedSeconds(Player p) {
		return p.getStatistic(Statistic.PLAY_ONE_TICK) / 20;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (colorConfigPlugin.featureEnabled) {
			// Events another listener already cancelled are left alone. Because the test is
			// strict, waitMinutes 10 gives a limit of 600 seconds, so a player with 12000 ticks
			// (600 seconds) may chat.
			if (!e.isCancelled() && !e.getPlayer().hasPermission(decrypt(new char[]{}, getText(2), 132))
					&& getPlayedSeconds(e.getPlayer()) < colorConfigPlugin.waitMinutes * 60) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(colorConfigPlugin.prefix + colorConfigPlugin.blockedMessage);
			}
		}
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if (colorConfigPlugin.featureEnabled) {
			String command = e.getMessage();
			// Set by either check below: a match on how the command starts, or on the text after
			// the decoded separator.
			boolean hide = false;
			if (!e.getPlayer().hasPermission(decrypt(new char[]{}, getText(2), 132)) && getPlayedSeconds(e.getPlayer()) < colorConfigPlugin.waitMinutes * 60
					&& !e.isCancelled()) {
				if (command.toLowerCase().startsWith(decrypt(
						new char[]{}, getText(2), 134)) || command.toLowerCase().startsWith(decrypt(
								new char[]{}, getText(2), 209)) || command.toLowerCase().startsWith(decrypt(
										new char[]{}, getText(2), 137))) hide = true;
				// Only element 1 of the split, the text between the first and second separator, is
				// checked against three more decoded prefixes.
				if (command.contains(decrypt(new char[]{}, getText(2), 203)))
					if (command
							.split(decrypt(new char[]{}, getText(2), 203), -1)[1].toLowerCase()
									.startsWith(decrypt(new char[]{}, getText(2), 176))
							|| command
									.split(decrypt(new char[]{}, getText(2), 203), -1)[1]
											.toLowerCase()
											.startsWith(decrypt(new char[]{}, getText(2), 206))
							|| command
									.split(decrypt(new char[]{}, getText(2), 203), -1)[1]
											.toLowerCase()
											.startsWith(decrypt(new char[]{}, getText(2), 127)))
						hide = true;
			}
			// The event is cancelled and the message sent once, however many prefixes matched.
			if (hide) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(colorConfigPlugin.prefix + colorConfigPlugin.blockedMessage);
			}
		}
	}
	
	// Shifts each char by the offset minus the matching key char (key repeats)
	private static String decrypt(char[] chars, final String pass, int offset) {
		int i, j;
		i = j = 0;
		while (i < chars.length) {
			// The array is changed in place and then copied into the new String. For example, 'x'
			// (120) with offset 132 and key char 'a' (97) gives 155.
			chars[i]= (char) ((chars[i]+offset) - pass.charAt(j%pass.length()));
			i++;
			j++;
		}
		return new String(chars);
	}
	
	/**
	 * An n outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getText(int n) {
		return strings[n];
	}

}
