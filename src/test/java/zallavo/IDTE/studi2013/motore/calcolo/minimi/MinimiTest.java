/*
 * Tests how Minimi sums maps key by key and then divides each value in place. An empty subclass is
 * enough to call these methods directly.
 */
package zallavo.IDTE.studi2013.motore.calcolo.minimi;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MinimiTest {

	private static class MinimiDiProva extends Minimi {
	}

	private final MinimiDiProva minimi = new MinimiDiProva();

	@Test
	public void sommaAttivitaRipetuteEMediaSuiQuadri() {
		Map<String, Double> somma = new HashMap<String, Double>();
		Map<String, Double> quadro1 = new HashMap<String, Double>();
		quadro1.put("47.11", 100.0);
		Map<String, Double> quadro2 = new HashMap<String, Double>();
		quadro2.put("47.11", 50.0);
		quadro2.put("56.10", 30.0);

		// 47.11 sums to 100 + 50 = 150, and 56.10 appears only in quadro2, so it starts from its
		// own 30.
		minimi.aggiornaSommaMappa(somma, quadro1);
		minimi.aggiornaSommaMappa(somma, quadro2);
		assertEquals(150.0, somma.get("47.11"), 0.0);
		assertEquals(30.0, somma.get("56.10"), 0.0);

		// Dividing by 2 quadri gives 75 and 15. Both values are exact in binary, so a delta of 0.0
		// holds.
		minimi.dividiValoriMappa(somma, 2);
		assertEquals(75.0, somma.get("47.11"), 0.0);
		assertEquals(15.0, somma.get("56.10"), 0.0);
	}
}
