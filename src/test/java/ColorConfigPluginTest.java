/*
 * Boots the stub Server on a temporary plugins folder, feeds it player lines and compares
 * everything printed to standard out, where replies show as "[name] text" and accepted chat as
 * "<name> text". Ticks convert at 20 per second, and the chat cases imply a 10-minute wait in the
 * bundled config.
 */
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ColorConfigPluginTest {
	private static final String BLOCKED = "[PlayTime] You have not played long enough to chat or run commands yet.";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * Kept so that restoreConsole can put the real stream back after each test.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureConsole() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	@Test
	public void playtimeRepliesWithThePrefixAndTheTimePlayed() throws Exception {
		// 74500 ticks is 3725 seconds, or 1 h 2 min 5 s, printed as 125.
		new Server(plugins.getRoot()).say(new Player("Ann", 74500, false), "/playtime");
		assertEquals("[Ann] [PlayTime] 125\n", out.toString());
	}

	@Test
	public void chatIsBlockedUntilTheWaitInMinutesIsPlayedUnlessOp() throws Exception {
		Server server = new Server(plugins.getRoot());
		// 11980 ticks is 599 seconds, one short of 10 minutes, and 12000 reaches it; Cat passes
		// with 0 ticks because the stub gives every permission to ops.
		server.say(new Player("Bob", 11980, false), "hello");
		server.say(new Player("Dan", 12000, false), "hello there");
		server.say(new Player("Cat", 0, true), "hello");
		assertEquals("[Bob] " + BLOCKED + "\n<Dan> hello there\n<Cat> hello\n", out.toString());
	}

	@Test
	public void commandsAreBlockedUntilTheWaitIsPlayed() throws Exception {
		Server server = new Server(plugins.getRoot());
		server.say(new Player("Bob", 1200, false), "/playtime");
		// Even a bare slash is blocked, because the preprocess event is handled before any command
		// lookup.
		server.say(new Player("Bob", 1200, false), "/");
		assertEquals("[Bob] " + BLOCKED + "\n[Bob] " + BLOCKED + "\n", out.toString());
	}

	@Test
	public void withTheFilterOffNewPlayersChatAndRunCommands() throws Exception {
		// The first Server only copies the default config into the temp folder, and the edit
		// depends on the exact text "filter-enabled: true".
		new Server(plugins.getRoot());
		Path config = plugins.getRoot().toPath().resolve("ColorConfigPlugin/config.yml");
		String text = new String(Files.readAllBytes(config), UTF_8);
		Files.write(config, text.replace("filter-enabled: true", "filter-enabled: false").getBytes(UTF_8));
		Server server = new Server(plugins.getRoot());
		server.say(new Player("Bob", 1200, false), "hello");
		server.say(new Player("Bob", 1200, false), "/playtime");
		assertEquals("<Bob> hello\n[Bob] [PlayTime] 1\n", out.toString());
	}

	@Test
	public void formatPlayTimeJoinsDaysHoursMinutesAndSeconds() {
		assertEquals("59", PlayTimeCommand.formatPlayTime(59));
		assertEquals("25", PlayTimeCommand.formatPlayTime(125));
		// Zero-valued units are dropped: 120 s gives 2, and 86700 s, one day and five minutes,
		// gives 15.
		assertEquals("2", PlayTimeCommand.formatPlayTime(120));
		assertEquals("125", PlayTimeCommand.formatPlayTime(3725));
		assertEquals("15", PlayTimeCommand.formatPlayTime(86700));
		// 250000 s is 2 d 21 h 26 min 40 s.
		assertEquals("2212640", PlayTimeCommand.formatPlayTime(250000));
	}
}
