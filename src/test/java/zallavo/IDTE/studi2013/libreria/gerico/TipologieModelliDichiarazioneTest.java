/*
 * Tests the parsing of the model string. Surrounding spaces are trimmed, and 0, 11 or non-numeric
 * input give MODELLO_DICHIARAZIONE_ERRATO instead of an exception. isAutonomo is true only for
 * models 1, 4 and 8.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

import static org.junit.Assert.assertEquals;
import static zallavo.IDTE.studi2013.libreria.gerico.TipologieModelliDichiarazione.MODELLO_DICHIARAZIONE_ERRATO;

import org.junit.Test;

public class TipologieModelliDichiarazioneTest {

	@Test
	public void modelloConSpaziVieneLetto() {
		assertEquals(TipologieModelliDichiarazione.MODELLO_DICHIARAZIONE_4,
				TipologieModelliDichiarazione.impostaTipologia(" 4 "));
	}

	@Test
	public void modelloFuoriIntervalloONonNumericoEErrato() {
		// 0 and 11 sit just outside the valid range 1 to 10.
		assertEquals(MODELLO_DICHIARAZIONE_ERRATO, TipologieModelliDichiarazione.impostaTipologia("0"));
		assertEquals(MODELLO_DICHIARAZIONE_ERRATO, TipologieModelliDichiarazione.impostaTipologia("11"));
		assertEquals(MODELLO_DICHIARAZIONE_ERRATO, TipologieModelliDichiarazione.impostaTipologia("A"));
	}

	@Test
	public void autonomoSoloPerModelli1_4_8() {
		// The loop covers the whole valid range, so any other model reported as autonomous fails.
		for (int modello = 1; modello <= 10; modello++) {
			boolean atteso = modello == 1 || modello == 4 || modello == 8;
			assertEquals("modello " + modello, atteso,
					TipologieModelliDichiarazione.isAutonomo(String.valueOf(modello)));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void autonomoConModelloErratoLancia() {
		// Unlike impostaTipologia, isAutonomo throws on an invalid model.
		TipologieModelliDichiarazione.isAutonomo("11");
	}
}
