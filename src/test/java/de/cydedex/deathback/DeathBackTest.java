/*
 * Runs the plugin on the stub server by feeding scripted console lines through System.in and
 * comparing all printed output with one expected transcript. The death before deathback.record is
 * granted stores nothing, and the later death at 12.7 64.3 -5.2 comes back floored to 12.0 64.0
 * -6.0.
 */
package de.cydedex.deathback;

import static org.junit.Assert.assertEquals;

import java.io.*;
import org.bukkit.Server;
import org.junit.Test;

public class DeathBackTest {
	@Test
	public void doesItsJobs() throws Exception {
		// Clears a config saved by an earlier run so it cannot change the output.
		new File("plugins/DeathBack/config.yml").delete();
		System.setIn(new ByteArrayInputStream(("console /back\nann /back\nann grant deathback.use\nann dies w 1 2 3\nann /back\n"
				+ "ann grant deathback.record\nann dies w 1 2 3\nann dies w 12.7 64.3 -5.2\nann /deathback\nann /deathback reload\n"
				+ "console /deathback reload\nann /back").getBytes()));
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown));
		Server.main(null);
		System.setOut(out);
		String ann = "ann: BLUE[DeathBack] WHITE";
		assertEquals("BLUE[DeathBack] WHITEYou must be a player!\n" + ann + "No permission.\n" + ann + "No death point.\n"
				+ "ann: /deathback reload\n" + ann + "No permission.\nann at w 12.0 64.0 -6.0\n" + ann + "Back where you died.\n",
				shown.toString());
	}
}
