// A stand-in for the Bukkit API. It enables the plug-in that plugin.yml names and feeds it players' lines.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	// The plug-in's data folder is pluginsFolder/<name>/
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(pluginsFolder, description.get("name").toString());
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// True when no @EventHandler cancelled the event
	private boolean call(PlayerEvent event) throws ReflectiveOperationException {
		// Handlers run in registration order; Bukkit orders them by EventPriority.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
		return !event.isCancelled();
	}

	// A player's chat line, or a command when it starts with /
	public void say(Player player, String text) throws ReflectiveOperationException {
		if (!text.startsWith("/")) {
			// Chat events run on the calling thread here; Bukkit usually fires them
			// asynchronously.
			if (call(new AsyncPlayerChatEvent(player, text))) {
				System.out.println("<" + player.getName() + "> " + text);
			}
		} else if (call(new PlayerCommandPreprocessEvent(player, text))) {
			String[] words = text.substring(1).split(" ");
			Command command = commands.get(words[0]);
			if (command == null) {
				player.sendMessage("Unknown command: " + words[0]);
			} else {
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}

	// Each line is "NAME TICKS TEXT", or "op NAME TICKS TEXT" for an op
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			boolean op = line.startsWith("op ");
			String[] words = line.substring(op ? 3 : 0).split(" ", 3);
			server.say(new Player(words[0], Integer.parseInt(words[1]), op), words[2]);
		}
	}
}
